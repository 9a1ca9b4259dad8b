package com.albevan.vacuum.ui;

/**
 * A presenter whose screen has Grip and Release buttons.
 */
public interface CommandableVacuumPresenter {
    void onGripButtonPressed();

    void onReleaseButtonPressed();
}
