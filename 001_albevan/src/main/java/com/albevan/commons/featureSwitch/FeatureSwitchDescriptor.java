package com.albevan.commons.featureSwitch;

/**
 * Describes a feature switch: its identifier, the nodes it affects and whether it is always on.
 */
public interface FeatureSwitchDescriptor {

	String getIdentifier();

	String getAffectedNodes();

	String getDescription();

	boolean isForcedTrue();
}
