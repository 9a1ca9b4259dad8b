/*
 * Holds an immutable snapshot of a PowerPick program's settings that the view is initialized from:
 * zone selection and configuration, vacuum action and thresholds, wait mode, and durations as
 * whole milliseconds. The factory fills it from the program and installation models, and
 * value-based equals and hashCode let two snapshots be compared field by field.
 */
package com.albevan.vacuum.powerPick.gui;

import com.albevan.vacuum.model.command.VacuumCommandAction;

import java.util.Map;
import java.util.Objects;

public class PowerPickProgramViewInitializationDto {

	/**
	 * Both maps are stored as passed, not copied, so later changes made through the caller's map
	 * references show up in this snapshot.
	 */
	private final Map<Integer, Boolean> _zonesSelection;
	private final Map<Integer, Boolean> _zonesConfiguration;
	/**
	 * Taken from the installation model, not from the program settings.
	 */
	private final int _numberOfActiveZones;
	private final VacuumCommandAction _vacuumCommandAction;
	private final int _targetVacuum;
	/**
	 * In milliseconds, truncated to an int by the factory.
	 */
	private final int _fixedWaitDuration;
	private final int _minimumVacuum;
	/**
	 * In milliseconds, truncated to an int by the factory.
	 */
	private final int _vacuumTimeout;
	private final boolean _mustWaitForVacuum;
	/**
	 * The factory always sets this to the inverse of _mustWaitForVacuum, so exactly one of the two
	 * wait modes is true in snapshots it builds.
	 */
	private final boolean _mustWaitForFixedDuration;
	private final boolean _mustStopBelowMinimumVacuum;
	/**
	 * Filled from the model's release vacuum threshold value as is, with no range check here.
	 */
	private final int _releaseThresholdPercent;
	private final boolean _blowoffEnabled;
	private final int _blowoffDurationMilliseconds;

	/**
	 * Assigns each argument unchanged; no argument is checked for null or range.
	 */
	public PowerPickProgramViewInitializationDto(final Map<Integer, Boolean> zonesSelection, final Map<Integer, Boolean> zonesConfiguration, final int numberOfActiveZones, final VacuumCommandAction vacuumCommandAction, final int targetVacuum, final int fixedWaitDuration, final int minimumVacuum, final int vacuumTimeout, final boolean mustWaitForVacuum, final boolean mustWaitForFixedDuration, final boolean mustStopBelowMinimumVacuum, final int releaseThresholdPercent, final boolean blowoffEnabled, final int blowoffDurationMilliseconds) {
		_zonesSelection = zonesSelection;
		_zonesConfiguration = zonesConfiguration;
		_numberOfActiveZones = numberOfActiveZones;
		_vacuumCommandAction = vacuumCommandAction;
		_targetVacuum = targetVacuum;
		_fixedWaitDuration = fixedWaitDuration;
		_minimumVacuum = minimumVacuum;
		_vacuumTimeout = vacuumTimeout;
		_mustWaitForVacuum = mustWaitForVacuum;
		_mustWaitForFixedDuration = mustWaitForFixedDuration;
		_mustStopBelowMinimumVacuum = mustStopBelowMinimumVacuum;
		_releaseThresholdPercent = releaseThresholdPercent;
		_blowoffEnabled = blowoffEnabled;
		_blowoffDurationMilliseconds = blowoffDurationMilliseconds;
	}

	public Map<Integer, Boolean> getZonesSelection() {
		return _zonesSelection;
	}

	public Map<Integer, Boolean> getZonesConfiguration() {
		return _zonesConfiguration;
	}

	public int getNumberOfActiveZones() {
		return _numberOfActiveZones;
	}

	public VacuumCommandAction getVacuumCommandAction() {
		return _vacuumCommandAction;
	}

	public int getTargetVacuum() {
		return _targetVacuum;
	}

	public int getFixedWaitDuration() {
		return _fixedWaitDuration;
	}

	public int getMinimumVacuum() {
		return _minimumVacuum;
	}

	public int getVacuumTimeout() {
		return _vacuumTimeout;
	}

	public boolean mustWaitForVacuum() {
		return _mustWaitForVacuum;
	}

	public boolean mustWaitForFixedDuration() {
		return _mustWaitForFixedDuration;
	}

	public boolean mustStopBelowMinimumVacuum() {
		return _mustStopBelowMinimumVacuum;
	}

	public int getReleaseThresholdPercent() {
		return _releaseThresholdPercent;
	}

	public boolean isBlowoffEnabled() {
		return _blowoffEnabled;
	}

	public int getBlowoffDurationMilliseconds() {
		return _blowoffDurationMilliseconds;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		// Comparing getClass rather than using instanceof means an instance of a subclass never
		// equals an instance of this class.
		if (o == null || getClass() != o.getClass()) return false;
		final PowerPickProgramViewInitializationDto that = (PowerPickProgramViewInitializationDto) o;
		// All fourteen fields take part: ints and booleans by value, both maps by Map content
		// equality through the null-tolerant Objects.equals, and the vacuum action by enum
		// identity.
		return getNumberOfActiveZones() == that.getNumberOfActiveZones() && getTargetVacuum() == that.getTargetVacuum() && getFixedWaitDuration() == that.getFixedWaitDuration() && getMinimumVacuum() == that.getMinimumVacuum() && getVacuumTimeout() == that.getVacuumTimeout() && _mustWaitForVacuum == that._mustWaitForVacuum && _mustWaitForFixedDuration == that._mustWaitForFixedDuration && _mustStopBelowMinimumVacuum == that._mustStopBelowMinimumVacuum && getReleaseThresholdPercent() == that.getReleaseThresholdPercent() && isBlowoffEnabled() == that.isBlowoffEnabled() && getBlowoffDurationMilliseconds() == that.getBlowoffDurationMilliseconds() && Objects.equals(getZonesSelection(), that.getZonesSelection()) && Objects.equals(getZonesConfiguration(), that.getZonesConfiguration()) && getVacuumCommandAction() == that.getVacuumCommandAction();
	}

	@Override
	public int hashCode() {
		// Hashes the same fourteen fields equals compares, so equal snapshots always produce equal
		// hash codes.
		return Objects.hash(getZonesSelection(), getZonesConfiguration(), getNumberOfActiveZones(), getVacuumCommandAction(), getTargetVacuum(), getFixedWaitDuration(), getMinimumVacuum(), getVacuumTimeout(), _mustWaitForVacuum, _mustWaitForFixedDuration, _mustStopBelowMinimumVacuum, getReleaseThresholdPercent(), isBlowoffEnabled(), getBlowoffDurationMilliseconds());
	}
}
