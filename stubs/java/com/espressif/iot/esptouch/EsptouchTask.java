// Stand-in of the ESP-Touch library: see README.
// No traffic is sent: the task hands the Wi-Fi to the stand-in devices in range (EspDevice).
package com.espressif.iot.esptouch;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class EsptouchTask {
    private final String apSsid, apBssid, apPassword;

    public EsptouchTask(String apSsid, String apBssid, String apPassword, Context context) {
        this.apSsid = apSsid;
        this.apBssid = apBssid;
        this.apPassword = apPassword;
    }

    /** Broadcast or multicast: the same to the stand-in devices. */
    public void setPackageBroadcast(boolean broadcast) {
    }

    /**
     * Configures up to expectTaskResultCount devices in smart-config mode, a successful result each;
     * with none, one unsuccessful result, as when the real task times out.
     */
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        List<IEsptouchResult> results = new ArrayList<>();
        for (EspDevice device : EspDevice.IN_RANGE) {
            if (device.smartConfigMode && results.size() < expectTaskResultCount) {
                device.ssid = apSsid;
                device.bssid = apBssid;
                device.password = apPassword;
                device.smartConfigMode = false;
                results.add(new Result(true));
            }
        }
        if (results.isEmpty()) {
            results.add(new Result(false));
        }
        return results;
    }

    private static class Result implements IEsptouchResult {
        private final boolean suc;

        Result(boolean suc) {
            this.suc = suc;
        }

        @Override
        public boolean isSuc() {
            return suc;
        }

        /** Nothing here cancels a task. */
        @Override
        public boolean isCancelled() {
            return false;
        }
    }
}
