/*
 * Passive Swing view: every control forwards its change to the presenter through a listener, and
 * the presenter pushes state back through initialize and the setters. The presenter must be set
 * before the screen takes input, since the listeners call it without a null check. Zone rows are
 * rebuilt on each initialize, and the zone-to-label map links that rebuild to the vacuum level
 * updates that arrive off the Swing thread.
 */
package com.albevan.vacuum.powerPick.gui;

import com.albevan.measurement.Quantity;
import com.albevan.measurement.dimension.Time;
import com.albevan.measurement.unit.Units;
import com.albevan.vacuum.model.command.VacuumCommandAction;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Map;
import java.util.function.IntConsumer;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

/**
 * Swing screen of the PowerPick program node. The grip settings show for GRIP, the release
 * settings for RELEASE.
 */
public class PowerPickProgramSwingView extends JPanel implements PowerPickProgramView {

	/**
	 * Upper bound of every duration spinner: 60000 ms, one minute.
	 */
	private static final int MAXIMUM_DURATION_MILLISECONDS = 60000;

	private PowerPickProgramPresenter _presenter;

	/**
	 * Two columns: a zone check box, then its vacuum level label.
	 */
	final JPanel _zonesPanel = new JPanel(new GridLayout(0, 2));
	final JRadioButton _gripActionButton = new JRadioButton("Grip");
	final JRadioButton _releaseActionButton = new JRadioButton("Release");
	final JCheckBox _waitForVacuumCheckBox = new JCheckBox();
	/**
	 * Percent spinners end at 100; the change listener passes the new int to the presenter.
	 */
	final JSpinner _targetVacuumSpinner = createSpinner(100, value -> _presenter.setTargetVacuum(value));
	/**
	 * The grip and release timeout spinners both feed setVacuumTimeout, so one stored timeout
	 * serves both actions and initialize writes it into both.
	 */
	final JSpinner _gripTimeoutSpinner = createSpinner(MAXIMUM_DURATION_MILLISECONDS, value -> _presenter.setVacuumTimeout(toQuantity(value)));
	final JSpinner _fixedWaitDurationSpinner = createSpinner(MAXIMUM_DURATION_MILLISECONDS, value -> _presenter.setFixedWaitDuration(toQuantity(value)));
	final JCheckBox _stopBelowMinimumCheckBox = new JCheckBox("Stop below minimum vacuum (%)");
	final JSpinner _minimumVacuumSpinner = createSpinner(100, value -> _presenter.setMinimumVacuum(value));
	final JSpinner _releaseThresholdSpinner = createSpinner(100, value -> _presenter.setReleaseVacuumThreshold(value));
	final JSpinner _releaseTimeoutSpinner = createSpinner(MAXIMUM_DURATION_MILLISECONDS, value -> _presenter.setVacuumTimeout(toQuantity(value)));
	final JCheckBox _blowoffCheckBox = new JCheckBox("Blowoff (ms)");
	final JSpinner _blowoffDurationSpinner = createSpinner(MAXIMUM_DURATION_MILLISECONDS, value -> _presenter.setBlowOffDuration(toQuantity(value)));
	final JButton _gripButton = new JButton("Grip");
	final JButton _releaseButton = new JButton("Release");

	private final JPanel _gripPanel = new JPanel(new GridLayout(0, 2));
	private final JPanel _releasePanel = new JPanel(new GridLayout(0, 2));
	/**
	 * Keyed by zone id; cleared on each rebuild so labels of removed zones stop receiving levels.
	 */
	private final Map<Integer, JLabel> _vacuumLevelLabels = new HashMap<>();

	public PowerPickProgramSwingView() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		// Groups the two radio buttons so selecting one deselects the other.
		final ButtonGroup actionButtons = new ButtonGroup();
		actionButtons.add(_gripActionButton);
		actionButtons.add(_releaseActionButton);
		_gripActionButton.addActionListener(event -> _presenter.setVacuumAction(VacuumCommandAction.GRIP));
		_releaseActionButton.addActionListener(event -> _presenter.setVacuumAction(VacuumCommandAction.RELEASE));
		// The same presenter call serves both actions; only the check box text differs.
		_waitForVacuumCheckBox.addActionListener(event -> _presenter.setMustWaitForVacuum(_waitForVacuumCheckBox.isSelected()));
		_stopBelowMinimumCheckBox.addActionListener(event -> _presenter.setMustStopProgramIfBelowMinimumVacuum(_stopBelowMinimumCheckBox.isSelected()));
		_blowoffCheckBox.addActionListener(event -> _presenter.setBlowoffEnabled(_blowoffCheckBox.isSelected()));
		_gripButton.addActionListener(event -> _presenter.onGripButtonPressed());
		_releaseButton.addActionListener(event -> _presenter.onReleaseButtonPressed());

