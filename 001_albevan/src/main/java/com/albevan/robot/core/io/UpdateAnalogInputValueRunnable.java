package com.albevan.robot.core.io;

/**
 * One reading of analog input values, repeated by UpdateAnalogInputValueService.
 */
public interface UpdateAnalogInputValueRunnable extends Runnable {
}
