// Stand-in device, no TTLock SDK type: a plain lock that the host example and the tests put in range.
// See README.
package com.ttlock.bl.sdk.api;

import com.ttlock.bl.sdk.entity.PassageModeConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInLock extends ExtendedBluetoothDevice {
    /** The locks that the phone's radio reaches. */
    public static final List<StandInLock> IN_RANGE = new ArrayList<>();

    /** What the lock accepts from its owner since it was initialised; null in setting mode. */
    public String lockData;
    public String adminPasscode;
    /** The lock's clock less the phone's, in milliseconds. */
    public long clockOffset;
    public boolean remoteUnlock;
    public int autoLockSeconds;
    public PassageModeConfig passageMode;
    /** Passcodes, card and fingerprint numbers, each with its validity: {start, end}. */
    public final Map<String, long[]> passcodes = new HashMap<>(), cards = new HashMap<>(),
            fingerprints = new HashMap<>();
    /** Each unlock and lock, as JSON objects. */
    public final List<String> log = new ArrayList<>();
    /** The last card or fingerprint number that the lock gave. */
    public long lastNumber;

    public StandInLock(String name, String mac) {
        super(name, mac, 3);
    }

    @Override
    public boolean isSettingMode() {
        return lockData == null;
    }

    public long clock() {
        return System.currentTimeMillis() + clockOffset;
    }
}
