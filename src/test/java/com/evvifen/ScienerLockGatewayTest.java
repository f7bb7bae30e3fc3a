package com.evvifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import com.ttlock.bl.sdk.gateway.api.StandInGateway;
import com.ttlock.bl.sdk.gateway.model.ConfigureGatewayInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ScienerLockGatewayTest {
    private final ReactHostExample host = new ReactHostExample();
    private final StandInGateway gateway = new StandInGateway("Hall", "C2:00:00:00:00:01", "G2", "1.0", "2.1.0");

    @Before
    public void setUp() throws Exception {
        StandInGateway.IN_RANGE.add(gateway);
        call("setupGatewayBluetooth");
    }

    private String call(String method, Object... args) throws Exception {
        return host.call("ScienerLock", method, args);
    }

    @Test
    public void gatewayIsScannedConnectedAndConfiguredWithTheWifiTrimmed() throws Exception {
        host.phone("Home", "02:00:00:00:00:01", true, true);
        host.out.clear();
        call("startScanGateway");
        // This is call 1 because setUp's call was 0, and out was cleared, so only the scan's
        // result and its one event remain.
        assertEquals(Arrays.asList("1 resolve success",
                "event GetGatewayScanModel {lockName=Hall, lockMac=C2:00:00:00:00:01, lockVersion=3, isInit=false}"),
                host.out);
        call("stopGatewayScan");
        // Added after the scan stopped. Each later call idles the main thread for a second, so a
        // scan still running would report it, which the last check rules out.
        StandInGateway.IN_RANGE.add(new StandInGateway("Late", "C2:00:00:00:00:02", "G2", "1.0", "2.1.0"));
        assertEquals("resolve Success", call("connectGateway", 0));
        // The padded values show the trimming: ssid and Wi-Fi password arrive trimmed, while user
        // password and plug name stay as passed.
        assertEquals("resolve G2|1.0|2.1.0", call("configureGateways", 7, " pw ", " Home ", " secret ", " Hall "));
        ConfigureGatewayInfo info = gateway.configured;
        assertEquals("7| pw |Home|secret| Hall ",
                info.uid + "|" + info.userPwd + "|" + info.ssid + "|" + info.wifiPwd + "|" + info.plugName);
        assertFalse(host.out.toString().contains("Late"));
    }

    @Test
    public void setupAlwaysAsksToEnableBluetooth() {
        // No phone() call comes first, so the request checked is the one started by setUp's call.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE,
                shadowOf(host.activity).getNextStartedActivity().getAction());
    }

    @Test
    public void scanWithoutFineLocationRejectsAndEmitsNothing() throws Exception {
        host.phone("Home", "02:00:00:00:00:01", true, false);
        host.out.clear();
        call("startScanGateway");
        assertEquals(Collections.singletonList("1 reject NO_PERMISSION Fine location permission is not granted"), host.out);
    }

    @Test
    public void gatewayGoneFromRangeRejectsConnectAndConfigure() throws Exception {
        host.phone("Home", "02:00:00:00:00:01", true, true);
        call("startScanGateway");
        // Emptied after the scan, so the gateway found is gone when connect and configure run.
        StandInGateway.IN_RANGE.clear();
        assertEquals("reject Disconnect", call("connectGateway", 0));
        assertEquals("reject No gateway in range is connected", call("configureGateways", 7, "pw", "Home", "s", "Hall"));
    }
}
