/*
 * Checks the zone configuration map and the readiness to command under the single-zone POWERPICK
 * and two-zone POWERPICK_MULTI_S variants. The map gives, for each active zone, whether it has a
 * vacuum level analog input. Zone 1 has none and zone 2 reads input 1.
 */
package com.albevan.vacuum.powerPick.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.albevan.vacuum.infra.robot.PowerPickInstallationModel;
import com.albevan.vacuum.powerPick.model.GripZoneModel;
import com.albevan.vacuum.ui.installation.VacuumGripperModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class PowerPickCommandZoneSelectionServiceTest {
    private final PowerPickCommandZoneSelectionService _service = new PowerPickCommandZoneSelectionService();
    private final PowerPickInstallationModel _installation = new PowerPickInstallationModel(VacuumGripperModel.POWERPICK,
        Arrays.asList(new GripZoneModel(1, 0, 1, null), new GripZoneModel(2, 2, 3, 1)));

    @Test
    public void theConfigurationCoversTheActiveZonesOnly() {
        // Under POWERPICK only zone 1 is active, and it has no input, so its entry is false;
        // Multi-S adds zone 2 as true.
        assertEquals("{1=false}", _service.getZonesConfiguration(_installation).toString());
        _installation.setVariant(VacuumGripperModel.POWERPICK_MULTI_S);
        assertEquals("{1=false, 2=true}", _service.getZonesConfiguration(_installation).toString());
    }

    @Test
    public void commandingNeedsASelectedConfiguredActiveZone() {
        Map<Integer, Boolean> selection = new HashMap<>();
        selection.put(1, true);
        selection.put(2, true);
        // Both zones are selected, but the only active zone has no input, so nothing can be
        // commanded.
        assertFalse(_service.isPowerPickProperlySetToBeCommanded(_installation, selection));
        _installation.setVariant(VacuumGripperModel.POWERPICK_MULTI_S);
        // Multi-S makes zone 2 active, and it is both selected and configured.
        assertTrue(_service.isPowerPickProperlySetToBeCommanded(_installation, selection));
        selection.put(2, false);
        // Unselecting zone 2 leaves only zone 1, which has no input.
        assertFalse(_service.isPowerPickProperlySetToBeCommanded(_installation, selection));
    }
}
