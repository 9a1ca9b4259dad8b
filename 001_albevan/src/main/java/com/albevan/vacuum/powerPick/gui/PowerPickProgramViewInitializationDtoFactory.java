/*
 * Builds the view's initialization snapshot by reading the current program model and installation
 * model. It converts time quantities to whole milliseconds, derives the fixed-duration flag as the
 * inverse of wait-for-vacuum, and gets the zone configuration from the command-zone selection
 * service. The presenter calls it again after each change that needs the view refreshed, so each
 * snapshot shows the model at that moment.
 */
package com.albevan.vacuum.powerPick.gui;

import com.albevan.measurement.unit.Units;
import com.albevan.vacuum.infra.robot.PowerPickInstallationModel;
import com.albevan.vacuum.model.command.VacuumCommandAction;
import com.albevan.vacuum.powerPick.model.PowerPickProgramModel;
import com.albevan.vacuum.powerPick.service.PowerPickCommandZoneSelectionService;

import java.util.Map;

import javax.inject.Inject;

public class PowerPickProgramViewInitializationDtoFactory {

	private final PowerPickCommandZoneSelectionService _commandZoneSelectionService;

	@Inject
	public PowerPickProgramViewInitializationDtoFactory(PowerPickCommandZoneSelectionService commandZoneSelectionService) {
		_commandZoneSelectionService = commandZoneSelectionService;
	}

	public PowerPickProgramViewInitializationDto create(final PowerPickProgramModel model, final PowerPickInstallationModel powerPickInstallationModel) {
		final Map<Integer, Boolean> zonesSelection = model.getZonesSelection();
		// The number of active zones and the zone configuration come from the installation; every
		// other value comes from the program model.
		final int numberOfActiveZones = powerPickInstallationModel.getNumberOfActiveZones();
		final VacuumCommandAction vacuumCommandAction = model.getVacuumAction();
		final int targetVacuum = model.getTargetVacuum();
		// intValue truncates, so a 2.7 ms wait becomes 2; vacuum timeout and blow-off duration are
		// converted the same way.
		final int fixedWaitDuration = model.getFixedWaitDuration().getValue(Units.MILLISECONDS).intValue();
		final int minimumVacuum = model.getMinimumVacuum();
		final int vacuumTimeout = model.getVacuumTimeout().getValue(Units.MILLISECONDS).intValue();
		final boolean mustWaitForVacuum = model.mustWaitForVacuum();
		// Derived rather than stored, making the two wait-mode flags mutually exclusive.
		final boolean mustWaitForFixedDuration = !model.mustWaitForVacuum();
		final boolean mustStopBelowMinimumVacuum = model.mustStopProgramIfBelowMinimumVacuum();
		final int releaseThresholdPercent = model.getReleaseVacuumThreshold();
		final boolean enableBlowoff = model.isBlowoffEnabled();
		final int blowoffDurationMilliseconds = model.getBlowoffDuration().getValue(Units.MILLISECONDS).intValue();
		// The zone configuration is worked out by the service from the installation alone,
		// separately from the model's zone selection.
		final Map<Integer, Boolean> zonesConfiguration = _commandZoneSelectionService.getZonesConfiguration(powerPickInstallationModel);

		return new PowerPickProgramViewInitializationDto(zonesSelection, zonesConfiguration, numberOfActiveZones, vacuumCommandAction, targetVacuum, fixedWaitDuration, minimumVacuum, vacuumTimeout, mustWaitForVacuum, mustWaitForFixedDuration, mustStopBelowMinimumVacuum, releaseThresholdPercent, enableBlowoff, blowoffDurationMilliseconds);
	}

}
