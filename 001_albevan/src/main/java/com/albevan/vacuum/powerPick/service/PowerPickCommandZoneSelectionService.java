package com.albevan.vacuum.powerPick.service;

import com.albevan.vacuum.infra.robot.PowerPickInstallationModel;
import com.albevan.vacuum.powerPick.model.GripZoneModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Rules on which grip zones can be commanded.
 */
public class PowerPickCommandZoneSelectionService {

    /**
     * Maps each active zone's id to whether its vacuum input is configured and used.
     */
    public Map<Integer, Boolean> getZonesConfiguration(PowerPickInstallationModel installationModel) {
        Map<Integer, Boolean> zonesConfiguration = new HashMap<>();
        for (GripZoneModel zone : installationModel.getActiveGripZones()) {
            zonesConfiguration.put(zone.getId(), zone.isVacuumInputConfiguredAndUsed());
        }
        return zonesConfiguration;
    }

    /**
     * True when at least one selected zone is configured.
     */
    public boolean isPowerPickProperlySetToBeCommanded(PowerPickInstallationModel installationModel, Map<Integer, Boolean> zonesSelection) {
        return getZonesConfiguration(installationModel).entrySet().stream()
            .anyMatch(zone -> zone.getValue() && Boolean.TRUE.equals(zonesSelection.get(zone.getKey())));
    }
}
