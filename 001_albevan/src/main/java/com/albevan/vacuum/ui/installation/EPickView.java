/*
 * Declares what the EPick installation screen offers its presenter: enabling user controls,
 * showing discovered devices, setting wrist connection, legacy script and auto-scan states, and
 * reporting scan presses.
 */
package com.albevan.vacuum.ui.installation;

import com.albevan.device.discovery.model.DiscoveredDevices;

public interface EPickView {
    void setPresenter(EPickPresenter presenter);

    void setUserControlEnabled(boolean enabled);

    void updateDiscoveredDevices(DiscoveredDevices discoveredDevices);

    void setGripperConnectedToWrist(boolean gripperConnectedToWrist);

    void setLegacyScriptEnabled(boolean enabled);

    void setAutoScanEnabled(boolean enabled);

    void onScanButtonPressed();
}
