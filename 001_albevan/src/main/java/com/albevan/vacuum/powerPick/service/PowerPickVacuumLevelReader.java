/*
 * Turns an analog input reading into vacuum percent by multiplying by ten, so 6.5 becomes 65 %.
 * Any InputServiceException from the input service passes to the caller unchanged.
 */
package com.albevan.vacuum.powerPick.service;

import com.albevan.robot.core.io.InputService;
import com.albevan.robot.core.io.InputServiceException;

/**
 * Reads a vacuum level sensor: 0 to 10 V is 0 to 100 % vacuum.
 */
public class PowerPickVacuumLevelReader {
    private static final double PERCENT_PER_VOLT = 10.0;

    private final InputService _inputService;

    public PowerPickVacuumLevelReader(InputService inputService) {
        _inputService = inputService;
    }

    public double getVacuumLevelInPercent(String analogInput) throws InputServiceException {
        return _inputService.getAnalogInputValue(analogInput) * PERCENT_PER_VOLT;
    }
}
