/*
 * Mutable holder of the chosen gripper model: the constructor sets the first value and the setter
 * replaces it, so later getter calls return the newest choice.
 */
package com.albevan.vacuum.infra.robot;

import com.albevan.vacuum.ui.installation.VacuumGripperModel;

/**
 * The vacuum gripper model stored in the installation.
 */
public class VacuumInstallationModel {
    private VacuumGripperModel _vacuumGripperModel;

    public VacuumInstallationModel(VacuumGripperModel vacuumGripperModel) {
        _vacuumGripperModel = vacuumGripperModel;
    }

    public VacuumGripperModel getVacuumGripperModel() {
        return _vacuumGripperModel;
    }

    public void setVacuumGripperModel(VacuumGripperModel vacuumGripperModel) {
        _vacuumGripperModel = vacuumGripperModel;
    }
}
