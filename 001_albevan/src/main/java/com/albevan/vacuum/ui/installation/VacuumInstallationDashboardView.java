/*
 * Declares the dashboard screen's side: showing or hiding model selection by feature switch,
 * selecting a model, switching the visible sub-view, and two confirmation prompts whose boolean
 * answer tells the presenter whether to proceed.
 */
package com.albevan.vacuum.ui.installation;

public interface VacuumInstallationDashboardView {
    void setPresenter(VacuumInstallationDashboardPresenter presenter);

    void showVacuumGripperModelView(VacuumGripperModel vacuumGripperModel);

    void setVacuumGripperModelSelectionVisibleAccordingToFeatureSwitch();

    void selectVacuumGripperModel(VacuumGripperModel vacuumGripperModel);

    boolean promptUserForPowerPickProgramLostOnModelChangeWarning();

    boolean promptUserForPowerPickModelChangeWarning();
}
