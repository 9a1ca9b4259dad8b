package com.ur.urcap.api.domain.resource.tooliointerface.control;

/**
 * Stand-in for the host's tool IO control API: the host calls this when it grants tool IO control
 * to the plug-in or is about to take it back.
 */
public interface ToolIOInterfaceController {

    void onControlGranted(ToolIOInterfaceControlEvent event);

    void onControlToBeRevoked(ToolIOInterfaceControlEvent event);
}
