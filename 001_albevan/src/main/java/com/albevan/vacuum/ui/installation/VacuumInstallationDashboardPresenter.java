/*
 * Drives the vacuum installation dashboard: on activation it stores the installation models, shows
 * the saved gripper model and activates the EPick and PowerPick sub-presenters. When the user
 * picks a different model, it either asks for confirmation or applies the change directly;
 * applying it updates the installation model, the PowerPick presenter, the visible sub-view and
 * the change listeners, in that order. A refusal puts the previous model back in the view's
 * selector and leaves the installation model as it was.
 */
package com.albevan.vacuum.ui.installation;

import com.albevan.vacuum.infra.robot.PowerPickInstallationModel;
import com.albevan.vacuum.infra.robot.VacuumInstallationModel;
import com.albevan.vacuum.infra.robot.WristOptionsModel;
import com.albevan.vacuum.powerPick.model.GripZoneModel;
import com.albevan.vacuum.service.VacuumGripperModelChangeNotifier;
import com.albevan.vacuum.ui.installation.powerPick.PowerPickInstallationPresenter;

public class VacuumInstallationDashboardPresenter {
    private final VacuumInstallationDashboardView _view;
    private final EPickPresenter _ePickPresenter;
    private final PowerPickInstallationPresenter _powerPickPresenter;
    private final VacuumGripperModelChangeNotifier _vacuumGripperModelChangeNotifier;

    private VacuumInstallationModel _vacuumInstallationModel;
    private PowerPickInstallationModel _powerPickInstallationModel;

    public VacuumInstallationDashboardPresenter(
        VacuumInstallationDashboardView view,
        EPickPresenter ePickPresenter,
        PowerPickInstallationPresenter powerPickPresenter,
        VacuumGripperModelChangeNotifier vacuumGripperModelChangeNotifier) {
        _view = view;
        _ePickPresenter = ePickPresenter;
        _powerPickPresenter = powerPickPresenter;
        _vacuumGripperModelChangeNotifier = vacuumGripperModelChangeNotifier;
        // Registers this presenter with the view so that user selections reach
        // onVacuumGripperModelChanged.
        _view.setPresenter(this);
    }

    /**
     * Must run before onVacuumGripperModelChanged, because that method reads the models stored
     * here and they start as null.
     */
    public void onActivated(VacuumInstallationModel vacuumInstallationModel,
                            WristOptionsModel wristOptionsModel,
                            PowerPickInstallationModel powerPickInstallationModel) {
        _vacuumInstallationModel =  vacuumInstallationModel;
        _powerPickInstallationModel = powerPickInstallationModel;

        _view.setVacuumGripperModelSelectionVisibleAccordingToFeatureSwitch();

        VacuumGripperModel vacuumGripperModel = _vacuumInstallationModel.getVacuumGripperModel();
        _view.selectVacuumGripperModel(vacuumGripperModel);
        _ePickPresenter.onActivated(wristOptionsModel);
        // The sub-presenters are activated before the matching sub-view is shown, so it opens
        // already filled in.
        _powerPickPresenter.onActivated(powerPickInstallationModel);
        updateViewAccordingToVacuumGripperModel(vacuumGripperModel);
    }

    /**
     * Choosing EPICK_AIRPICK always prompts, even when it is already current. Going from POWERPICK
     * to POWERPICK_MULTI_S prompts only if some grip zone has a configured, used vacuum input;
     * with none, or when going from EPick to either PowerPick model, the change is applied
     * directly.
     */
    public void onVacuumGripperModelChanged(VacuumGripperModel vacuumGripperModel) {
        VacuumGripperModel currentVacuumGripperModel = _vacuumInstallationModel.getVacuumGripperModel();

        if (vacuumGripperModel == VacuumGripperModel.EPICK_AIRPICK){
            handleEPickModelChange(vacuumGripperModel, currentVacuumGripperModel);
        }
        else if(
            isChangingFromAPowerPickModelToAnotherPowerPickModel(currentVacuumGripperModel, vacuumGripperModel) &&
            arePowerPickInputsSet()
        ) {
            handlePowerPickModelChange(vacuumGripperModel, currentVacuumGripperModel);
        }
        else{
            updateVacuumModelAndNotifyChange(vacuumGripperModel);
        }
    }

    private boolean isChangingFromAPowerPickModelToAnotherPowerPickModel(
            VacuumGripperModel currentVacuumGripperModel,
            VacuumGripperModel vacuumGripperModel)
    {
        return isPowerPick(vacuumGripperModel) && isPowerPick(currentVacuumGripperModel);
    }

    private boolean arePowerPickInputsSet(){
        // An empty zone list gives false, so the switch then goes ahead without a prompt.
        return _powerPickInstallationModel.getAllGripZones().stream().anyMatch(GripZoneModel::isVacuumInputConfiguredAndUsed);
    }

    private void handlePowerPickModelChange(VacuumGripperModel vacuumGripperModel, VacuumGripperModel currentVacuumGripperModel) {
        boolean shouldProceed = _view.promptUserForPowerPickModelChangeWarning();

        if(shouldProceed){
            // Input values are cleared before the model update, so the new PowerPick model starts
            // without the old zone inputs.
            _powerPickPresenter.resetInputValues();
            updateVacuumModelAndNotifyChange(vacuumGripperModel);
        }
        else{
            // Reverts the view's selector only; the installation model was never changed on this
            // path.
            _view.selectVacuumGripperModel(currentVacuumGripperModel);
        }
    }

    private void handleEPickModelChange(VacuumGripperModel vacuumGripperModel, VacuumGripperModel currentVacuumGripperModel) {
        boolean shouldProceed = _view.promptUserForPowerPickProgramLostOnModelChangeWarning();

        if(shouldProceed){
            updateVacuumModelAndNotifyChange(vacuumGripperModel);
        }
        else{
            _view.selectVacuumGripperModel(currentVacuumGripperModel);
        }
    }

    /**
     * The installation model is updated first, so the PowerPick presenter, the view and the
     * notified listeners all see the new model.
     */
    private void updateVacuumModelAndNotifyChange(VacuumGripperModel vacuumGripperModel) {
        _vacuumInstallationModel.setVacuumGripperModel(vacuumGripperModel);
        if (isPowerPick(vacuumGripperModel)) {
            _powerPickPresenter.updatePowerPickModel(vacuumGripperModel);
        }
        updateViewAccordingToVacuumGripperModel(vacuumGripperModel);
        _vacuumGripperModelChangeNotifier.notifyModelChange(vacuumGripperModel);
    }

    /**
     * Public pass-through to the enum check, also used by the private helpers.
     */
    public boolean isPowerPick(VacuumGripperModel vacuumGripperModel) {
        return VacuumGripperModel.isPowerPick(vacuumGripperModel);
    }

    private void updateViewAccordingToVacuumGripperModel(VacuumGripperModel vacuumGripperModel) {
        _view.showVacuumGripperModelView(vacuumGripperModel);
    }
}
