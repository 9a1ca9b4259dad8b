/*
 * Builds test DTOs through PowerPickScriptDtoFactory from a two-zone Multi-S installation and
 * compares the exact script text sent. Zone 1 uses vacuum output 0, blowoff output 1 and input 0;
 * zone 2 uses vacuum output 2, blowoff output 3 and input 1. The sender is the list's add method,
 * so each send records its script.
 */
package com.albevan.vacuum.powerPick.service;

import static org.junit.Assert.assertEquals;

import com.albevan.vacuum.infra.robot.PowerPickInstallationModel;
import com.albevan.vacuum.model.command.VacuumCommandAction;
import com.albevan.vacuum.powerPick.model.GripZoneModel;
import com.albevan.vacuum.powerPick.model.PowerPickProgramModelImpl;
import com.albevan.vacuum.powerPick.model.PowerPickScriptDtoFactory;
import com.albevan.vacuum.ui.installation.VacuumGripperModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PowerPickTestProgramFactoryTest {
    private final List<String> _sentScripts = new ArrayList<>();
    private final PowerPickProgramModelImpl _model = new PowerPickProgramModelImpl();
    private final PowerPickInstallationModel _installation = new PowerPickInstallationModel(VacuumGripperModel.POWERPICK_MULTI_S,
        Arrays.asList(new GripZoneModel(1, 0, 1, 0), new GripZoneModel(2, 2, 3, 1)));

    /**
     * call() runs the Callable on the test thread, so the script is in the list when it returns,
     * and the last one is the newest.
     */
    private String sendTest(VacuumCommandAction action) throws Exception {
        new PowerPickTestProgramFactory(_sentScripts::add).create(new PowerPickScriptDtoFactory().createForTest(action, _model, _installation)).call();
        return _sentScripts.get(_sentScripts.size() - 1);
    }

    @Test
    public void aGripThatWaitsForVacuumStopsBelowTheMinimum() throws Exception {
        _model.setMustWaitForVacuum(true);
        _model.setMustStopProgramIfBelowMinimumVacuum(true);
        // With the model defaults, target 60, minimum 40 and a 5 s timeout, both zones' inputs
        // appear in each condition joined by "or".
        assertEquals("def powerpick_test():\n"
            + "  set_standard_digital_out(0, True)\n"
            + "  set_standard_digital_out(2, True)\n"
            + "  timer = 0\n"
            + "  while timer < 5.0 and (read_standard_analog_in(0) * 10 < 60 or read_standard_analog_in(1) * 10 < 60):\n"
            + "    sleep(0.01)\n"
            + "    timer = timer + 0.01\n"
            + "  end\n"
            + "  if read_standard_analog_in(0) * 10 < 40 or read_standard_analog_in(1) * 10 < 40:\n"
            + "    halt\n"
            + "  end\n"
            + "end\n", sendTest(VacuumCommandAction.GRIP));
    }

    @Test
    public void aReleaseWithBlowoffBlowsOffForItsDuration() throws Exception {
        // With zone 2 unused, only output 0 goes off and blowoff output 1 pulses for the default
        // 0.5 s; no wait loop follows, as waiting for release is off by default.
        _model.setGripZoneUsed(2, false);
        assertEquals("def powerpick_test():\n"
            + "  set_standard_digital_out(0, False)\n"
            + "  set_standard_digital_out(1, True)\n"
            + "  sleep(0.5)\n"
            + "  set_standard_digital_out(1, False)\n"
            + "end\n", sendTest(VacuumCommandAction.RELEASE));
    }
}
