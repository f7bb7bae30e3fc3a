// Stand-in device, no TTLock SDK type: a plain gateway that the host example and the tests put in
// range. See README.
package com.ttlock.bl.sdk.gateway.api;

import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice;
import com.ttlock.bl.sdk.gateway.model.ConfigureGatewayInfo;
import com.ttlock.bl.sdk.gateway.model.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class StandInGateway extends ExtendedBluetoothDevice {
    /** The gateways that the phone's radio reaches. */
    public static final List<StandInGateway> IN_RANGE = new ArrayList<>();

    public final DeviceInfo info = new DeviceInfo();
    /** What the gateway was set up with; null in setting mode. */
    public ConfigureGatewayInfo configured;

    public StandInGateway(String name, String mac, String model, String hardware, String firmware) {
        super(name, mac, 3);
        info.modelNum = model;
        info.hardwareRevision = hardware;
        info.firmwareRevision = firmware;
    }

    @Override
    public boolean isSettingMode() {
        return configured == null;
    }
}
