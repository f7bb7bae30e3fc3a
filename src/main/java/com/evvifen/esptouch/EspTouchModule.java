/*
 * React Native module that gives JavaScript the current Wi-Fi network and runs ESPTouch
 * provisioning. fetchNetInfo sends its answer as a GetNetInfo event rather than a return value.
 * initWithApSsid runs one provisioning task and settles the promise with success or an error code.
 * Both methods use the static context set by the constructor, so a module must exist first.
 */
package com.evvifen.esptouch;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class EspTouchModule extends ReactContextBaseJavaModule {

    private WifiManager mWifiManager;
    /**
     * Static, so every instance and sendEvent use the context of the most recently constructed
     * module.
     */
    private static ReactApplicationContext reactContext;

    private void sendEvent(String eventName, Object params) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    @Override
    public String getName() {
        return "EspTouch";
    }

    EspTouchModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    @ReactMethod
    public void fetchNetInfo() {
        Context context = reactContext.getApplicationContext();
        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = mWifiManager.getConnectionInfo();
        // With no connection info, no event is emitted and JavaScript hears nothing.
        if (info != null) {
            WritableMap params = Arguments.createMap();
            // Android wraps the SSID in double quotes; stripping them turns "\"Home\"" into
            // "Home".
            params.putString("ssid", info.getSSID().replace("\"", ""));
            params.putString("bssid", info.getBSSID());
            sendEvent("GetNetInfo", params);
        }
    }

    @ReactMethod
    public void initWithApSsid(String apSsid, String apBssid, String apPassword, Promise promise) {
        Context context = reactContext.getApplicationContext();
        EsptouchTask task = new EsptouchTask(apSsid, apBssid, apPassword, context);
        task.setPackageBroadcast(false);
        // Asks for one device and reads the first entry of the returned list.
        IEsptouchResult result = task.executeForResults(1).get(0);
        // Checked before success, so a cancelled run rejects with IS_CANCEL rather than IS_FAIL.
        if (result.isCancelled()) {
            promise.reject("IS_CANCEL", "Task is cancelled and no results received", (Throwable) null);
            return;
        }
        if (result.isSuc()) {
            promise.resolve("success");
        } else {
            promise.reject("IS_FAIL", "Not found any devices,or location not turned on can't get Wi-Fi information",
                    (Throwable) null);
        }
    }
}
