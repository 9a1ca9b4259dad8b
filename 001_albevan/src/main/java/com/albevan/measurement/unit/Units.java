/*
 * Shared time units, each sized in seconds, the base unit of Time.
 */
package com.albevan.measurement.unit;

import com.albevan.measurement.dimension.Time;

public final class Units {

	public static final Unit<Time> SECONDS = new Unit<>("1");
	public static final Unit<Time> MILLISECONDS = new Unit<>("0.001");

	private Units() {
	}
}
