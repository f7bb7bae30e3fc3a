// Stand-in of the TTLock SDK: see README.
// No SDK type: what the lock and the gateway client share.
package com.ttlock.bl.sdk.api;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public abstract class BluetoothClient {
    private static final long ADVERTISING_INTERVAL_MS = 1000;
    /** Kept by prepareBTService; null until then. */
    private Context context;
    /** The scan running now, null when none: stopping it drops its rounds not yet heard. */
    private Object scan;

    public void prepareBTService(Context context) {
        this.context = context;
    }

    public boolean isBLEEnabled(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Only asks the user; switches nothing on. */
    public void requestBleEnable(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        }
    }

    /** Whether a call can reach a device: the service is prepared and Bluetooth is on. */
    protected boolean ready() {
        return context != null && isBLEEnabled(context);
    }

    /**
     * Starts a scan: on the main thread, each device in range is heard at once and again at each
     * advertising interval, as a radio hears the same device again and again. False when not ready.
     */
    protected <T extends ExtendedBluetoothDevice> boolean scan(List<T> inRange, Consumer<T> heard) {
        if (!ready()) {
            return false;
        }
        Object thisScan = scan = new Object();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (scan == thisScan) {
                    new ArrayList<>(inRange).forEach(heard);
                    handler.postDelayed(this, ADVERTISING_INTERVAL_MS);
                }
            }
        });
        return true;
    }

    protected void stopScan() {
        scan = null;
    }
}