		addAll(_gripPanel, new JLabel("Target vacuum (%)"), _targetVacuumSpinner, new JLabel("Timeout (ms)"), _gripTimeoutSpinner, new JLabel("Fixed wait (ms)"), _fixedWaitDurationSpinner, _stopBelowMinimumCheckBox, _minimumVacuumSpinner);
		addAll(_releasePanel, new JLabel("Release threshold (%)"), _releaseThresholdSpinner, new JLabel("Timeout (ms)"), _releaseTimeoutSpinner, _blowoffCheckBox, _blowoffDurationSpinner);
		// Top to bottom: zones, action row, wait check box, grip and release panels (one visible
		// at a time), test buttons.
		addAll(this, _zonesPanel, addAll(new JPanel(), new JLabel("Action"), _gripActionButton, _releaseActionButton), _waitForVacuumCheckBox, _gripPanel, _releasePanel, addAll(new JPanel(), _gripButton, _releaseButton));
	}

	@Override
	public void setPresenter(final PowerPickProgramPresenter presenter) {
		_presenter = presenter;
	}

	@Override
	public void initialize(final PowerPickProgramViewInitializationDto dto) {
		// Zones first, then the action, which sets panel visibility and the wait check box.
		initializeZoneSelection(dto);
		initializeVacuumCommandAction(dto);
		// setValue fires a spinner's change listener when the value differs, so each of these also
		// hands the DTO's value back to the presenter; the listener casts to Integer, so these
		// getters need to yield Integer values.
		_targetVacuumSpinner.setValue(dto.getTargetVacuum());
		_gripTimeoutSpinner.setValue(dto.getVacuumTimeout());
		_releaseTimeoutSpinner.setValue(dto.getVacuumTimeout());
		_fixedWaitDurationSpinner.setValue(dto.getFixedWaitDuration());
		_minimumVacuumSpinner.setValue(dto.getMinimumVacuum());
		_releaseThresholdSpinner.setValue(dto.getReleaseThresholdPercent());
		_blowoffDurationSpinner.setValue(dto.getBlowoffDurationMilliseconds());
		// setSelected fires no action event, so check boxes do not call the presenter here.
		_stopBelowMinimumCheckBox.setSelected(dto.mustStopBelowMinimumVacuum());
		_blowoffCheckBox.setSelected(dto.isBlowoffEnabled());
		// The four vacuum wait controls follow mustWaitForVacuum, while fixed wait follows its own
		// flag.
		setTargetVacuumEnabled(dto.mustWaitForVacuum());
		setGripTimeoutEnabled(dto.mustWaitForVacuum());
		setReleaseThresholdEnabled(dto.mustWaitForVacuum());
		setReleaseVacuumTimeoutEnabled(dto.mustWaitForVacuum());
		setFixedWaitDurationEnabled(dto.mustWaitForFixedDuration());
		setMinimumVacuumEnabled(dto.mustStopBelowMinimumVacuum());
		setBlowOffDurationEnabled(dto.isBlowoffEnabled());
	}

	@Override
	public void initializeVacuumCommandAction(final PowerPickProgramViewInitializationDto dto) {
		// Any action other than GRIP, null included, selects Release and shows the release panel.
		final boolean grip = dto.getVacuumCommandAction() == VacuumCommandAction.GRIP;
		_gripActionButton.setSelected(grip);
		_releaseActionButton.setSelected(!grip);
		_gripPanel.setVisible(grip);
		_releasePanel.setVisible(!grip);
		setWaitForVacuumSelected(dto.getVacuumCommandAction(), dto.mustWaitForVacuum());
	}

	@Override
	public void setWaitForVacuumSelected(final VacuumCommandAction vacuumAction, final boolean mustWaitForVacuum) {
		// Only place the check box text is set, so it tracks the action on each call.
		_waitForVacuumCheckBox.setText(vacuumAction == VacuumCommandAction.GRIP ? "Wait for vacuum" : "Wait for release");
		_waitForVacuumCheckBox.setSelected(mustWaitForVacuum);
	}

	@Override
	public void setTargetVacuumEnabled(final boolean enabled) {
		_targetVacuumSpinner.setEnabled(enabled);
	}

	@Override
	public void setGripTimeoutEnabled(final boolean enabled) {
		_gripTimeoutSpinner.setEnabled(enabled);
	}

	@Override
	public void setFixedWaitDurationEnabled(final boolean enabled) {
		_fixedWaitDurationSpinner.setEnabled(enabled);
	}

	@Override
	public void setMinimumVacuumEnabled(final boolean enabled) {
		_minimumVacuumSpinner.setEnabled(enabled);
	}

	@Override
	public void setReleaseThresholdEnabled(final boolean enabled) {
		_releaseThresholdSpinner.setEnabled(enabled);
	}

	@Override
	public void setReleaseVacuumTimeoutEnabled(final boolean enabled) {
		_releaseTimeoutSpinner.setEnabled(enabled);
	}

	@Override
	public void setBlowOffDurationEnabled(final boolean enabled) {
		_blowoffDurationSpinner.setEnabled(enabled);
	}

	@Override
	public void setFixedWaitDuration(final int durationMilliseconds) {
		// Also fires the spinner's change listener when the value differs, echoing the value to
		// the presenter's setFixedWaitDuration.
		_fixedWaitDurationSpinner.setValue(durationMilliseconds);
	}

	/**
	 * A check box per active zone, enabled when the zone's vacuum input is configured, beside the
	 * zone's vacuum level.
	 */
	@Override
	public void initializeZoneSelection(final PowerPickProgramViewInitializationDto dto) {
		// Rebuilds the rows from scratch, dropping old check boxes and their listeners.
		_zonesPanel.removeAll();
		_vacuumLevelLabels.clear();
		for (Map.Entry<Integer, Boolean> zoneConfiguration : dto.getZonesConfiguration().entrySet()) {
			final int zoneId = zoneConfiguration.getKey();
			// A zone missing from the selection map, or mapped to null, starts unchecked.
			final JCheckBox zoneCheckBox = new JCheckBox("Zone " + zoneId, Boolean.TRUE.equals(dto.getZonesSelection().get(zoneId)));
			// A zone whose configuration value is false shows but cannot be toggled.
			zoneCheckBox.setEnabled(zoneConfiguration.getValue());
			// Each row's lambda captures its own zone id and check box.
			zoneCheckBox.addActionListener(event -> _presenter.setGripZoneUsed(zoneId, zoneCheckBox.isSelected()));
			// Placeholder until the first reading for this zone arrives.
			final JLabel vacuumLevelLabel = new JLabel("- %");
			_vacuumLevelLabels.put(zoneId, vacuumLevelLabel);
			addAll(_zonesPanel, zoneCheckBox, vacuumLevelLabel);
		}
		// Needed after changing the children of a panel already on screen, or the new rows may not
		// lay out or paint.
		_zonesPanel.revalidate();
		_zonesPanel.repaint();
	}

	@Override
	public void setGripButtonEnabled(final boolean enabled) {
		_gripButton.setEnabled(enabled);
	}

	@Override
	public void setReleaseButtonEnabled(final boolean enabled) {
		_releaseButton.setEnabled(enabled);
	}

	@Override
	public void showTestProgramError(final String message) {
		JOptionPane.showMessageDialog(this, message, "PowerPick test failed", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Called off the Swing thread; a zone without a check box is not shown.
	 */
	@Override
	public void updateVacuumLevelValue(final int gripZoneId, final double currentValue) {
		// Defers the label change to the Swing thread, where Swing components are meant to be
		// touched.
		SwingUtilities.invokeLater(() -> {
			final JLabel vacuumLevelLabel = _vacuumLevelLabels.get(gripZoneId);
			if (vacuumLevelLabel != null) {
				// Rounded to whole units, for example 42.6 gives "43 %".
				vacuumLevelLabel.setText(String.format("%.0f %%", currentValue));
			}
		});
	}

	@Override
	public boolean promptUserForPowerPickProgramLostWarning() {
		// Only Yes returns true; No or closing the dialog returns false.
		return JOptionPane.showConfirmDialog(this, "The nodes in \"Target not reached\" will be lost. Continue?", "PowerPick", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	private static Quantity<Time> toQuantity(final int milliseconds) {
		// For example 250 becomes 250 ms, which the script DTO factory turns into 0.25 s.
		return new Quantity<>(milliseconds, Units.MILLISECONDS);
	}

	private static JSpinner createSpinner(final int maximum, final IntConsumer onChange) {
		// Starts at 0 and steps by 1 between 0 and maximum.
		final JSpinner spinner = new JSpinner(new SpinnerNumberModel(0, 0, maximum, 1));
		// Runs on every value change, programmatic ones included.
		spinner.addChangeListener(event -> onChange.accept((Integer) spinner.getValue()));
		return spinner;
	}

	private static JPanel addAll(final JPanel panel, final Component... components) {
		for (Component component : components) {
			panel.add(component);
		}
		// Returns the panel so calls can nest.
		return panel;
	}
}
