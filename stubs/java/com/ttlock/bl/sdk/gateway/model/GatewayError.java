// Stand-in of the TTLock SDK: see README.
package com.ttlock.bl.sdk.gateway.model;

/** The failures that the stand-in gateway client reports. */
public enum GatewayError {
    BLUETOOTH_OFF("Bluetooth is off, or its service is not prepared"),
    NOT_CONNECTED("No gateway in range is connected");

    private final String description;

    GatewayError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
