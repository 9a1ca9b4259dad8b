/*
 * Lists the three supported vacuum gripper models with their display names. getNames gives those
 * names in declaration order, and fromName maps a name back to its constant by exact,
 * case-sensitive match.
 */
package com.albevan.vacuum.ui.installation;

import java.util.ArrayList;
import java.util.List;

public enum VacuumGripperModel {
    EPICK_AIRPICK("EPick / AirPick"),
    POWERPICK("PowerPick"),
    POWERPICK_MULTI_S("PowerPick Multi-S");

    private final String _modelName;

    VacuumGripperModel(String modelName) {
        _modelName = modelName;
    }

    public static List<String> getNames() {
        List<String> names = new ArrayList<>();
        for(VacuumGripperModel model : values()) {
            names.add(model._modelName);
        }
        return names;
    }

    public static VacuumGripperModel fromName(String selectedModel) {
        for(VacuumGripperModel model : values()) {
            if(model._modelName.equals(selectedModel)) {
                return model;
            }
        }
        // Reached for any name without a match, null included, because equals(null) is false for
        // every constant.
        throw new IllegalArgumentException(selectedModel + " is not a valid vacuum gripper model.");
    }

    public static boolean isPowerPick(VacuumGripperModel vacuumGripperModel) {
        // Both PowerPick variants count as PowerPick; EPICK_AIRPICK does not.
        return vacuumGripperModel == POWERPICK || vacuumGripperModel == POWERPICK_MULTI_S;
    }

    public String getName() {
        return _modelName;
    }
}
