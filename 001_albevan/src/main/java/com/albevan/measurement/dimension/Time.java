package com.albevan.measurement.dimension;

/**
 * The dimension of durations.
 */
public interface Time {
}
