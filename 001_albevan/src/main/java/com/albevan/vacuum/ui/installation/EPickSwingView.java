/*
 * Lays out a wrist connection icon, two check boxes, a scan button and a label of discovered
 * devices in the panel's default flow layout. The user controls start disabled, and only
 * setUserControlEnabled(true) enables them. Only the scan button has a listener: a press calls
 * onScanButtonPressed, which refreshes the label. The check boxes' state is set by the presenter
 * through setLegacyScriptEnabled and setAutoScanEnabled, and clicks on them reach no other code.
 */
package com.albevan.vacuum.ui.installation;

import com.albevan.device.discovery.model.DiscoveredDevices;
import com.albevan.gui.swing.font.FontAwesome;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Swing screen of the EPick / AirPick installation.
 */
public class EPickSwingView extends JPanel implements EPickView {
    private static final float ICON_SIZE = 24f;

    final JLabel _wristConnectionIcon = new JLabel();
    final JCheckBox _legacyScriptCheckBox = new JCheckBox("Legacy script");
    final JCheckBox _autoScanCheckBox = new JCheckBox("Auto scan");
    final JButton _scanButton = new JButton("Scan");
    final JLabel _discoveredDevicesLabel = new JLabel();

    private EPickPresenter _presenter;

    public EPickSwingView() {
        // The icon is a glyph of the solid icon font at 24 points rather than an image, which is
        // why setGripperConnectedToWrist sets the label's text.
        _wristConnectionIcon.setFont(FontAwesome.getSolidFont().deriveFont(ICON_SIZE));
        _scanButton.addActionListener(event -> onScanButtonPressed());
        add(new JLabel("Wrist connection"));
        add(_wristConnectionIcon);
        add(_legacyScriptCheckBox);
        add(_autoScanCheckBox);
        add(_scanButton);
        add(_discoveredDevicesLabel);
        // Disables the check boxes and scan button, so a scan press is possible only after control
        // is granted.
        setUserControlEnabled(false);
    }

    @Override
    public void setPresenter(EPickPresenter presenter) {
        _presenter = presenter;
    }

    @Override
    public void setUserControlEnabled(boolean enabled) {
        _legacyScriptCheckBox.setEnabled(enabled);
        _autoScanCheckBox.setEnabled(enabled);
        _scanButton.setEnabled(enabled);
    }

    /**
     * A DiscoveredDevices holds no device yet.
     */
    @Override
    public void updateDiscoveredDevices(DiscoveredDevices discoveredDevices) {
        // The label text is the same for any argument, null included.
        _discoveredDevicesLabel.setText("No device discovered");
    }

    @Override
    public void setGripperConnectedToWrist(boolean gripperConnectedToWrist) {
        // A link glyph when connected, a broken-link glyph otherwise.
        _wristConnectionIcon.setText(gripperConnectedToWrist ? FontAwesome.LINK_ICON : FontAwesome.LINK_SLASH_ICON);
    }

    @Override
    public void setLegacyScriptEnabled(boolean enabled) {
        _legacyScriptCheckBox.setSelected(enabled);
    }

    @Override
    public void setAutoScanEnabled(boolean enabled) {
        _autoScanCheckBox.setSelected(enabled);
    }

    /**
     * Device discovery is not part of this program, so a scan finds no device.
     */
    @Override
    public void onScanButtonPressed() {
        // A new empty DiscoveredDevices on each press, so the label always goes through
        // updateDiscoveredDevices.
        updateDiscoveredDevices(new DiscoveredDevices());
    }
}
