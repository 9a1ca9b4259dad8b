/*
 * Program node settings stored in plain fields on top of PowerPickToolbarModel, which keeps the
 * zone selection and the timeout reached here through setIsZoneUsed, getZonesSelection, setTimeout
 * and getTimeout. Setters store what they receive without range or null checks.
 */
package com.albevan.vacuum.powerPick.model;

import com.albevan.measurement.Quantity;
import com.albevan.measurement.dimension.Time;
import com.albevan.measurement.unit.Units;
import com.albevan.vacuum.model.command.VacuumCommandAction;

/**
 * Program settings kept in fields. A new program grips and starts with the toolbar's values.
 */
public class PowerPickProgramModelImpl extends PowerPickToolbarModel implements PowerPickProgramModel {
    private VacuumCommandAction _vacuumAction = VacuumCommandAction.GRIP;
    /**
     * One second by default, given in milliseconds.
     */
    private Quantity<Time> _fixedWaitDuration = new Quantity<>(1000.0, Units.MILLISECONDS);
    /**
     * Default minimum of 40; the view shows it in a percent spinner capped at 100.
     */
    private int _minimumVacuum = 40;
    /**
     * Both flags start false, so a new program neither waits for vacuum nor stops on low vacuum.
     */
    private boolean _mustWaitForVacuum;
    private boolean _mustStopProgramIfBelowMinimumVacuum;
    /**
     * Default release threshold of 10.
     */
    private int _releaseVacuumThreshold = 10;
    /**
     * Half a second by default.
     */
    private Quantity<Time> _blowoffDuration = new Quantity<>(500.0, Units.MILLISECONDS);

    @Override
    public void setGripZoneUsed(int zoneId, boolean used) {
        // Stored in the toolbar model's zone selection, which hasAtLeastOneZoneSelected reads.
        setIsZoneUsed(zoneId, used);
    }

    @Override
    public boolean hasAtLeastOneZoneSelected() {
        // True when any zone maps to true; an empty selection or one holding only false gives
        // false.
        return getZonesSelection().containsValue(true);
    }

    @Override
    public void setVacuumAction(VacuumCommandAction action) {
        _vacuumAction = action;
    }

    @Override
    public VacuumCommandAction getVacuumAction() {
        return _vacuumAction;
    }

    @Override
    public void setFixedWaitDuration(Quantity<Time> vacuumWaitingDuration) {
        _fixedWaitDuration = vacuumWaitingDuration;
    }

    @Override
    public Quantity<Time> getFixedWaitDuration() {
        return _fixedWaitDuration;
    }

    @Override
    public void setMinimumVacuum(int minimumVacuumLevelBeforeStop) {
        _minimumVacuum = minimumVacuumLevelBeforeStop;
    }

    @Override
    public int getMinimumVacuum() {
        return _minimumVacuum;
    }

    @Override
    public void setVacuumTimeout(Quantity<Time> vacuumWaitingTimeout) {
        // Delegates to the toolbar's timeout, so both names read and write one value.
        setTimeout(vacuumWaitingTimeout);
    }

    @Override
    public Quantity<Time> getVacuumTimeout() {
        return getTimeout();
    }

    @Override
    public void setMustWaitForVacuum(boolean mustWaitForVacuum) {
        _mustWaitForVacuum = mustWaitForVacuum;
    }

    @Override
    public boolean mustWaitForVacuum() {
        return _mustWaitForVacuum;
    }

    @Override
    public void setMustStopProgramIfBelowMinimumVacuum(boolean stopOnMinimumVacuum) {
        _mustStopProgramIfBelowMinimumVacuum = stopOnMinimumVacuum;
    }

    @Override
    public boolean mustStopProgramIfBelowMinimumVacuum() {
        return _mustStopProgramIfBelowMinimumVacuum;
    }

    @Override
    public void setReleaseVacuumThreshold(int releaseVacuumLevelThreshold) {
        _releaseVacuumThreshold = releaseVacuumLevelThreshold;
    }

    @Override
    public int getReleaseVacuumThreshold() {
        return _releaseVacuumThreshold;
    }

    @Override
    public void setBlowoffDuration(Quantity<Time> blowoffDuration) {
        _blowoffDuration = blowoffDuration;
    }

    @Override
    public Quantity<Time> getBlowoffDuration() {
        return _blowoffDuration;
    }
}
