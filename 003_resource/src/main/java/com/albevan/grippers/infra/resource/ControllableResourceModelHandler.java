/*
 * Forwards each tool IO control grant or pending revocation from the URCap API to every registered
 * listener. Listeners are added one at a time and removed all at once.
 */
package com.albevan.grippers.infra.resource;

import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControlEvent;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceController;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Controls the tool IO of the urcap. Provides hooks for the various screens/nodes to be notified on control events.
 */
public class ControllableResourceModelHandler implements ToolIOInterfaceController {

    /**
     * The copy-on-write set lets dispatch iterate a snapshot while listeners are added or cleared,
     * and adding the same listener twice keeps a single entry.
     */
    private final Set<ToolIoInterfaceControllerListener> _listeners = new CopyOnWriteArraySet<ToolIoInterfaceControllerListener>();

    @Override
    public void onControlGranted(ToolIOInterfaceControlEvent event) {
        for (ToolIoInterfaceControllerListener listener : _listeners) {
            listener.onControlGranted(event);
        }
    }

    @Override
    public void onControlToBeRevoked(ToolIOInterfaceControlEvent event) {
        for (ToolIoInterfaceControllerListener listener : _listeners) {
            listener.onControlToBeRevoked(event);
        }
    }

    public void addListener(ToolIoInterfaceControllerListener listener) {
        _listeners.add(listener);
    }

    /**
     * After this call, events reach no listener until addListener registers one again.
     */
    public void removeListeners() {
        _listeners.clear();
    }

}
