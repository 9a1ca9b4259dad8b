/*
 * The two things a vacuum command can do, grip or release.
 */
package com.albevan.vacuum.model.command;

public enum VacuumCommandAction {
	GRIP,
	RELEASE
}
