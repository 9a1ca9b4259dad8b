package com.albevan.measurement.unit;

import java.math.BigDecimal;

/**
 * A unit of dimension D, as its size in the dimension's base unit.
 */
public class Unit<D> {

	private final BigDecimal _sizeInBaseUnit;

	public Unit(final String sizeInBaseUnit) {
		_sizeInBaseUnit = new BigDecimal(sizeInBaseUnit);
	}

	public BigDecimal getSizeInBaseUnit() {
		return _sizeInBaseUnit;
	}
}
