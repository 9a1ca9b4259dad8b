/*
 * Drives the PowerPick program node through VacuumUrcap with a real Swing view whose two dialogs
 * are stubbed, a fake analog reader and a swappable script sender. The tests check the view, the
 * program model and the tree node. The view stub records each warning prompt as "asked" and each
 * test program error message in _errors, and answers prompts with _proceed. Each test opens the
 * node itself, and @After closes it.
 */
package com.albevan.vacuum.powerPick.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.albevan.measurement.unit.Units;
import com.albevan.robot.core.script.ScriptSender;
import com.albevan.vacuum.VacuumUrcap;
import com.albevan.vacuum.infra.robot.PowerPickInstallationModel;
import com.albevan.vacuum.model.command.VacuumCommandAction;
import com.albevan.vacuum.powerPick.model.GripZoneModel;
import com.albevan.vacuum.powerPick.model.PowerPickProgramModelImpl;
import com.albevan.vacuum.ui.installation.VacuumGripperModel;
import com.albevan.vacuum.ui.installation.VacuumInstallationDashboardSwingView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.After;
import org.junit.Test;

public class PowerPickProgramNodeTest {
	/**
	 * Counts analog reads, so the last test can check that polling stops after close.
	 */
	private final AtomicInteger _reads = new AtomicInteger();
	/**
	 * Copy-on-write lists because scripts and errors may be added by the thread that sends test
	 * programs while the test thread reads them.
	 */
	private final List<String> _scripts = new CopyOnWriteArrayList<>();
	private final List<String> _errors = new CopyOnWriteArrayList<>();
	/**
	 * Not final so a test can swap the sender; the lambda given to VacuumUrcap reads this field at
	 * each send, so a swap applies from the next send.
	 */
	private ScriptSender _controller = _scripts::add;
	private boolean _proceed;
	private final PowerPickProgramSwingView _view = new PowerPickProgramSwingView() {
		@Override
		public boolean promptUserForPowerPickProgramLostWarning() {
			_errors.add("asked");
			return _proceed;
		}

		@Override
		public void showTestProgramError(final String message) {
			_errors.add(message);
		}
	};
	/**
	 * Input "analog_in[0]" reads 6.5 V and every other input 2.1 V; the last test expects 6.5 to
	 * show as "65 %" on zone 1.
	 */
	private final VacuumUrcap _urcap = new VacuumUrcap(analogInput -> {
		_reads.incrementAndGet();
		return "analog_in[0]".equals(analogInput) ? 6.5 : 2.1;
	}, script -> _controller.send(script), _view, new VacuumInstallationDashboardSwingView());
	private final PowerPickProgramModelImpl _model = new PowerPickProgramModelImpl();
	/**
	 * Zone 1 has analog input 0 and zone 2 none, so only zone 1 counts as configured and zone 2's
	 * check box stays disabled.
	 */
	private final PowerPickInstallationModel _installation = new PowerPickInstallationModel(VacuumGripperModel.POWERPICK_MULTI_S,
			Arrays.asList(new GripZoneModel(1, 0, 1, 0), new GripZoneModel(2, 2, 3, null)));
	private final DefaultMutableTreeNode _node = new DefaultMutableTreeNode("PowerPick");

	private void open() {
		_urcap.openProgramNode(_model, _installation, _node);
	}

	@After
	public void close() {
		_urcap.closeProgramNode();
	}

	private JCheckBox zoneCheckBox(final int zoneId) {
		// The zones panel holds two components per zone, check box then level label, so zone n's
		// check box is at 2n − 2 and its label at 2n − 1.
		return (JCheckBox) _view._zonesPanel.getComponent(2 * zoneId - 2);
	}

