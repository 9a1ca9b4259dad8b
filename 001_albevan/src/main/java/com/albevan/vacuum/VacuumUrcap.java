/*
 * Wires the PowerPick program screen and the installation dashboard to their presenters once, at
 * construction, from the host's input reader and script sender. The host then embeds the two
 * panels and drives them through the open and close methods, which pass the current models on to
 * the presenters. The controllable resource handler and the gripper model change notifier are
 * created here and handed out through getters, so other code works on the same instances wired
 * into the screens.
 */
package com.albevan.vacuum;

import com.albevan.commons.threading.tasks.AsyncTaskService;
import com.albevan.commons.time.TimeService;
import com.albevan.grippers.infra.resource.ControllableResourceModelHandler;
import com.albevan.robot.core.io.InputService;
import com.albevan.robot.core.io.UpdateAnalogInputValueService;
import com.albevan.robot.core.script.ScriptSender;
import com.albevan.vacuum.infra.robot.PowerPickInstallationModel;
import com.albevan.vacuum.infra.robot.VacuumInstallationModel;
import com.albevan.vacuum.infra.robot.WristOptionsModel;
import com.albevan.vacuum.powerPick.gui.PowerPickProgramPresenter;
import com.albevan.vacuum.powerPick.gui.PowerPickProgramSwingView;
import com.albevan.vacuum.powerPick.gui.PowerPickProgramViewInitializationDtoFactory;
import com.albevan.vacuum.powerPick.model.PowerPickProgramModel;
import com.albevan.vacuum.powerPick.model.PowerPickScriptDtoFactory;
import com.albevan.vacuum.powerPick.service.PowerPickCommandZoneSelectionService;
import com.albevan.vacuum.powerPick.service.PowerPickTestProgramFactory;
import com.albevan.vacuum.powerPick.service.PowerPickTreeNodeService;
import com.albevan.vacuum.powerPick.service.PowerPickVacuumLevelReader;
import com.albevan.vacuum.powerPick.service.UpdatePowerPickVacuumLevelValueRunnableFactory;
import com.albevan.vacuum.service.VacuumGripperModelChangeNotifier;
import com.albevan.vacuum.ui.installation.EPickPresenter;
import com.albevan.vacuum.ui.installation.VacuumInstallationDashboardPresenter;
import com.albevan.vacuum.ui.installation.VacuumInstallationDashboardSwingView;
import com.albevan.vacuum.ui.installation.powerPick.PowerPickInstallationPresenter;

import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The start of the urcap: creates its services, views and presenters, and offers the host the
 * installation screen and the PowerPick program node screen.
 */
public class VacuumUrcap {

	private final PowerPickProgramSwingView _programView;
	private final VacuumInstallationDashboardSwingView _installationView;
	private final PowerPickProgramPresenter _programPresenter;
	private final VacuumInstallationDashboardPresenter _installationPresenter;
	/**
	 * Other code that adds listeners through the getter joins the EPick presenter registered in
	 * the constructor.
	 */
	private final ControllableResourceModelHandler _controllableResourceModelHandler = new ControllableResourceModelHandler();
	private final VacuumGripperModelChangeNotifier _vacuumGripperModelChangeNotifier = new VacuumGripperModelChangeNotifier();

	public VacuumUrcap(final InputService inputService, final ScriptSender scriptSender) {
		// Builds fresh default views; the second constructor does all the wiring.
		this(inputService, scriptSender, new PowerPickProgramSwingView(), new VacuumInstallationDashboardSwingView());
	}

	/**
	 * Takes the views to show, for a caller that answers their prompts itself.
	 */
	public VacuumUrcap(final InputService inputService, final ScriptSender scriptSender, final PowerPickProgramSwingView programView, final VacuumInstallationDashboardSwingView installationView) {
		_programView = programView;
		_installationView = installationView;
		// One instance feeds both the view initialization DTO factory and the presenter, so both
		// apply the same zone rules.
		final PowerPickCommandZoneSelectionService commandZoneService = new PowerPickCommandZoneSelectionService();
		// The input service reaches the presenter only through the vacuum level reader and its
		// runnable factory, and the script sender only through the test program factory.
		_programPresenter = new PowerPickProgramPresenter(programView, new PowerPickProgramViewInitializationDtoFactory(commandZoneService), new PowerPickScriptDtoFactory(), new AsyncTaskService(), new PowerPickTestProgramFactory(scriptSender), new UpdateAnalogInputValueService(new TimeService()), new UpdatePowerPickVacuumLevelValueRunnableFactory(new PowerPickVacuumLevelReader(inputService)), commandZoneService);
		final EPickPresenter ePickPresenter = new EPickPresenter(installationView.getEPickView());
		// Registered before the dashboard presenter is built, so it gets handler events from
		// construction on.
		_controllableResourceModelHandler.addListener(ePickPresenter);
		_installationPresenter = new VacuumInstallationDashboardPresenter(installationView, ePickPresenter, new PowerPickInstallationPresenter(), _vacuumGripperModelChangeNotifier);
	}

	public JPanel getInstallationPanel() {
		// Always the same view instance, so the host may embed it once.
		return _installationView;
	}

	public void openInstallation(final VacuumInstallationModel vacuumInstallationModel, final WristOptionsModel wristOptionsModel, final PowerPickInstallationModel powerPickInstallationModel) {
		// Hands the host's current models to the dashboard presenter each time the screen opens.
		_installationPresenter.onActivated(vacuumInstallationModel, wristOptionsModel, powerPickInstallationModel);
	}

	public JPanel getProgramNodePanel() {
		return _programView;
	}

	/**
	 * Opens the program node whose node in the host's program tree is powerPickNode.
	 */
	public void openProgramNode(final PowerPickProgramModel programModel, final PowerPickInstallationModel powerPickInstallationModel, final DefaultMutableTreeNode powerPickNode) {
		// A new tree node service wraps the given node on each open, so a node from an earlier
		// open is not reused.
		_programPresenter.onActivated(programModel, powerPickInstallationModel, new PowerPickTreeNodeService(powerPickNode));
	}

	public void closeProgramNode() {
		// Pairs with openProgramNode, telling the same presenter it was left.
		_programPresenter.onDeactivated();
	}

	public ControllableResourceModelHandler getControllableResourceModelHandler() {
		return _controllableResourceModelHandler;
	}

	public VacuumGripperModelChangeNotifier getVacuumGripperModelChangeNotifier() {
		return _vacuumGripperModelChangeNotifier;
	}
}
