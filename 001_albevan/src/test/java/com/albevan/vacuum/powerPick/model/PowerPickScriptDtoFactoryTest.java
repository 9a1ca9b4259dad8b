/*
 * Builds DTOs with createForTest from one program model and installation. The checks cover the
 * action name, outputs, monitored zones and inputs, the timeout and the blowoff values. Zone 1 has
 * no analog input and zone 2 reads input 1, so both zones' vacuum outputs are used while only zone
 * 2 is monitored.
 */
package com.albevan.vacuum.powerPick.model;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.albevan.measurement.Quantity;
import com.albevan.measurement.unit.Units;
import com.albevan.vacuum.infra.robot.PowerPickInstallationModel;
import com.albevan.vacuum.model.command.VacuumCommandAction;
import com.albevan.vacuum.ui.installation.VacuumGripperModel;

import org.junit.Test;

public class PowerPickScriptDtoFactoryTest {

    @Test
    public void aTestCoversTheSelectedActiveZonesAndMonitorsTheConfiguredOnes() {
        PowerPickProgramModelImpl model = new PowerPickProgramModelImpl();
        model.setVacuumAction(VacuumCommandAction.RELEASE);
        // A 300 ms timeout must reach the DTO as 0.3 seconds.
        model.setVacuumTimeout(new Quantity<>(300.0, Units.MILLISECONDS));
        PowerPickInstallationModel installation = new PowerPickInstallationModel(VacuumGripperModel.POWERPICK_MULTI_S,
            asList(new GripZoneModel(1, 0, 1, null), new GripZoneModel(2, 2, 3, 1)));
        // The DTO takes its action from this argument, GRIP, not from the model's RELEASE.
        PowerPickScriptDto grip = new PowerPickScriptDtoFactory().createForTest(VacuumCommandAction.GRIP, model, installation);
        assertEquals("GRIP", grip.getVacuumAction());
        assertEquals(asList(0, 2), grip.getVacuumOutputs());
        assertEquals(asList(2), grip.getVacuumLevelMonitorZoneIds());
        assertEquals(asList(1), grip.getVacuumLevelInputs());
        assertEquals(0.3, grip.getVacuumTimeout(), 0.0);

        // With zone 1 unused only zone 2's blowoff output 3 remains, with the default duration of
        // 0.5 s.
        model.setGripZoneUsed(1, false);
        PowerPickScriptDto release = new PowerPickScriptDtoFactory().createForTest(VacuumCommandAction.RELEASE, model, installation);
        assertEquals("RELEASE", release.getVacuumAction());
        assertEquals(asList(3), release.getBlowoffOutputs());
        assertEquals(0.5, release.getBlowoffDurationSeconds(), 0.0);
        // The single-zone POWERPICK variant keeps only zone 1 active, and zone 1 is unused, so no
        // vacuum output remains.
        installation.setVariant(VacuumGripperModel.POWERPICK);
        assertEquals(asList(), new PowerPickScriptDtoFactory().createForTest(VacuumCommandAction.RELEASE, model, installation).getVacuumOutputs());
    }
}
