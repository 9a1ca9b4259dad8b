/*
 * Mediates between the PowerPick program screen and its program model: view events arrive through
 * the setters and button handlers, update the model, and push derived enabled states or refreshed
 * snapshots back to the view. onActivated binds the program model, installation model and
 * tree-node service, initializes the view and starts periodic vacuum-level updates, which come
 * back through updateVacuumLevelValue. onDeactivated drops both models and stops those updates.
 * Grip and release buttons run test programs through the async task service and keep their button
 * disabled until the task finishes. Every setter dereferences _model, so onActivated must have run
 * first.
 */
package com.albevan.vacuum.powerPick.gui;

import com.albevan.commons.threading.tasks.AsyncTaskService;
import com.albevan.measurement.Quantity;
import com.albevan.measurement.dimension.Time;
import com.albevan.measurement.unit.Units;
import com.albevan.robot.core.io.UpdateAnalogInputValueService;
import com.albevan.vacuum.infra.robot.PowerPickInstallationModel;
import com.albevan.vacuum.model.command.VacuumCommandAction;
import com.albevan.vacuum.powerPick.model.PowerPickProgramModel;
import com.albevan.vacuum.powerPick.model.PowerPickScriptDto;
import com.albevan.vacuum.powerPick.model.PowerPickScriptDtoFactory;
import com.albevan.vacuum.powerPick.service.PowerPickCommandZoneSelectionService;
import com.albevan.vacuum.powerPick.service.PowerPickTestProgramFactory;
import com.albevan.vacuum.powerPick.service.PowerPickTreeNodeService;
import com.albevan.vacuum.powerPick.service.UpdatePowerPickVacuumLevelValueRunnableFactory;
import com.albevan.vacuum.ui.CommandableVacuumPresenter;

