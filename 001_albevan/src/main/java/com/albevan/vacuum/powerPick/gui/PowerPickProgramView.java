/*
 * Defines what the presenter needs from the PowerPick program screen: a full or partial setup from
 * an initialization snapshot, enabling individual input fields and the grip and release buttons,
 * showing live vacuum levels per zone, showing test-program errors, and asking the user to confirm
 * before the program is lost.
 */
package com.albevan.vacuum.powerPick.gui;

import com.albevan.vacuum.model.command.VacuumCommandAction;

public interface PowerPickProgramView {

	void setPresenter(PowerPickProgramPresenter presenter);

	void initialize(PowerPickProgramViewInitializationDto dto);

	void initializeVacuumCommandAction(PowerPickProgramViewInitializationDto dto);

	void setWaitForVacuumSelected(VacuumCommandAction vacuumAction, boolean mustWaitForVacuum);

	void setTargetVacuumEnabled(boolean enabled);

	void setGripTimeoutEnabled(boolean enabled);

	void setFixedWaitDurationEnabled(boolean enabled);

	void setMinimumVacuumEnabled(boolean enabled);

	void setReleaseThresholdEnabled(boolean enabled);

	void setReleaseVacuumTimeoutEnabled(boolean enabled);

	void setBlowOffDurationEnabled(boolean enabled);

	/**
	 * The presenter passes whole milliseconds, already truncated from a time quantity.
	 */
	void setFixedWaitDuration(int durationMilliseconds);

	void initializeZoneSelection(final PowerPickProgramViewInitializationDto dto);

	void setGripButtonEnabled(boolean enabled);

	void setReleaseButtonEnabled(boolean enabled);

	void showTestProgramError(String message);

	void updateVacuumLevelValue(int gripZoneId, double currentValue);

	/**
	 * The presenter goes ahead with the wait-for-vacuum change only when this returns true; on
	 * false it restores the previous selection.
	 */
	boolean promptUserForPowerPickProgramLostWarning();
}
