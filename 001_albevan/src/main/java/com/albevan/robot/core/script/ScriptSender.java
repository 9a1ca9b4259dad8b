package com.albevan.robot.core.script;

import java.io.IOException;

/**
 * Hands a URScript program to the robot controller; the host hands it in.
 */
public interface ScriptSender {

	void send(String script) throws IOException;
}
