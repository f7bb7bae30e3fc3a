// Stand-in of the TTLock SDK: see README.
package com.ttlock.bl.sdk.gateway.model;

/** What a gateway tells of itself. */
public class DeviceInfo {
    public String modelNum, hardwareRevision, firmwareRevision;
}
