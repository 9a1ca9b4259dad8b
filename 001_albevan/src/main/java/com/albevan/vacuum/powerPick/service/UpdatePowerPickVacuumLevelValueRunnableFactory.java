/*
 * Holds one shared vacuum level reader and builds an UpdatePowerPickVacuumLevelValueRunnable for a
 * given list of grip zones and presenter. Callers then do not handle the reader. The runnable's
 * constructor takes the presenter first and the zones second, the reverse of create's parameter
 * order.
 */
package com.albevan.vacuum.powerPick.service;

import com.albevan.vacuum.powerPick.gui.PowerPickPresenter;
import com.albevan.vacuum.powerPick.model.GripZoneModel;

import java.util.List;

public class UpdatePowerPickVacuumLevelValueRunnableFactory {
    private final PowerPickVacuumLevelReader _powerPickVacuumLevelReader;

    public UpdatePowerPickVacuumLevelValueRunnableFactory(PowerPickVacuumLevelReader powerPickVacuumLevelReader) {
        _powerPickVacuumLevelReader = powerPickVacuumLevelReader;
    }

    public UpdatePowerPickVacuumLevelValueRunnable create(List<GripZoneModel> gripZones, PowerPickPresenter powerPickPresenter) {
        return new UpdatePowerPickVacuumLevelValueRunnable(powerPickPresenter, gripZones, _powerPickVacuumLevelReader);
    }
}
