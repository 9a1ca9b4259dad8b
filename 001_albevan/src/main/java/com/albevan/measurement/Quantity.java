package com.albevan.measurement;

import com.albevan.measurement.unit.Unit;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * A value in a unit of dimension D. Conversions are done in decimal, so a value that is exact in
 * decimal stays exact, for example 0.3 s is 300 ms.
 */
public class Quantity<D> {

	private final double _value;
	private final Unit<D> _unit;

	public Quantity(final double value, final Unit<D> unit) {
		_value = value;
		_unit = unit;
	}

	public Double getValue(final Unit<D> unit) {
		return BigDecimal.valueOf(_value).multiply(_unit.getSizeInBaseUnit()).divide(unit.getSizeInBaseUnit(), MathContext.DECIMAL64).doubleValue();
	}
}
