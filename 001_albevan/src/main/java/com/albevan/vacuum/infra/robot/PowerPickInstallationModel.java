/*
 * Holds the installation's grip zones and a variant that can change after construction; the active
 * zones are always a leading slice of the zone list whose length the variant decides.
 */
package com.albevan.vacuum.infra.robot;

import com.albevan.vacuum.powerPick.model.GripZoneModel;
import com.albevan.vacuum.ui.installation.VacuumGripperModel;

import java.util.List;

/**
 * The installed PowerPick variant and its grip zones. PowerPick uses its first zone only, PowerPick
 * Multi-S all of them.
 */
public class PowerPickInstallationModel {
    private final List<GripZoneModel> _gripZones;
    private VacuumGripperModel _variant;

    public PowerPickInstallationModel(VacuumGripperModel variant, List<GripZoneModel> gripZones) {
        _variant = variant;
        _gripZones = gripZones;
    }

    public List<GripZoneModel> getAllGripZones() {
        return _gripZones;
    }

    public int getNumberOfActiveZones() {
        return _variant == VacuumGripperModel.POWERPICK_MULTI_S ? _gripZones.size() : 1;
    }

    public List<GripZoneModel> getActiveGripZones() {
        // A subList view, not a copy; an empty zone list with a single-zone variant makes
        // subList(0, 1) throw IndexOutOfBoundsException.
        return _gripZones.subList(0, getNumberOfActiveZones());
    }

    public void setVariant(VacuumGripperModel variant) {
        _variant = variant;
    }
}
