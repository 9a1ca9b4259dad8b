/*
 * Turns the program and installation models into a PowerPickScriptDto whose values are read once
 * when it is built, with durations converted from their stored units to seconds. The zone lists
 * come from a walk over the installation's active zones filtered by the program's selection.
 */
package com.albevan.vacuum.powerPick.model;

import com.albevan.measurement.Quantity;
import com.albevan.measurement.dimension.Time;
import com.albevan.measurement.unit.Units;
import com.albevan.vacuum.infra.robot.PowerPickInstallationModel;
import com.albevan.vacuum.model.command.VacuumCommandAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the script DTO of a PowerPick command from the program and installation models.
 */
public class PowerPickScriptDtoFactory {

    /**
     * The DTO of a test of the action over the selected active zones; the zones whose vacuum input
     * is configured and used are monitored. A test always waits for its blowoff to complete.
     */
    public PowerPickScriptDto createForTest(VacuumCommandAction action, PowerPickProgramModel model, PowerPickInstallationModel installationModel) {
        // Two pairs of parallel lists: the outputs line up by index over every selected zone, the
        // monitor ids and analog input numbers over the monitored subset.
        final List<Integer> monitorZoneIds = new ArrayList<>();
        final List<Integer> vacuumOutputs = new ArrayList<>();
        final List<Integer> blowoffOutputs = new ArrayList<>();
        final List<Integer> vacuumLevelInputs = new ArrayList<>();
        // Only active zones count, so with a single-zone variant a selected second zone sends
        // nothing.
        for (GripZoneModel zone : installationModel.getActiveGripZones()) {
            // A zone missing from the selection or mapped to null is skipped; for example zones 1
            // and 2 both selected, with only zone 1 having an input, give two vacuum outputs and
            // monitorZoneIds [1].
            if (Boolean.TRUE.equals(model.getZonesSelection().get(zone.getId()))) {
                vacuumOutputs.add(zone.getVacuumOutput());
                blowoffOutputs.add(zone.getBlowoffOutput());
                if (zone.isVacuumInputConfiguredAndUsed()) {
                    monitorZoneIds.add(zone.getId());
                    vacuumLevelInputs.add(zone.getVacuumLevelAnalogInputNumber());
                }
            }
        }
        // Scalars are copied into locals now, so later model edits don't change this DTO; the
        // lists are handed out as they are.
        final double vacuumTimeout = toSeconds(model.getVacuumTimeout());
        final int targetVacuum = model.getTargetVacuum();
        // For example a 1000 ms fixed wait becomes 1.0.
        final double fixedWaitDurationSeconds = toSeconds(model.getFixedWaitDuration());
        final boolean mustStopBelowMinimumVacuum = model.mustStopProgramIfBelowMinimumVacuum();
        final int minimumVacuum = model.getMinimumVacuum();
        final boolean mustWaitForVacuum = model.mustWaitForVacuum();
        final int releaseVacuumThreshold = model.getReleaseVacuumThreshold();
        final boolean blowoffEnabled = model.isBlowoffEnabled();
        final double blowoffDurationSeconds = toSeconds(model.getBlowoffDuration());

        return new PowerPickScriptDto() {
            public String getVacuumAction() {
                // The enum constant's name, GRIP or RELEASE.
                return action.name();
            }

            public List<Integer> getVacuumLevelMonitorZoneIds() {
                return monitorZoneIds;
            }

            public List<Integer> getVacuumOutputs() {
                return vacuumOutputs;
            }

            public List<Integer> getBlowoffOutputs() {
                return blowoffOutputs;
            }

            public List<Integer> getVacuumLevelInputs() {
                return vacuumLevelInputs;
            }

            public double getVacuumTimeout() {
                return vacuumTimeout;
            }

            public int getTargetVacuum() {
                return targetVacuum;
            }

            public double getFixedWaitDurationSeconds() {
                return fixedWaitDurationSeconds;
            }

            public boolean mustStopProgramIfBelowMinimumVacuum() {
                return mustStopBelowMinimumVacuum;
            }

            public int getMinimumVacuum() {
                return minimumVacuum;
            }

            // This and isWaitForReleaseToComplete both return the one wait flag, so grip and
            // release share it.
            public boolean mustWaitUntilTargetVacuumIsReached() {
                return mustWaitForVacuum;
            }

            public boolean isWaitForReleaseToComplete() {
                return mustWaitForVacuum;
            }

            public int getReleaseVacuumThreshold() {
                return releaseVacuumThreshold;
            }

            public boolean isBlowoffEnabled() {
                return blowoffEnabled;
            }

            public double getBlowoffDurationSeconds() {
                return blowoffDurationSeconds;
            }

            public boolean isWaitForBlowoffToComplete() {
                return true;
            }
        };
    }

    private static double toSeconds(Quantity<Time> duration) {
        // Converted in decimal by Quantity, so 300 ms gives exactly 0.3.
        return duration.getValue(Units.SECONDS);
    }
}
