/*
 * Holds the installation model passed to onActivated and applies two edits to it: clearing every
 * grip zone's vacuum level analog input, and setting the variant. onActivated must run first,
 * since before it _model is null and both edits throw NullPointerException.
 */
package com.albevan.vacuum.ui.installation.powerPick;

import com.albevan.vacuum.infra.robot.PowerPickInstallationModel;
import com.albevan.vacuum.powerPick.model.GripZoneModel;
import com.albevan.vacuum.ui.installation.VacuumGripperModel;

/**
 * Keeps the PowerPick installation model in step with the installation screen.
 */
public class PowerPickInstallationPresenter {
    private PowerPickInstallationModel _model;

    public void onActivated(PowerPickInstallationModel model) {
        _model = model;
    }

    public void resetInputValues() {
        for (GripZoneModel gripZone : _model.getAllGripZones()) {
            gripZone.clearVacuumLevelAnalogInput();
        }
    }

    public void updatePowerPickModel(VacuumGripperModel variant) {
        _model.setVariant(variant);
    }
}
