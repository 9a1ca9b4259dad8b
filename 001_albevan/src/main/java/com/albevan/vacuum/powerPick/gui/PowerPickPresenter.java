package com.albevan.vacuum.powerPick.gui;

import com.albevan.measurement.Quantity;
import com.albevan.measurement.dimension.Time;

/**
 * What the zone, vacuum and blowoff controls and the vacuum level polling call on a PowerPick
 * presenter.
 */
public interface PowerPickPresenter {

	void setGripZoneUsed(int zoneId, boolean isUsed);

	void setTargetVacuum(int targetVacuum);

	void setVacuumTimeout(Quantity<Time> vacuumTimeout);

	void updateVacuumLevelValue(double currentValue, int gripZoneId);

	void setBlowoffEnabled(boolean enabled);
}
