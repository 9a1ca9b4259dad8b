package com.albevan.vacuum.infra.robot;

/**
 * Whether the gripper is connected to the robot's wrist.
 */
public class WristOptionsModel {
    private final boolean _gripperConnectedToWrist;

    public WristOptionsModel(boolean gripperConnectedToWrist) {
        _gripperConnectedToWrist = gripperConnectedToWrist;
    }

    public boolean isGripperConnectedToWrist() {
        return _gripperConnectedToWrist;
    }
}
