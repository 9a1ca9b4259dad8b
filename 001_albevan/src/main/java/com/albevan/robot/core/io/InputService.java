package com.albevan.robot.core.io;

/**
 * Reads the robot's inputs; the host hands it in.
 */
public interface InputService {

	/**
	 * The value in volts of the analog input of that name, for example analog_in[0].
	 */
	double getAnalogInputValue(String analogInput) throws InputServiceException;
}
