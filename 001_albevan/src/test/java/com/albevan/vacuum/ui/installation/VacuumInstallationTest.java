/*
 * Exercises the vacuum installation dashboard through a VacuumUrcap wired to a view whose two
 * warning prompts are overridden: each records which warning it showed and returns the shared
 * _proceed flag as the user's answer. Each test opens the installation with fixed models, a
 * PowerPick installation with two grip zones, and then drives the combo box, the tool IO control
 * handler or the wrist option. It then checks the view's widgets, the models and the model-change
 * notifications.
 */
package com.albevan.vacuum.ui.installation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.albevan.gui.swing.font.FontAwesome;
import com.albevan.vacuum.VacuumUrcap;
import com.albevan.vacuum.infra.robot.PowerPickInstallationModel;
import com.albevan.vacuum.infra.robot.VacuumInstallationModel;
import com.albevan.vacuum.infra.robot.WristOptionsModel;
import com.albevan.vacuum.powerPick.gui.PowerPickProgramSwingView;
import com.albevan.vacuum.powerPick.model.GripZoneModel;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControlEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;

import org.junit.Test;

public class VacuumInstallationTest {
    /**
     * Keeps the prompts in the order they were shown, so a test can check both which warnings were
     * asked and how many times.
     */
    private final List<String> _prompts = new ArrayList<>();
    /**
     * The tests set this before each choice to accept (true) or refuse (false) whatever warning
     * the choice brings up.
     */
    private boolean _proceed;
    private final VacuumInstallationDashboardSwingView _view = new VacuumInstallationDashboardSwingView() {
        @Override
        public boolean promptUserForPowerPickProgramLostOnModelChangeWarning() {
            _prompts.add("program lost");
            return _proceed;
        }

        @Override
        public boolean promptUserForPowerPickModelChangeWarning() {
            _prompts.add("inputs reset");
            return _proceed;
        }
    };
    /**
     * Analog inputs always read 0 and scripts are dropped; passing _view means every warning goes
     * through the recording overrides above.
     */
    private final VacuumUrcap _urcap = new VacuumUrcap(analogInput -> 0, script -> { }, new PowerPickProgramSwingView(), _view);
    private final VacuumInstallationModel _installation = new VacuumInstallationModel(VacuumGripperModel.POWERPICK);
    /**
     * Two grip zones; the test expects two active zones under POWERPICK_MULTI_S and one under
     * POWERPICK.
     */
    private final List<GripZoneModel> _zones = Arrays.asList(new GripZoneModel(1, 0, 1, 0), new GripZoneModel(2, 2, 3, 1));
    private final PowerPickInstallationModel _powerPickInstallation = new PowerPickInstallationModel(VacuumGripperModel.POWERPICK, _zones);
    private final List<VacuumGripperModel> _notified = new ArrayList<>();

    private void open(boolean gripperConnectedToWrist) {
        _urcap.openInstallation(_installation, new WristOptionsModel(gripperConnectedToWrist), _powerPickInstallation);
    }

    private void choose(VacuumGripperModel model) {
        // Selecting by name fires the combo box's listeners as a user choice would, and the
        // assertions that follow expect the change to be handled before this returns.
        _view._vacuumGripperModelComboBox.setSelectedItem(model.getName());
    }

    @Test
    public void openingShowsTheStoredModelAndTheSelectionFollowsTheFeatureSwitch() {
        open(true);
        assertEquals("PowerPick", _view._vacuumGripperModelComboBox.getSelectedItem());
        assertTrue(_view._powerPickLabel.isVisible());
        assertFalse(_view.getEPickView().isVisible());
        assertFalse(_view._vacuumGripperModelComboBox.isVisible());
        // The property is set only around the second open and cleared before the assertion so it
        // cannot leak into other tests; the combo box is still visible afterwards, so its
        // visibility is decided when the installation opens.
        System.setProperty("rq_ppickmulti", "true");
        open(true);
        System.clearProperty("rq_ppickmulti");
        assertTrue(_view._vacuumGripperModelComboBox.isVisible());
    }

    @Test
    public void aModelChoiceAppliesAsksOrRestores() {
        _urcap.getVacuumGripperModelChangeNotifier().addListener(_notified::add);
        open(true);
        _proceed = true;
        // PowerPick to PowerPick Multi S asks only the inputs-reset warning, and accepting it
        // clears vacuum input use on both zones.
        choose(VacuumGripperModel.POWERPICK_MULTI_S);
        assertEquals(Arrays.asList("inputs reset"), _prompts);
        assertFalse(_zones.get(0).isVacuumInputConfiguredAndUsed() || _zones.get(1).isVacuumInputConfiguredAndUsed());
        assertEquals(2, _powerPickInstallation.getNumberOfActiveZones());
        // Going back to PowerPick adds no prompt to _prompts, as the list checked below shows.
        choose(VacuumGripperModel.POWERPICK);
        assertEquals(1, _powerPickInstallation.getNumberOfActiveZones());
        _proceed = false;
        // Refused: the stored model stays PowerPick, the combo box is set back to it and no
        // listener is notified.
        choose(VacuumGripperModel.EPICK_AIRPICK);
        assertEquals(VacuumGripperModel.POWERPICK, _installation.getVacuumGripperModel());
        assertEquals("PowerPick", _view._vacuumGripperModelComboBox.getSelectedItem());
        _proceed = true;
        choose(VacuumGripperModel.EPICK_AIRPICK);
        // The program-lost warning appears once for the refused EPick choice and once for the
        // accepted one.
        assertEquals(Arrays.asList("inputs reset", "program lost", "program lost"), _prompts);
        assertEquals(VacuumGripperModel.EPICK_AIRPICK, _installation.getVacuumGripperModel());
        assertTrue(_view.getEPickView().isVisible());
        // One notification per applied change, in order; the refused choice sends none.
        assertEquals(Arrays.asList(VacuumGripperModel.POWERPICK_MULTI_S, VacuumGripperModel.POWERPICK, VacuumGripperModel.EPICK_AIRPICK), _notified);
    }

    @Test
    public void toolIoControlEnablesTheEPickControlsUntilItIsRevoked() {
        ToolIOInterfaceControlEvent event = new ToolIOInterfaceControlEvent() { };
        _urcap.getControllableResourceModelHandler().onControlGranted(event);
        // Granting control enables the scan button, and revoking it disables the auto-scan box.
        assertTrue(_view.getEPickView()._scanButton.isEnabled());
        _urcap.getControllableResourceModelHandler().onControlToBeRevoked(event);
        assertFalse(_view.getEPickView()._autoScanCheckBox.isEnabled());
    }

    @Test
    public void theWristConnectionIsALinkIconInTheSolidFont() {
        // With the gripper not on the wrist, the label shows the crossed-out link glyph, drawn in
        // the solid icon font, which must contain that glyph.
        open(false);
        JLabel icon = _view.getEPickView()._wristConnectionIcon;
        assertEquals(FontAwesome.LINK_SLASH_ICON, icon.getText());
        assertTrue(icon.getFont().canDisplay(FontAwesome.LINK_SLASH_ICON.charAt(0)));
        assertEquals(FontAwesome.getSolidFont().getFontName(), icon.getFont().getFontName());
    }
}
