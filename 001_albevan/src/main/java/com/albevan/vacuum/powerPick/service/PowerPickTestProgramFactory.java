/*
 * Builds a URScript function from a PowerPickScriptDto and wraps the sending in a Callable, so the
 * script is built and sent only when call() runs, on whatever thread runs it. createScript
 * branches on the action name. GRIP switches the vacuum outputs on, then either polls the vacuum
 * levels or sleeps for a fixed time, and may then halt below a minimum. Any other action switches
 * the vacuum outputs off, may pulse the blowoff outputs, and may wait for the vacuum to drop.
 * setOutputs, waitWhile and anyLevel each append one fragment, indented two spaces inside the def.
 */
package com.albevan.vacuum.powerPick.service;

import com.albevan.robot.core.script.ScriptSender;
import com.albevan.vacuum.model.command.VacuumCommandAction;
import com.albevan.vacuum.powerPick.model.PowerPickScriptDto;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

/**
 * Writes the URScript test program of a script DTO and sends it to the controller. Vacuum levels
 * are read as 0 to 10 V for 0 to 100 %.
 */
public class PowerPickTestProgramFactory {
    /**
     * Poll interval of the generated wait loops and also the amount each pass adds to timer, so
     * the timeout counts only the time slept in the loop.
     */
    private static final double WAIT_STEP_SECONDS = 0.01;

    private final ScriptSender _scriptSender;

    public PowerPickTestProgramFactory(ScriptSender scriptSender) {
        _scriptSender = scriptSender;
    }

    /**
     * Void has no instance, so the Callable returns null; an exception from the sender propagates
     * out of call() to whoever runs it.
     */
    public Callable<Void> create(PowerPickScriptDto scriptDto) {
        return () -> {
            _scriptSender.send(createScript(scriptDto));
            return null;
        };
    }

    private String createScript(PowerPickScriptDto scriptDto) {
        StringBuilder script = new StringBuilder("def powerpick_test():\n");
        // The DTO holds the action as text, so it is compared with the enum name; any other value,
        // null included, takes the release branch.
        if (VacuumCommandAction.GRIP.name().equals(scriptDto.getVacuumAction())) {
            setOutputs(script, scriptDto.getVacuumOutputs(), true);
            if (scriptDto.mustWaitUntilTargetVacuumIsReached()) {
                // Loops while any monitored level is below the target, so it ends once all are at
                // or above the target or the timeout passes; with two inputs and target 60 the
                // condition reads "... < 60 or ... < 60".
                waitWhile(script, scriptDto.getVacuumTimeout(), anyLevel(scriptDto, "<", scriptDto.getTargetVacuum()));
            } else {
                // The seconds value is printed by Java string conversion, so a 1000 ms wait
                // appears as "sleep(1.0)".
                script.append("  sleep(").append(scriptDto.getFixedWaitDurationSeconds()).append(")\n");
            }
            if (scriptDto.mustStopProgramIfBelowMinimumVacuum()) {
                // Checked once after the wait: a single monitored level under the minimum stops
                // the program; with no monitored inputs the condition is False and it never halts.
                script.append("  if ").append(anyLevel(scriptDto, "<", scriptDto.getMinimumVacuum())).append(":\n    halt\n  end\n");
            }
        } else {
            // The vacuum outputs are switched off first, so the blowoff pulse starts with suction
            // already off.
            setOutputs(script, scriptDto.getVacuumOutputs(), false);
            if (scriptDto.isBlowoffEnabled()) {
                // The blowoff is a pulse: on, sleep for its duration, off; a disabled blowoff
                // leaves its outputs untouched.
                setOutputs(script, scriptDto.getBlowoffOutputs(), true);
                script.append("  sleep(").append(scriptDto.getBlowoffDurationSeconds()).append(")\n");
                setOutputs(script, scriptDto.getBlowoffOutputs(), false);
            }
            if (scriptDto.isWaitForReleaseToComplete()) {
                // Loops while any monitored level is still above the release threshold, bounded by
                // the same vacuum timeout as the grip wait.
                waitWhile(script, scriptDto.getVacuumTimeout(), anyLevel(scriptDto, ">", scriptDto.getReleaseVacuumThreshold()));
            }
        }
        // Closes the def opened by the first line; the function is only defined here, and nothing
        // in this text calls it.
        return script.append("end\n").toString();
    }

    /**
     * One line per output in list order; an empty list appends nothing.
     */
    private static void setOutputs(StringBuilder script, List<Integer> outputs, boolean on) {
        for (int output : outputs) {
            script.append("  set_standard_digital_out(").append(output).append(on ? ", True)\n" : ", False)\n");
        }
    }

    /**
     * The loop ends when timer reaches the timeout or the condition turns false; a timeout of 0
     * skips it, and 5.0 s with 0.01 s steps allows about 500 passes.
     */
    private static void waitWhile(StringBuilder script, double timeoutSeconds, String condition) {
        script.append("  timer = 0\n")
            .append("  while timer < ").append(timeoutSeconds).append(" and (").append(condition).append("):\n")
            .append("    sleep(").append(WAIT_STEP_SECONDS).append(")\n")
            .append("    timer = timer + ").append(WAIT_STEP_SECONDS).append("\n")
            .append("  end\n");
    }

    /**
     * The condition that some monitored zone's vacuum level compares so to the percent value.
     */
    private static String anyLevel(PowerPickScriptDto scriptDto, String comparison, int percent) {
        // Each reading is multiplied by 10 to turn volts into percent, and the terms are joined
        // with "or", so one zone out of range is enough for the condition to hold.
        String condition = scriptDto.getVacuumLevelInputs().stream()
            .map(input -> "read_standard_analog_in(" + input + ") * 10 " + comparison + " " + percent)
            .collect(Collectors.joining(" or "));
        // With no monitored inputs the joined text is empty; "False" keeps the generated while and
        // if valid, so waits end at once and halt never fires.
        return condition.isEmpty() ? "False" : condition;
    }
}
