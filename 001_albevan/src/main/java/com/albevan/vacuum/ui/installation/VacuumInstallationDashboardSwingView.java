/*
 * Shows a combo box of gripper model names above a card panel that switches between the EPick view
 * and a label naming the PowerPick variant. A user choice in the combo box reaches the presenter
 * as a VacuumGripperModel. The presenter drives the view back through showVacuumGripperModelView,
 * selectVacuumGripperModel and the two confirmation prompts. The _selectingVacuumGripperModel flag
 * keeps the presenter's own selection from being reported back to it. setPresenter must come
 * before any user selection, since the listener dereferences _presenter.
 */
package com.albevan.vacuum.ui.installation;

import com.albevan.grippers.featureSwitch.GripperFeatureSwitchDescriptor;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Swing screen of the vacuum installation: the gripper model selection above a card for EPick and
 * one for the PowerPick variants.
 */
public class VacuumInstallationDashboardSwingView extends JPanel implements VacuumInstallationDashboardView {
    private static final String EPICK_CARD = "EPick";
    private static final String POWER_PICK_CARD = "PowerPick";

    /**
     * Items are the names in the order getNames returns them; the listener maps the selected name
     * back with fromName, so each name must map back to its model.
     */
    final JComboBox<String> _vacuumGripperModelComboBox = new JComboBox<>(VacuumGripperModel.getNames().toArray(new String[0]));
    final JLabel _powerPickLabel = new JLabel();

    private final EPickSwingView _ePickView = new EPickSwingView();
    private final CardLayout _cardLayout = new CardLayout();
    private final JPanel _cards = new JPanel(_cardLayout);
    private VacuumInstallationDashboardPresenter _presenter;
    /**
     * True only while selectVacuumGripperModel runs, so the action listener, fired from inside
     * setSelectedItem, skips the presenter.
     */
    private boolean _selectingVacuumGripperModel;

    public VacuumInstallationDashboardSwingView() {
        super(new BorderLayout());
        _vacuumGripperModelComboBox.addActionListener(event -> {
            if (!_selectingVacuumGripperModel) {
                _presenter.onVacuumGripperModelChanged(VacuumGripperModel.fromName((String) _vacuumGripperModelComboBox.getSelectedItem()));
            }
        });
        // The card names are the keys that CardLayout.show uses to pick a card.
        _cards.add(_ePickView, EPICK_CARD);
        _cards.add(_powerPickLabel, POWER_PICK_CARD);
        add(_vacuumGripperModelComboBox, BorderLayout.NORTH);
        add(_cards, BorderLayout.CENTER);
    }

    public EPickSwingView getEPickView() {
        return _ePickView;
    }

    @Override
    public void setPresenter(VacuumInstallationDashboardPresenter presenter) {
        _presenter = presenter;
    }

    @Override
    public void showVacuumGripperModelView(VacuumGripperModel vacuumGripperModel) {
        // Set on every call, even when the EPick card shows, so the PowerPick label always names
        // the last model passed.
        _powerPickLabel.setText(vacuumGripperModel.getName());
        // Models for which isPowerPick is false show the EPick card.
        _cardLayout.show(_cards, VacuumGripperModel.isPowerPick(vacuumGripperModel) ? POWER_PICK_CARD : EPICK_CARD);
    }

    /**
     * Visible when the PowerPick Multi-S switch is forced true or the system property named by its
     * identifier is true.
     */
    @Override
    public void setVacuumGripperModelSelectionVisibleAccordingToFeatureSwitch() {
        GripperFeatureSwitchDescriptor featureSwitch = GripperFeatureSwitchDescriptor.POWER_PICK_MULTI_S;
        // Boolean.getBoolean reads a JVM system property and is true only for the value "true",
        // case ignored; an absent property gives false.
        _vacuumGripperModelComboBox.setVisible(featureSwitch.isForcedTrue() || Boolean.getBoolean(featureSwitch.getIdentifier()));
    }

    /**
     * Selects without calling back the presenter.
     */
    @Override
    public void selectVacuumGripperModel(VacuumGripperModel vacuumGripperModel) {
        // The flag is set before setSelectedItem, so the action event it fires does not reach the
        // presenter; it is cleared after the call returns.
        _selectingVacuumGripperModel = true;
        _vacuumGripperModelComboBox.setSelectedItem(vacuumGripperModel.getName());
        _selectingVacuumGripperModel = false;
    }

    @Override
    public boolean promptUserForPowerPickProgramLostOnModelChangeWarning() {
        return confirm("PowerPick program nodes will be lost. Change the gripper model?");
    }

    @Override
    public boolean promptUserForPowerPickModelChangeWarning() {
        return confirm("The vacuum level inputs of the grip zones will be reset. Change the gripper model?");
    }

    private boolean confirm(String message) {
        // Only Yes gives true; No or closing the dialog gives false.
        return JOptionPane.showConfirmDialog(this, message, "Vacuum gripper model", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }
}
