/*
 * Checked exception declared by InputService reads; it carries only a message.
 */
package com.albevan.robot.core.io;

public class InputServiceException extends Exception {

	public InputServiceException(final String message) {
		super(message);
	}
}
