// Stand-in of the TTLock SDK: see README.
package com.ttlock.bl.sdk.entity;

/** The failures that the stand-in lock client reports; the code is the constant's name. */
public enum LockError {
    BLUETOOTH_OFF("Bluetooth is off, or its service is not prepared"),
    NO_LOCK("No such lock in range"),
    NOT_IN_SETTING_MODE("The lock is not in setting mode"),
    NOT_HELD("The lock holds no such passcode, card or fingerprint");

    private final String description;

    LockError(String description) {
        this.description = description;
    }

    public String getErrorCode() {
        return name();
    }

    public String getDescription() {
        return description;
    }
}
