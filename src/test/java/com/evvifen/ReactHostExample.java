package com.evvifen;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.espressif.iot.esptouch.EspDevice;
import com.evvifen.esptouch.EspTouchPackage;
import com.evvifen.scienerlock.ScienerLockPackage;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.ttlock.bl.sdk.api.StandInLock;
import com.ttlock.bl.sdk.gateway.api.StandInGateway;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Does React Native's part for the two modules: creates them through their packages, calls their
 * methods as the bridge does and prints each result and event. Run it as
 * mvn test -Dtest=ReactHostExample -Dcalls='[["ScienerLock","setupBluetooth"], …]' (see README).
 * The tests use its host part.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactHostExample {
    final Application app = RuntimeEnvironment.getApplication();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final Map<String, NativeModule> modules = new HashMap<>();
    /** What each call resolved, null where it did not: "$N" in the calls stands for entry N. */
    final List<Object> resolved = new ArrayList<>();
    /** Each line printed. */
    final List<String> out = new ArrayList<>();

    public ReactHostExample() {
        ReactApplicationContext context = new ReactApplicationContext(app) {
            @Override
            public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
                return jsInterface.cast((RCTDeviceEventEmitter) (name, data) -> print("event " + name + " " + data));
            }
        };
        context.onHostResume(activity);
        for (ReactPackage reactPackage : new ReactPackage[] {new EspTouchPackage(), new ScienerLockPackage()}) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                modules.put(module.getName(), module);
            }
        }
        StandInLock.IN_RANGE.clear();
        StandInGateway.IN_RANGE.clear();
        EspDevice.IN_RANGE.clear();
    }

    void print(String line) {
        out.add(line);
        System.out.println(line);
    }

    /** The phone's world: its Wi-Fi, Bluetooth on or off, fine location granted or not. */
    void phone(String ssid, String bssid, boolean bluetooth, boolean location) {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID(ssid);
        shadowOf(wifi).setBSSID(bssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetooth);
        if (location) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Calls a module's @ReactMethod as the bridge does, with a Promise where it takes one, lets the
     * main thread run for a second, and returns the line printed for the outcome: "resolve …",
     * "reject CODE message", "throw …", or "" when nothing settled.
     */
    String call(String moduleName, String methodName, Object... args) throws IllegalAccessException {
        NativeModule module = modules.get(moduleName);
        int number = resolved.size();
        resolved.add(null);
        String[] outcome = {""};
        Promise promise = new Promise() {
            @Override
            public void resolve(Object value) {
                resolved.set(number, value);
                settle("resolve " + value);
            }

            @Override
            public void reject(String code, String message, Throwable throwable) {
                settle("reject " + code + " " + message);
            }

            @Override
            public void reject(String message) {
                settle("reject " + message);
            }

            private void settle(String line) {
                if (!outcome[0].isEmpty()) {
                    return; // As in React Native, a promise settles once.
                }
                outcome[0] = line;
                print(number + " " + line);
            }
        };
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)) {
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    Object arg = i < args.length ? args[i] : promise;
                    if (arg instanceof String && ((String) arg).matches("\\$\\d+")) {
                        arg = resolved.get(Integer.parseInt(((String) arg).substring(1)));
                    }
                    values[i] = arg instanceof Number && types[i] == Integer.class ? ((Number) arg).intValue() : arg;
                }
                try {
                    method.invoke(module, values);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                } catch (InvocationTargetException e) {
                    outcome[0] = "throw " + e.getCause();
                    print(number + " " + outcome[0]);
                }
                return outcome[0];
            }
        }
        throw new IllegalArgumentException("No @ReactMethod " + moduleName + "." + methodName);
    }

    /** The devices that property key lists as NAME=MAC,NAME=MAC; none where it is empty. */
    private static List<String[]> devices(String key, String otherwise) {
        List<String[]> devices = new ArrayList<>();
        for (String device : System.getProperty(key, otherwise).split(",")) {
            if (device.contains("=")) {
                devices.add(device.split("="));
            }
        }
        return devices;
    }

    /** Puts the world in place from -D properties, then runs the calls of -Dcalls in order. */
    @Test
    public void run() throws Exception {
        phone(System.getProperty("ssid", "Home"), System.getProperty("bssid", "02:00:00:00:00:01"),
                Boolean.parseBoolean(System.getProperty("bluetooth", "true")),
                Boolean.parseBoolean(System.getProperty("location", "true")));
        for (String[] lock : devices("locks", "Front door=C1:00:00:00:00:01")) {
            StandInLock.IN_RANGE.add(new StandInLock(lock[0], lock[1]));
        }
        for (String[] gateway : devices("gateways", "Hall gateway=C2:00:00:00:00:01")) {
            StandInGateway.IN_RANGE.add(new StandInGateway(gateway[0], gateway[1], "G2", "1.0", "2.1.0"));
        }
        if (Boolean.parseBoolean(System.getProperty("esp", "true"))) {
            EspDevice.IN_RANGE.add(new EspDevice());
        }
        JSONArray calls = new JSONArray(System.getProperty("calls", "[]"));
        for (int i = 0; i < calls.length(); i++) {
            JSONArray call = calls.getJSONArray(i);
            Object[] args = new Object[call.length() - 2];
            for (int j = 0; j < args.length; j++) {
                args[j] = call.isNull(j + 2) ? null : call.get(j + 2);
            }
            print(i + " call " + call);
            call(call.getString(0), call.getString(1), args);
        }
    }
}
