/*
 * Keeps listeners in a copy-on-write list and calls each with the new model in order of
 * registration. Iteration works on a snapshot, so a listener added during a notification is not
 * called in that pass. An exception from one listener stops the ones after it.
 */
package com.albevan.vacuum.service;

import com.albevan.vacuum.ui.installation.VacuumGripperModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Tells its listeners each change of the installed vacuum gripper model.
 */
public class VacuumGripperModelChangeNotifier {
    private final List<Consumer<VacuumGripperModel>> _listeners = new CopyOnWriteArrayList<>();

    public void addListener(Consumer<VacuumGripperModel> listener) {
        _listeners.add(listener);
    }

    public void notifyModelChange(VacuumGripperModel vacuumGripperModel) {
        for (Consumer<VacuumGripperModel> listener : _listeners) {
            listener.accept(vacuumGripperModel);
        }
    }
}