	/**
	 * Polls up to 100 times at 50 ms, about 5 s, then asserts, so a condition still false at the
	 * end fails the test.
	 */
	private static void waitUntil(final BooleanSupplier condition) throws InterruptedException {
		for (int wait = 0; wait < 100 && !condition.getAsBoolean(); wait++) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void openingFillsTheViewAndEnablesCommandsOnlyForASelectedConfiguredZone() {
		open();
		// Model defaults: target vacuum 60 % and a fixed wait of 1000 ms.
		assertEquals(60, _view._targetVacuumSpinner.getValue());
		assertEquals(1000, _view._fixedWaitDurationSpinner.getValue());
		assertTrue(_view._gripActionButton.isSelected());
		assertTrue(zoneCheckBox(1).isEnabled());
		assertFalse(zoneCheckBox(2).isEnabled());
		assertTrue(_view._gripButton.isEnabled());
		// Reopening reloads the view from the model; with no selected configured zone both command
		// buttons stay disabled.
		_model.setGripZoneUsed(1, false);
		open();
		assertFalse(_view._gripButton.isEnabled());
		assertFalse(_view._releaseButton.isEnabled());
	}

	@Test
	public void eachSettingReachesTheModelAndSwitchesItsDependentFields() {
		open();
		// Release is chosen first; the spinner and check box values still reach the model whatever
		// the action.
		_view._releaseActionButton.doClick();
		_view._targetVacuumSpinner.setValue(75);
		_view._gripTimeoutSpinner.setValue(3000);
		_view._fixedWaitDurationSpinner.setValue(1500);
		_view._stopBelowMinimumCheckBox.doClick();
		_view._minimumVacuumSpinner.setValue(30);
		_view._releaseThresholdSpinner.setValue(15);
		_view._blowoffDurationSpinner.setValue(800);
		// Blowoff starts enabled, so this click turns it off and disables its duration spinner;
		// the 800 ms set just before is kept in the model.
		_view._blowoffCheckBox.doClick();
		assertEquals(VacuumCommandAction.RELEASE, _model.getVacuumAction());
		assertEquals(75, _model.getTargetVacuum());
		// Spinners hold milliseconds and the model holds Quantity values, so 3000 ms reads back as
		// 3000 ms and 1500 ms as 1.5 s.
		assertEquals(3000, _model.getVacuumTimeout().getValue(Units.MILLISECONDS).intValue());
		assertEquals(1.5, _model.getFixedWaitDuration().getValue(Units.SECONDS), 0.0);
		assertTrue(_model.mustStopProgramIfBelowMinimumVacuum());
		assertTrue(_view._minimumVacuumSpinner.isEnabled());
		assertEquals(30, _model.getMinimumVacuum());
		assertEquals(15, _model.getReleaseVacuumThreshold());
		assertEquals(800, _model.getBlowoffDuration().getValue(Units.MILLISECONDS).intValue());
		assertFalse(_model.isBlowoffEnabled());
		assertFalse(_view._blowoffDurationSpinner.isEnabled());
	}

	@Test
	public void aZoneCheckBoxUpdatesTheSelectionAndRechecksTheButtons() {
		open();
		// Zone 1 starts selected, so this click unselects it and leaves no commandable zone; the
		// second click selects it again and re-enables the buttons.
		zoneCheckBox(1).doClick();
		assertFalse(_model.getZonesSelection().get(1));
		assertFalse(zoneCheckBox(1).isSelected());
		assertFalse(_view._gripButton.isEnabled());
		zoneCheckBox(1).doClick();
		assertTrue(_view._releaseButton.isEnabled());
	}

	@Test
	public void waitForVacuumSwitchesTheFieldsAndTheFolderAndAsksBeforeLosingItsNodes() {
		open();
		// Wait for vacuum starts off; the click enables the target spinner, disables the fixed
		// wait and adds the "Target not reached" folder as the node's first child.
		_view._waitForVacuumCheckBox.doClick();
		assertTrue(_model.mustWaitForVacuum());
		assertTrue(_view._targetVacuumSpinner.isEnabled());
		assertFalse(_view._fixedWaitDurationSpinner.isEnabled());
		final DefaultMutableTreeNode folder = (DefaultMutableTreeNode) _node.getChildAt(0);
		assertEquals("Target not reached", folder.getUserObject());
		// With a node in the folder, turning the wait off first asks; _proceed is false, so the
		// check box stays selected and the folder stays.
		folder.add(new DefaultMutableTreeNode("Popup"));
		_view._waitForVacuumCheckBox.doClick();
		assertEquals(Arrays.asList("asked"), _errors);
		assertTrue(_view._waitForVacuumCheckBox.isSelected());
		assertEquals(1, _node.getChildCount());
		// Now the prompt answers yes, so the wait turns off and the folder is removed with its
		// child.
		_proceed = true;
		_view._waitForVacuumCheckBox.doClick();
		assertFalse(_model.mustWaitForVacuum());
		assertTrue(_view._fixedWaitDurationSpinner.isEnabled());
		assertEquals(0, _node.getChildCount());
	}

	@Test
	public void gripSendsItsTestProgramAsynchronouslyAndAFailureIsShown() throws Exception {
		final CompletableFuture<Void> controllerDone = new CompletableFuture<>();
		// The sender blocks until controllerDone completes, so the grip button can be seen
		// disabled while the send is in flight.
		_controller = script -> {
			_scripts.add(script);
			controllerDone.join();
		};
		open();
		_view._gripButton.doClick();
		assertFalse(_view._gripButton.isEnabled());
		controllerDone.complete(null);
		waitUntil(_view._gripButton::isEnabled);
		// Outputs 0 and 2 are switched on in zone order, so output 2's line comes just before the
		// default 1000 ms wait, written as sleep(1.0) because wait for vacuum is off.
		assertTrue(_scripts.get(0).contains("set_standard_digital_out(2, True)\n  sleep(1.0)\n"));
		// The IOException's message must reach showTestProgramError, and the release button must
		// become enabled again after the failure.
		_controller = script -> {
			throw new IOException("Controller unreachable");
		};
		_view._releaseButton.doClick();
		waitUntil(_view._releaseButton::isEnabled);
		assertEquals(Arrays.asList("Controller unreachable"), _errors);
	}

	@Test
	public void vacuumLevelsShowInPercentUntilTheNodeCloses() throws InterruptedException {
		open();
		// Index 1 is zone 1's level label, fed by the 6.5 V reading.
		final JLabel zone1Level = (JLabel) _view._zonesPanel.getComponent(1);
		waitUntil(() -> "65 %".equals(zone1Level.getText()));
		// Closed here so polling can be watched after close; @After closes a second time.
		close();
		// Lets a read already under way finish, then the count must not move during 700 ms.
		Thread.sleep(100);
		final int reads = _reads.get();
		Thread.sleep(700);
		assertEquals(reads, _reads.get());
	}
}
