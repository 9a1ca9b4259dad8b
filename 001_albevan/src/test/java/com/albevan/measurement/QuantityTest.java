/*
 * Converts quantities and truncates with intValue. The checks are that 0.3 s gives 300 ms, that
 * 250.9 ms loses its fraction and gives 250, and that 1500 ms gives exactly 1.5 s.
 */
package com.albevan.measurement;

import static org.junit.Assert.assertEquals;

import com.albevan.measurement.unit.Units;

import org.junit.Test;

public class QuantityTest {

	@Test
	public void aConversionExactInDecimalSurvivesTruncationAndAFractionIsDropped() {
		assertEquals(300, new Quantity<>(0.3, Units.SECONDS).getValue(Units.MILLISECONDS).intValue());
		assertEquals(250, new Quantity<>(250.9, Units.MILLISECONDS).getValue(Units.MILLISECONDS).intValue());
		assertEquals(1.5, new Quantity<>(1500.0, Units.MILLISECONDS).getValue(Units.SECONDS), 0.0);
	}
}
