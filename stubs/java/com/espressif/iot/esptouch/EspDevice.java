// Stand-in device, no ESP-Touch type: a plain ESP device that the host example and the tests put in
// range. See README.
package com.espressif.iot.esptouch;

import java.util.ArrayList;
import java.util.List;

public class EspDevice {
    /** The ESP devices that the phone's Wi-Fi reaches. */
    public static final List<EspDevice> IN_RANGE = new ArrayList<>();

    /** Waiting for a Wi-Fi name and password, as after the device's smart-config button. */
    public boolean smartConfigMode = true;
    /** The Wi-Fi that the device was given, null until then. */
    public String ssid, bssid, password;
}