import java.util.concurrent.CancellationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PowerPickProgramPresenter implements PowerPickPresenter, CommandableVacuumPresenter {

	private static final Logger LOGGER = LoggerFactory.getLogger(PowerPickProgramPresenter.class);

	private final PowerPickProgramView _view;
	private final PowerPickProgramViewInitializationDtoFactory _viewInitializationDtoFactory;
	private final PowerPickScriptDtoFactory _powerPickScriptDtoFactory;
	private final AsyncTaskService _asyncTaskService;
	private final PowerPickTestProgramFactory _powerPickTestProgramFactory;
	private final UpdateAnalogInputValueService _updateAnalogInputValueService;
	private final UpdatePowerPickVacuumLevelValueRunnableFactory _updateVacuumLevelValueRunnableFactory;
	private final PowerPickCommandZoneSelectionService _commandZoneService;

	/**
	 * Bound by onActivated; onDeactivated resets this and _installationModel to null but leaves
	 * _powerPickTreeNodeService at its last value.
	 */
	private PowerPickProgramModel _model;
	private PowerPickInstallationModel _installationModel;
	private PowerPickTreeNodeService _powerPickTreeNodeService;

	public PowerPickProgramPresenter(PowerPickProgramView view, PowerPickProgramViewInitializationDtoFactory viewInitializationDtoFactory, PowerPickScriptDtoFactory powerPickScriptDtoFactory, AsyncTaskService asyncTaskService, PowerPickTestProgramFactory powerPickTestProgramFactory, UpdateAnalogInputValueService updateAnalogInputValueService, UpdatePowerPickVacuumLevelValueRunnableFactory updateVacuumLevelValueRunnableFactory, PowerPickCommandZoneSelectionService commandZoneService) {
		_view = view;
		_viewInitializationDtoFactory = viewInitializationDtoFactory;
		_powerPickScriptDtoFactory = powerPickScriptDtoFactory;
		_asyncTaskService = asyncTaskService;
		_powerPickTestProgramFactory = powerPickTestProgramFactory;
		_updateAnalogInputValueService = updateAnalogInputValueService;
		_updateVacuumLevelValueRunnableFactory = updateVacuumLevelValueRunnableFactory;
		_commandZoneService = commandZoneService;
		// Registers with the view here, so view callbacks reach this instance even before
		// onActivated binds a model.
		_view.setPresenter(this);
	}

	public void onActivated(PowerPickProgramModel model, PowerPickInstallationModel powerPickInstallationModel, PowerPickTreeNodeService powerPickTreeNodeService) {
		_model = model;
		_installationModel = powerPickInstallationModel;
		_powerPickTreeNodeService = powerPickTreeNodeService;
		// The whole view is initialized from one snapshot built from both the program and
		// installation models.
		_view.initialize(_viewInitializationDtoFactory.create(_model, _installationModel));
		// The update runnable gets every grip zone of the installation and this presenter as its
		// callback, which is how readings reach updateVacuumLevelValue.
		_updateAnalogInputValueService.start(_updateVacuumLevelValueRunnableFactory.create(_installationModel.getAllGripZones(), this));
		// Runs last because it reads the zone selection of the model bound just above.
		enableCommandPanelIfProperlySet();
	}

	public void onDeactivated() {
		_model = null;
		_installationModel = null;
		_updateAnalogInputValueService.stop();
	}

	@Override
	public void setGripZoneUsed(final int zoneId, final boolean isUsed) {
		_model.setGripZoneUsed(zoneId, isUsed);
		// Only the zone-selection part of the view is refreshed, from a freshly built snapshot
		// that already holds the new selection.
		_view.initializeZoneSelection(_viewInitializationDtoFactory.create(_model, _installationModel));
		// A changed selection can make the PowerPick commandable or not, so both command buttons
		// are re-evaluated.
		enableCommandPanelIfProperlySet();
	}

	@Override
	public void setTargetVacuum(final int targetVacuum) {
		_model.setTargetVacuum(targetVacuum);
	}

	public void setFixedWaitDuration(final Quantity<Time> fixedWaitDuration) {
		_model.setFixedWaitDuration(fixedWaitDuration);
		// The view takes whole milliseconds; intValue drops any fraction, so 1.5 s becomes 1500
		// and 0.4 ms becomes 0.
		_view.setFixedWaitDuration(fixedWaitDuration.getValue(Units.MILLISECONDS).intValue());
	}

	public void setMinimumVacuum(final int minimumVacuum) {
		_model.setMinimumVacuum(minimumVacuum);
	}

	@Override
	public void setVacuumTimeout(final Quantity<Time> vacuumTimeout) {
		_model.setVacuumTimeout(vacuumTimeout);
	}

	@Override
	public void updateVacuumLevelValue(final double currentValue, final int gripZoneId) {
		// The view takes the zone id first, the reverse of this method's parameter order.
		_view.updateVacuumLevelValue(gripZoneId, currentValue);
	}

	@Override
	public void setBlowoffEnabled(final boolean enabled) {
		_model.enableBlowoff(enabled);
		// The blow-off duration field is editable only while blow-off is on.
		_view.setBlowOffDurationEnabled(enabled);
	}

	public void setReleaseVacuumThreshold(final int releaseVacuumThreshold) {
		_model.setReleaseVacuumThreshold(releaseVacuumThreshold);
	}

	public void setBlowOffDuration(final Quantity<Time> blowoffDuration) {
		_model.setBlowoffDuration(blowoffDuration);
	}

	public void setVacuumAction(final VacuumCommandAction vacuumCommandAction) {
		_model.setVacuumAction(vacuumCommandAction);
		// Refreshes the parts of the view that depend on the vacuum action, using a snapshot taken
		// after the model change.
		_view.initializeVacuumCommandAction(_viewInitializationDtoFactory.create(_model, _installationModel));
	}

	public void setMustWaitForVacuum(final boolean shouldWait) {
		// If the model already waits for vacuum and the tree node has children in its folder, the
		// user must confirm first; declining writes the model's unchanged action and wait flag
		// back to the view, undoing the user's toggle without touching the model.
		if (wasWaitingForVacuumAndHasNodeChildren()) {
			boolean shouldProceed = _view.promptUserForPowerPickProgramLostWarning();
			if (shouldProceed) {
				updateNodeAccordingToMustWaitForVacuum(shouldWait);
			} else {
				_view.setWaitForVacuumSelected(_model.getVacuumAction(), _model.mustWaitForVacuum());
			}
		} else {
			updateNodeAccordingToMustWaitForVacuum(shouldWait);
		}
	}

	private boolean wasWaitingForVacuumAndHasNodeChildren() {
		// Both conditions read current state: the model's wait flag before any change and the
		// tree-node service's folder contents.
		return _model.mustWaitForVacuum() && _powerPickTreeNodeService.hasChildrenInFolder();
	}

	public void setMustStopProgramIfBelowMinimumVacuum(final boolean mustStopBelowMinimum) {
		_model.setMustStopProgramIfBelowMinimumVacuum(mustStopBelowMinimum);
		// The minimum-vacuum field is editable only while stopping below the minimum is selected.
		_view.setMinimumVacuumEnabled(mustStopBelowMinimum);
	}

	@Override
	public void onGripButtonPressed() {
		// The script is built for the GRIP action from the current program and installation
		// settings.
		PowerPickScriptDto scriptDto = _powerPickScriptDtoFactory.createForTest(VacuumCommandAction.GRIP, _model, _installationModel);
		// Disabled before launch so the same test cannot be started twice while one is running;
		// both callbacks below enable it again.
		_view.setGripButtonEnabled(false);
		_asyncTaskService.executeTaskAsync(_powerPickTestProgramFactory.create(scriptDto), success -> _view.setGripButtonEnabled(true), exception -> {
			LOGGER.error("Error while executing powerPick grip test program", exception);
			showTestProgramErrorIfNotCancelled(exception);
			_view.setGripButtonEnabled(true);
		});
	}

	@Override
	public void onReleaseButtonPressed() {
		// Same flow as the grip test, using the RELEASE action and the release button.
		PowerPickScriptDto scriptDto = _powerPickScriptDtoFactory.createForTest(VacuumCommandAction.RELEASE, _model, _installationModel);
		_view.setReleaseButtonEnabled(false);
		_asyncTaskService.executeTaskAsync(_powerPickTestProgramFactory.create(scriptDto), success -> _view.setReleaseButtonEnabled(true), exception -> {
			LOGGER.error("Error while executing powerPick release test program", exception);
			showTestProgramErrorIfNotCancelled(exception);
			_view.setReleaseButtonEnabled(true);
		});
	}

	private void updateNodeAccordingToMustWaitForVacuum(boolean shouldWait) {
		// Waiting for vacuum enables target vacuum, grip timeout, release threshold and release
		// timeout and disables the fixed wait duration; turning it off does the opposite.
		_model.setMustWaitForVacuum(shouldWait);
		_view.setWaitForVacuumSelected(_model.getVacuumAction(), shouldWait);
		_view.setTargetVacuumEnabled(shouldWait);
		_view.setGripTimeoutEnabled(shouldWait);
		_view.setReleaseThresholdEnabled(shouldWait);
		_view.setReleaseVacuumTimeoutEnabled(shouldWait);
		_view.setFixedWaitDurationEnabled(!shouldWait);
		// The tree-node service is told whether a target-not-reached node should be present,
		// matching the new wait mode.
		_powerPickTreeNodeService.setTargetNotReachedNodePresent(shouldWait);
	}

	private void showTestProgramErrorIfNotCancelled(final Exception exception) {
		// Cancelled tests show no error to the user, though the callers above have already logged
		// them.
		if (!(exception instanceof CancellationException)) {
			_view.showTestProgramError(exception.getMessage());
		}
	}

	private void enableCommandPanelIfProperlySet() {
		// Both command buttons share one enabled state, worked out from the installation and the
		// current zone selection.
		final boolean isProperlySet = _commandZoneService.isPowerPickProperlySetToBeCommanded(_installationModel, _model.getZonesSelection());
		_view.setGripButtonEnabled(isProperlySet);
		_view.setReleaseButtonEnabled(isProperlySet);
	}
}
