/*
 * Holds the toolbar's editable vacuum settings in memory, starting from fixed defaults: 60 for
 * target vacuum, a 5000 ms timeout, blowoff on, and grip zones 1 and 2 both marked used. Plain
 * getters and setters read and overwrite these fields with no range checks.
 */
package com.albevan.vacuum.powerPick.model;

import com.albevan.measurement.Quantity;
import com.albevan.measurement.dimension.Time;
import com.albevan.measurement.unit.Units;

import java.util.HashMap;
import java.util.Map;

public class PowerPickToolbarModel {
    private static final int INITIAL_TARGET_VACUUM_PERCENT = 60;
    /**
     * 5000.0 in MILLISECONDS, which is five seconds.
     */
    private static final Quantity<Time> INITIAL_TIMEOUT_MILLISECOND = new Quantity<>(5000.0, Units.MILLISECONDS);
    private static final boolean INITIAL_IS_BLOWOFF_ACTIVATED = true;
    private static final int[] ALL_GRIP_ZONE_IDS = new int[] { 1, 2 };
    private static final boolean INITIAL_IS_ZONE_USED = true;

    private int _targetVacuum = INITIAL_TARGET_VACUUM_PERCENT;
    private Quantity<Time> _timeout = INITIAL_TIMEOUT_MILLISECOND;
    private boolean _isBlowoffEnabled = INITIAL_IS_BLOWOFF_ACTIVATED;
    private Map<Integer, Boolean> _zonesUsed = new HashMap<>();

    /**
     * Seeds the map so that each known zone id has an entry before any lookup.
     */
    public PowerPickToolbarModel() {
        for (int zoneId : ALL_GRIP_ZONE_IDS) {
            _zonesUsed.put(zoneId, INITIAL_IS_ZONE_USED);
        }
    }

    public int getTargetVacuum() {
        return _targetVacuum;
    }

    public void setTargetVacuum(int targetVacuum) {
        _targetVacuum = targetVacuum;
    }

    public Quantity<Time> getTimeout() {
        return _timeout;
    }

    public void setTimeout(Quantity<Time> timeout) {
        _timeout = timeout;
    }

    public boolean isBlowoffEnabled() {
        return _isBlowoffEnabled;
    }

    public void enableBlowoff(boolean isEnabled) {
        _isBlowoffEnabled = isEnabled;
    }

    public boolean isZoneUsed(int id) {
        // An id with no entry returns null, and unboxing it throws NullPointerException; only ids
        // 1 and 2, or ids added through setIsZoneUsed, are safe.
        return _zonesUsed.get(id);
    }

    public void setIsZoneUsed(int id, boolean isUsed) {
        // Any id is accepted, so this can add zones beyond the two seeded ones.
        _zonesUsed.put(id, isUsed);
    }

    public Map<Integer, Boolean> getZonesSelection() {
        // Returns the live map rather than a copy, so a caller's changes alter this model.
        return _zonesUsed;
    }
}
