package com.albevan.vacuum.powerPick.model;

/**
 * A grip zone of the installation: its digital outputs and, when one is configured, the number of
 * the analog input that reads its vacuum level.
 */
public class GripZoneModel {
    private final int _id;
    private final int _vacuumOutput;
    private final int _blowoffOutput;
    private Integer _vacuumLevelAnalogInputNumber;

    public GripZoneModel(int id, int vacuumOutput, int blowoffOutput, Integer vacuumLevelAnalogInputNumber) {
        _id = id;
        _vacuumOutput = vacuumOutput;
        _blowoffOutput = blowoffOutput;
        _vacuumLevelAnalogInputNumber = vacuumLevelAnalogInputNumber;
    }

    public int getId() {
        return _id;
    }

    public int getVacuumOutput() {
        return _vacuumOutput;
    }

    public int getBlowoffOutput() {
        return _blowoffOutput;
    }

    public Integer getVacuumLevelAnalogInputNumber() {
        return _vacuumLevelAnalogInputNumber;
    }

    /**
     * The robot's name of the input, for example analog_in[0]; null when none is configured.
     */
    public String getVacuumLevelAnalogInput() {
        return isVacuumInputConfiguredAndUsed() ? "analog_in[" + _vacuumLevelAnalogInputNumber + "]" : null;
    }

    public boolean isVacuumInputConfiguredAndUsed() {
        return _vacuumLevelAnalogInputNumber != null;
    }

    public void clearVacuumLevelAnalogInput() {
        _vacuumLevelAnalogInputNumber = null;
    }
}
