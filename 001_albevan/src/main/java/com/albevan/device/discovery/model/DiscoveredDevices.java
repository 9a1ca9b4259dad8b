package com.albevan.device.discovery.model;

/**
 * The devices found by a scan.
 */
public class DiscoveredDevices {
}
