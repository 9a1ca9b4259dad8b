/*
 * Declares the settings of one vacuum program step as read and written by its callers: which grip
 * zones take part, the vacuum action, target and minimum vacuum levels with the flags that wait
 * for or stop on them, a fixed wait and a timeout, a release threshold, and blowoff with its
 * duration.
 */
package com.albevan.vacuum.powerPick.model;

import com.albevan.measurement.Quantity;
import com.albevan.measurement.dimension.Time;
import com.albevan.vacuum.model.command.VacuumCommandAction;

import java.util.Map;

public interface PowerPickProgramModel {
    void setGripZoneUsed(int zoneId, boolean used);
    /**
     * Keyed by grip zone id, the same ids passed to setGripZoneUsed.
     */
    Map<Integer, Boolean> getZonesSelection();
    boolean hasAtLeastOneZoneSelected();

    void setVacuumAction(VacuumCommandAction action);
    VacuumCommandAction getVacuumAction();

    void setTargetVacuum(int targetVacuum);
    int getTargetVacuum();

    /**
     * Durations are typed Quantity<Time> values, while vacuum levels are plain ints with no unit
     * in the type.
     */
    void setFixedWaitDuration(Quantity<Time> vacuumWaitingDuration);
    Quantity<Time> getFixedWaitDuration();

    void setMinimumVacuum(int minimumVacuumLevelBeforeStop);
    int getMinimumVacuum();

    void setVacuumTimeout(Quantity<Time> vacuumWaitingTimeout);
    Quantity<Time> getVacuumTimeout();

    void setMustWaitForVacuum(boolean mustWaitForVacuum);
    boolean mustWaitForVacuum();

    void setMustStopProgramIfBelowMinimumVacuum(boolean stopOnMinimumVacuum);
    boolean mustStopProgramIfBelowMinimumVacuum();

    void setReleaseVacuumThreshold(int releaseVacuumLevelThreshold);
    int getReleaseVacuumThreshold();

    void enableBlowoff(boolean activateBlowoff);
    boolean isBlowoffEnabled();

    void setBlowoffDuration(Quantity<Time> blowoffDuration);
    Quantity<Time> getBlowoffDuration();
}
