package com.ur.urcap.api.domain.resource.tooliointerface.control;

/**
 * Stand-in for the host's tool IO control event; nothing is read from it.
 */
public interface ToolIOInterfaceControlEvent {
}
