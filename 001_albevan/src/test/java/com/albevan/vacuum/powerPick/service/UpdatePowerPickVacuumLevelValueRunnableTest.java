/*
 * Gives the reader an input service that always throws InputServiceException. Running the runnable
 * for a zone with analog input 7 must then raise IllegalArgumentException. The presenter passed is
 * null, and only the exception type is checked.
 */
package com.albevan.vacuum.powerPick.service;

import com.albevan.robot.core.io.InputServiceException;
import com.albevan.vacuum.powerPick.model.GripZoneModel;

import java.util.Collections;

import org.junit.Test;

public class UpdatePowerPickVacuumLevelValueRunnableTest {

    @Test(expected = IllegalArgumentException.class)
    public void anUnknownAnalogInputEndsInIllegalArgumentException() {
        PowerPickVacuumLevelReader reader = new PowerPickVacuumLevelReader(analogInput -> {
            throw new InputServiceException("Unknown analog input " + analogInput);
        });
        new UpdatePowerPickVacuumLevelValueRunnableFactory(reader).create(Collections.singletonList(new GripZoneModel(1, 0, 1, 7)), null).run();
    }
}
