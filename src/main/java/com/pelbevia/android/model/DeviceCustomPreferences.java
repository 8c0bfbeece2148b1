/*
 * Pairs a device id with that device's CustomPreferences for JSON, under the keys "deviceId" and
 * "settings". Equality and hash code use only deviceId, so two entries for the same device compare
 * equal whatever their settings are, and a hash set keeps one per device.
 */
package com.pelbevia.android.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Class for custom preferences for concrete device.
 */
public class DeviceCustomPreferences {
    @JsonProperty("deviceId")
    private String deviceId;
    @JsonProperty("settings")
    private CustomPreferences deviceSettings;

    /**
     * No-argument constructor for Jackson; reading "settings" then builds a CustomPreferences,
     * which injects itself in its own constructor.
     */
    public DeviceCustomPreferences() {}

    public DeviceCustomPreferences(String deviceId, CustomPreferences deviceSettings) {
        this.deviceId = deviceId;
        this.deviceSettings = deviceSettings;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @JsonProperty("settings")
    public CustomPreferences getCustomPreferences() {
        return deviceSettings;
    }

    public DeviceCustomPreferences withCustomPreferences(CustomPreferences customPreferences) {
        deviceSettings = customPreferences;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        DeviceCustomPreferences that = (DeviceCustomPreferences) obj;

        // Two null ids count as equal, matching hashCode's 0 for null.
        if (deviceId != null ? !deviceId.equals(that.deviceId) : that.deviceId != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return deviceId != null ? deviceId.hashCode() : 0;
    }
}
