/*
 * Declares the gripper feature switches as enum constants, each carrying an identifier, the nodes
 * it affects, a description and a forced-true flag, all exposed through the
 * FeatureSwitchDescriptor getters.
 */
package com.albevan.grippers.featureSwitch;

import com.albevan.commons.featureSwitch.FeatureSwitchDescriptor;

/**
 * This is a collection of constants that represent available feature switches.
 */
public enum GripperFeatureSwitchDescriptor implements FeatureSwitchDescriptor {
	/**
	 * The only constant built with the four-argument constructor, so it is the only one whose
	 * isForcedTrue() returns true.
	 */
	POWER_PICK_NODE("rq_porpick", "Vacuum and Toolbar", "Enables PowerPick functionality.", true),
	POWER_PICK_MULTI_S("rq_ppickmulti", "Vacuum installation", "Enables PowerPick Multi-S configuration.*");

	private final String _identifier;
	private final String _affectedNodes;
	private final String _description;
	private final boolean _forcedTrue;

	GripperFeatureSwitchDescriptor(final String identifier, final String affectedNodes, final String description, final boolean forcedTrue) {
		_identifier = identifier;
		_affectedNodes = affectedNodes;
		_description = description;
		_forcedTrue = forcedTrue;
	}

	/**
	 * Delegates with forcedTrue set to false, which is how POWER_PICK_MULTI_S ends up not forced.
	 */
	GripperFeatureSwitchDescriptor(final String identifier, final String affectedNodes, final String description) {
		this(identifier, affectedNodes, description, false);
	}

	@Override
	public String getIdentifier() {
		return _identifier;
	}

	@Override
	public String getAffectedNodes() {
		return _affectedNodes;
	}

	@Override
	public String getDescription() {
		return _description;
	}

	@Override
	public boolean isForcedTrue() {
		return _forcedTrue;
	}
}
