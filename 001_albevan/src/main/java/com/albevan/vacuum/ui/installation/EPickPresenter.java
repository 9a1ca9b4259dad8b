package com.albevan.vacuum.ui.installation;

import com.albevan.grippers.infra.resource.ToolIoInterfaceControllerListener;
import com.albevan.vacuum.infra.robot.WristOptionsModel;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControlEvent;

/**
 * Drives the EPick installation screen. The user may work its controls only while the urcap has
 * tool IO control.
 */
public class EPickPresenter implements ToolIoInterfaceControllerListener {
    private final EPickView _view;

    public EPickPresenter(EPickView view) {
        _view = view;
        _view.setPresenter(this);
    }

    public void onActivated(WristOptionsModel wristOptionsModel) {
        _view.setGripperConnectedToWrist(wristOptionsModel.isGripperConnectedToWrist());
    }

    @Override
    public void onControlGranted(ToolIOInterfaceControlEvent event) {
        _view.setUserControlEnabled(true);
    }

    @Override
    public void onControlToBeRevoked(ToolIOInterfaceControlEvent event) {
        _view.setUserControlEnabled(false);
    }
}
