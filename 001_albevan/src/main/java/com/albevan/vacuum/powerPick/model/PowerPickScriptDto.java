/*
 * Exposes a program's settings in flat form: the action as a String, zone ids and I/O numbers as
 * integer lists, and durations as plain doubles.
 */
package com.albevan.vacuum.powerPick.model;

import java.util.List;

public interface PowerPickScriptDto {
    String getVacuumAction();
    List<Integer> getVacuumLevelMonitorZoneIds();
    List<Integer> getVacuumOutputs();
    List<Integer> getBlowoffOutputs();
    List<Integer> getVacuumLevelInputs();
    double getVacuumTimeout();

    int getTargetVacuum();

    double getFixedWaitDurationSeconds();

    boolean mustStopProgramIfBelowMinimumVacuum();
    int getMinimumVacuum();

    boolean mustWaitUntilTargetVacuumIsReached();

    boolean isWaitForReleaseToComplete();
    int getReleaseVacuumThreshold();

    boolean isBlowoffEnabled();
    double getBlowoffDurationSeconds();
    boolean isWaitForBlowoffToComplete();
}
