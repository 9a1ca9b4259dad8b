/*
 * Refreshes the displayed vacuum level of each grip zone by reading the zone's analog input as a
 * percentage and handing that value, with the zone id, to the presenter. Each call to run() makes
 * one pass over the zone list given at construction; the list is held by reference, so changes
 * made to it by its owner show up in later passes.
 */
package com.albevan.vacuum.powerPick.service;

import com.albevan.robot.core.io.InputServiceException;
import com.albevan.robot.core.io.UpdateAnalogInputValueRunnable;
import com.albevan.vacuum.powerPick.gui.PowerPickPresenter;
import com.albevan.vacuum.powerPick.model.GripZoneModel;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpdatePowerPickVacuumLevelValueRunnable implements UpdateAnalogInputValueRunnable {
    private static final Logger LOGGER = LoggerFactory.getLogger(UpdatePowerPickVacuumLevelValueRunnable.class);
    private final List<GripZoneModel> _gripZones;
    private final PowerPickVacuumLevelReader _powerPickVacuumLevelReader;
    private final PowerPickPresenter _powerPickPresenter;

    public UpdatePowerPickVacuumLevelValueRunnable(
        PowerPickPresenter powerPickPresenter,
        List<GripZoneModel> gripZones,
        PowerPickVacuumLevelReader powerPickVacuumLevelReader
    ) {
        _powerPickPresenter = powerPickPresenter;
        _gripZones = gripZones;
        _powerPickVacuumLevelReader = powerPickVacuumLevelReader;
    }

    @Override
    public void run() {
        // Zones are handled in list order, and a read failure on one zone ends the pass, so the
        // zones after it keep their previous values until the next run.
        for (GripZoneModel gripZone : _gripZones) {
            String analogInput = gripZone.getVacuumLevelAnalogInput();
            updateVacuumLevelValue(gripZone, analogInput);
        }
    }

    private void updateVacuumLevelValue(GripZoneModel gripZone, String analogInput) {
        try {
            double vacuumValue = _powerPickVacuumLevelReader.getVacuumLevelInPercent(analogInput);
            _powerPickPresenter.updateVacuumLevelValue(vacuumValue, gripZone.getId());
        } catch (InputServiceException exception) {
            LOGGER.error(exception.getMessage(), exception);
            // The cause is logged with its stack trace first, and then only its message is carried
            // into the unchecked exception that escapes run().
            throw new IllegalArgumentException(exception.getMessage());
        }
    }
}
