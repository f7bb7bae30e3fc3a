// Stand-in of the TTLock SDK: see README.
// It works on the stand-in gateways in range (StandInGateway).
package com.ttlock.bl.sdk.gateway.api;

import com.ttlock.bl.sdk.api.BluetoothClient;
import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice;
import com.ttlock.bl.sdk.gateway.callback.ConnectCallback;
import com.ttlock.bl.sdk.gateway.callback.InitGatewayCallback;
import com.ttlock.bl.sdk.gateway.callback.ScanGatewayCallback;
import com.ttlock.bl.sdk.gateway.model.ConfigureGatewayInfo;
import com.ttlock.bl.sdk.gateway.model.GatewayError;

public class GatewayClient extends BluetoothClient {
    private static final GatewayClient DEFAULT = new GatewayClient();
    /** The scan error code when Bluetooth is off or not prepared. */
    private static final int SCAN_BLUETOOTH_OFF = 1;
    private StandInGateway connected;

    public static GatewayClient getDefault() {
        return DEFAULT;
    }

    public void startScanGateway(ScanGatewayCallback callback) {
        if (!scan(StandInGateway.IN_RANGE, callback::onScanGatewaySuccess)) {
            callback.onScanFailed(SCAN_BLUETOOTH_OFF);
        }
    }

    public void stopScanGateway() {
        stopScan();
    }

    /** Connects to a gateway in range; any other is reported as disconnected. */
    public void connectGateway(ExtendedBluetoothDevice device, ConnectCallback callback) {
        connected = ready() && StandInGateway.IN_RANGE.contains(device) ? (StandInGateway) device : null;
        if (connected == null) {
            callback.onDisconnected();
        } else {
            callback.onConnectSuccess(device);
        }
    }

    /** Sets up the connected gateway, which answers with what it tells of itself. */
    public void initGateway(ConfigureGatewayInfo info, InitGatewayCallback callback) {
        if (!ready()) {
            callback.onFail(GatewayError.BLUETOOTH_OFF);
        } else if (!StandInGateway.IN_RANGE.contains(connected)) {
            callback.onFail(GatewayError.NOT_CONNECTED);
        } else {
            connected.configured = info;
            callback.onInitGatewaySuccess(connected.info);
        }
    }
}
