/*
 * Builds a window with an Installation tab and a Program tab that splits the plug-in's program
 * panel with a JTree. It opens the installation once, before the tab listener is added, and opens
 * the program node whenever the second tab is selected, closing it on any other selection. Tool IO
 * control is granted only after the frame is shown, and the PowerPick tree node refreshes the tree
 * model on each insert and remove.
 */
package host;

import com.albevan.robot.core.io.InputService;
import com.albevan.robot.core.io.InputServiceException;
import com.albevan.robot.core.script.ScriptSender;
import com.albevan.vacuum.VacuumUrcap;
import com.albevan.vacuum.infra.robot.PowerPickInstallationModel;
import com.albevan.vacuum.infra.robot.VacuumInstallationModel;
import com.albevan.vacuum.infra.robot.WristOptionsModel;
import com.albevan.vacuum.powerPick.model.GripZoneModel;
import com.albevan.vacuum.powerPick.model.PowerPickProgramModelImpl;
import com.albevan.vacuum.ui.installation.VacuumGripperModel;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControlEvent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

/**
 * Stand-in for the teach pendant and the robot controller, not part of the urcap: analog inputs in
 * volts come from the arguments (NAME=VOLTS), scripts are printed.
 */
public class HostStandIn implements InputService, ScriptSender {
    private final Map<String, Double> _analogInputVolts = new HashMap<>();

    private HostStandIn(String[] arguments) {
        for (String argument : arguments) {
            String[] nameAndVolts = argument.split("=", 2);
            _analogInputVolts.put(nameAndVolts[0], Double.valueOf(nameAndVolts[1]));
        }
    }

    @Override
    public double getAnalogInputValue(String analogInput) throws InputServiceException {
        Double volts = _analogInputVolts.get(analogInput);
        if (volts == null) {
            throw new InputServiceException("Unknown analog input " + analogInput);
        }
        return volts;
    }

    @Override
    public void send(String script) {
        System.out.println(script);
    }

    public static void main(String[] arguments) {
        HostStandIn host = new HostStandIn(arguments);
        SwingUtilities.invokeLater(host::show);
    }

    private void show() {
        VacuumUrcap urcap = new VacuumUrcap(this, this);
        urcap.getVacuumGripperModelChangeNotifier().addListener(model -> System.out.println("Vacuum gripper model changed to " + model.getName()));
        VacuumInstallationModel vacuumInstallationModel = new VacuumInstallationModel(VacuumGripperModel.POWERPICK_MULTI_S);
        PowerPickInstallationModel powerPickInstallationModel = new PowerPickInstallationModel(VacuumGripperModel.POWERPICK_MULTI_S,
            Arrays.asList(new GripZoneModel(1, 0, 1, 0), new GripZoneModel(2, 2, 3, 1)));
        PowerPickProgramModelImpl programModel = new PowerPickProgramModelImpl();

        DefaultMutableTreeNode programRoot = new DefaultMutableTreeNode("Robot Program");
        DefaultTreeModel programTree = new DefaultTreeModel(programRoot);
        DefaultMutableTreeNode powerPickNode = new DefaultMutableTreeNode("PowerPick") {
            @Override
            public void insert(MutableTreeNode child, int index) {
                super.insert(child, index);
                programTree.nodeStructureChanged(this);
            }

            @Override
            public void remove(int index) {
                super.remove(index);
                programTree.nodeStructureChanged(this);
            }
        };
        programRoot.add(powerPickNode);

        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab("Installation", urcap.getInstallationPanel());
        tabs.addTab("Program", new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(new JTree(programTree)), urcap.getProgramNodePanel()));
        urcap.openInstallation(vacuumInstallationModel, new WristOptionsModel(true), powerPickInstallationModel);
        tabs.addChangeListener(event -> {
            if (tabs.getSelectedIndex() == 1) {
                urcap.openProgramNode(programModel, powerPickInstallationModel, powerPickNode);
            } else {
                urcap.closeProgramNode();
            }
        });

        JFrame frame = new JFrame("Teach pendant stand-in");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(tabs);
        frame.setSize(800, 500);
        frame.setVisible(true);
        urcap.getControllableResourceModelHandler().onControlGranted(new ToolIOInterfaceControlEvent() {
        });
    }
}
