/*
 * Checks the EspTouch module through the test host. fetchNetInfo must emit the phone's Wi-Fi as
 * one GetNetInfo event with a bare SSID. initWithApSsid must reject while no ESP device is in
 * range, then resolve once one is, leaving that device with the SSID, BSSID and password passed.
 */
package com.evvifen;

import static org.junit.Assert.assertEquals;

import com.espressif.iot.esptouch.EspDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class EspTouchModuleTest {
    private final ReactHostExample host = new ReactHostExample();

    @Test
    public void fetchNetInfoEmitsTheSsidWithoutQuotes() throws Exception {
        host.phone("Home", "02:00:00:00:00:01", true, true);
        host.call("EspTouch", "fetchNetInfo");
        assertEquals(Collections.singletonList("event GetNetInfo {ssid=Home, bssid=02:00:00:00:00:01}"), host.out);
    }

    @Test
    public void espTouchGivesTheWifiToTheDeviceInRangeAndFailsWithNone() throws Exception {
        // The host's constructor empties EspDevice.IN_RANGE, so this call reaches no device and
        // the stub task gives its single unsuccessful result.
        assertEquals("reject IS_FAIL Not found any devices,or location not turned on can't get Wi-Fi information",
                host.call("EspTouch", "initWithApSsid", "Home", "02:00:00:00:00:01", "secret"));
        EspDevice device = new EspDevice();
        EspDevice.IN_RANGE.add(device);
        assertEquals("resolve success", host.call("EspTouch", "initWithApSsid", "Home", "02:00:00:00:00:01", "secret"));
        assertEquals("Home 02:00:00:00:00:01 secret", device.ssid + " " + device.bssid + " " + device.password);
    }
}
