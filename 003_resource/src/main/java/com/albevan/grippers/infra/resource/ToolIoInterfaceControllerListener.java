package com.albevan.grippers.infra.resource;

import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControlEvent;

/**
 * Notified by ControllableResourceModelHandler when tool IO control is granted or about to be revoked.
 */
public interface ToolIoInterfaceControllerListener {

    void onControlGranted(ToolIOInterfaceControlEvent event);

    void onControlToBeRevoked(ToolIOInterfaceControlEvent event);
}
