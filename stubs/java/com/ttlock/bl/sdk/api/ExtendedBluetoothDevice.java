// Stand-in of the TTLock SDK: see README.
package com.ttlock.bl.sdk.api;

/** A lock or gateway as the phone's radio hears it. */
public abstract class ExtendedBluetoothDevice {
    private final String name, address;
    private final int protocolVersion;

    protected ExtendedBluetoothDevice(String name, String address, int protocolVersion) {
        this.name = name;
        this.address = address;
        this.protocolVersion = protocolVersion;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    /** Not yet set up by its owner, so open to initialisation. */
    public abstract boolean isSettingMode();
}
