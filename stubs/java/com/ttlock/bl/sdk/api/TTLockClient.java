// Stand-in of the TTLock SDK: see README.
// It works on the stand-in locks in range (StandInLock) and finds each lock from its lockData: the
// lock MAC that the calls take is not needed for that.
package com.ttlock.bl.sdk.api;

import com.ttlock.bl.sdk.callback.AddFingerprintCallback;
import com.ttlock.bl.sdk.callback.AddICCardCallback;
import com.ttlock.bl.sdk.callback.ControlLockCallback;
import com.ttlock.bl.sdk.callback.CreateCustomPasscodeCallback;
import com.ttlock.bl.sdk.callback.DeleteFingerprintCallback;
import com.ttlock.bl.sdk.callback.DeleteICCardCallback;
import com.ttlock.bl.sdk.callback.DeletePasscodeCallback;
import com.ttlock.bl.sdk.callback.GetAdminPasscodeCallback;
import com.ttlock.bl.sdk.callback.GetLockTimeCallback;
import com.ttlock.bl.sdk.callback.GetOperationLogCallback;
import com.ttlock.bl.sdk.callback.GetRemoteUnlockStateCallback;
import com.ttlock.bl.sdk.callback.InitLockCallback;
import com.ttlock.bl.sdk.callback.LockCallback;
import com.ttlock.bl.sdk.callback.ModifyAdminPasscodeCallback;
import com.ttlock.bl.sdk.callback.ResetLockCallback;
import com.ttlock.bl.sdk.callback.ScanLockCallback;
import com.ttlock.bl.sdk.callback.SetAutoLockingPeriodCallback;
import com.ttlock.bl.sdk.callback.SetLockTimeCallback;
import com.ttlock.bl.sdk.callback.SetPassageModeCallback;
import com.ttlock.bl.sdk.callback.SetRemoteUnlockSwitchCallback;
import com.ttlock.bl.sdk.entity.ControlLockResult;
import com.ttlock.bl.sdk.entity.LockError;
import com.ttlock.bl.sdk.entity.PassageModeConfig;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

public class TTLockClient extends BluetoothClient {
    private static final TTLockClient DEFAULT = new TTLockClient();
    /** How often a finger is pressed on the lock to add a fingerprint. */
    private static final int FINGERPRINT_PRESSES = 4;
    private final SecureRandom random = new SecureRandom();

    public static TTLockClient getDefault() {
        return DEFAULT;
    }

    /** Runs action on the lock in range that accepts lockData, or fails the callback. */
    private void withLock(String lockData, LockCallback callback, Consumer<StandInLock> action) {
        StandInLock lock = StandInLock.IN_RANGE.stream()
                .filter(inRange -> inRange.lockData != null && inRange.lockData.equals(lockData))
                .findFirst().orElse(null);
        if (!ready()) {
            callback.onFail(LockError.BLUETOOTH_OFF);
        } else if (lock == null) {
            callback.onFail(LockError.NO_LOCK);
        } else {
            action.accept(lock);
        }
    }

    /** Removes key from what the lock holds, or fails when it holds no such key. */
    private void delete(Map<String, long[]> held, String key, LockCallback callback, Runnable success) {
        if (held.remove(key) == null) {
            callback.onFail(LockError.NOT_HELD);
        } else {
            success.run();
        }
    }

    public void startScanLock(ScanLockCallback callback) {
        if (!scan(StandInLock.IN_RANGE, callback::onScanLockSuccess)) {
            callback.onFail(LockError.BLUETOOTH_OFF);
        }
    }

    public void stopScanLock() {
        stopScan();
    }

    public void initLock(ExtendedBluetoothDevice device, InitLockCallback callback) {
        if (!ready()) {
            callback.onFail(LockError.BLUETOOTH_OFF);
        } else if (!StandInLock.IN_RANGE.contains(device)) {
            callback.onFail(LockError.NO_LOCK);
        } else if (!device.isSettingMode()) {
            callback.onFail(LockError.NOT_IN_SETTING_MODE);
        } else {
            StandInLock lock = (StandInLock) device;
            lock.adminPasscode = String.valueOf(1000000 + random.nextInt(9000000));
            lock.lockData = UUID.randomUUID().toString();
            callback.onInitLockSuccess(lock.lockData);
        }
    }

    /** Back to setting mode, holding nothing of its former owner. */
    public void resetLock(String lockData, String lockMac, ResetLockCallback callback) {
        withLock(lockData, callback, lock -> {
            lock.lockData = null;
            lock.passcodes.clear();
            lock.cards.clear();
            lock.fingerprints.clear();
            lock.log.clear();
            callback.onResetLockSuccess();
        });
    }

    /** controlAction 3 unlocks, 6 locks; the lock logs each. */
    public void controlLock(int controlAction, String lockData, String lockMac, ControlLockCallback callback) {
        withLock(lockData, callback, lock -> {
            lock.log.add("{\"action\":" + controlAction + ",\"time\":" + lock.clock() + "}");
            callback.onControlLockSuccess(new ControlLockResult());
        });
    }

    /** The whole log as a JSON array, whatever the logType. */
    public void getOperationLog(int logType, String lockData, String lockMac, GetOperationLogCallback callback) {
        withLock(lockData, callback, lock -> callback.onGetLogSuccess("[" + String.join(",", lock.log) + "]"));
    }

    public void setLockTime(long timestamp, String lockData, String lockMac, SetLockTimeCallback callback) {
        withLock(lockData, callback, lock -> {
            lock.clockOffset = timestamp - System.currentTimeMillis();
            callback.onSetTimeSuccess();
        });
    }

    public void getLockTime(String lockData, String lockMac, GetLockTimeCallback callback) {
        withLock(lockData, callback, lock -> callback.onGetLockTimeSuccess(lock.clock()));
    }

    /** The lock reads the card held to it and gives its number. */
    public void addICCard(long startDate, long endDate, String lockData, String lockMac, AddICCardCallback callback) {
        withLock(lockData, callback, lock -> {
            callback.onEnterAddMode();
            // No card is awaited here: the number is the lock's next count, shared with
            // fingerprints. The SDK instead reports the number read from the card presented.
            lock.cards.put(String.valueOf(++lock.lastNumber), new long[] {startDate, endDate});
            callback.onAddICCardSuccess(lock.lastNumber);
        });
    }

    public void deleteICCard(String lockData, String cardNumber, String lockMac, DeleteICCardCallback callback) {
        withLock(lockData, callback, lock -> delete(lock.cards, cardNumber, callback, callback::onDeleteICCardSuccess));
    }

    public void createCustomPasscode(String lockData, long startDate, long endDate, String passcode, String lockMac,
            CreateCustomPasscodeCallback callback) {
        withLock(lockData, callback, lock -> {
            lock.passcodes.put(passcode, new long[] {startDate, endDate});
            callback.onCreateCustomPasscodeSuccess(passcode);
        });
    }

    public void deletePasscode(String lockData, String passcode, String lockMac, DeletePasscodeCallback callback) {
        withLock(lockData, callback, lock -> delete(lock.passcodes, passcode, callback, callback::onDeletePasscodeSuccess));
    }

    /** The lock takes FINGERPRINT_PRESSES presses of the finger, then gives its number. */
    public void addFingerprint(long startDate, long endDate, String lockData, String lockMac,
            AddFingerprintCallback callback) {
        withLock(lockData, callback, lock -> {
            callback.onEnterAddMode(FINGERPRINT_PRESSES);
            // All presses are reported at once here, whereas the SDK reports each one as the
            // finger is placed on the lock.
            for (int press = 1; press <= FINGERPRINT_PRESSES; press++) {
                callback.onCollectFingerprint(press);
            }
            lock.fingerprints.put(String.valueOf(++lock.lastNumber), new long[] {startDate, endDate});
            callback.onAddFingerpintFinished(lock.lastNumber);
        });
    }

    public void deleteFingerprint(String lockData, String fingerprintNumber, String lockMac,
            DeleteFingerprintCallback callback) {
        withLock(lockData, callback,
                lock -> delete(lock.fingerprints, fingerprintNumber, callback, callback::onDeleteFingerprintSuccess));
    }

    public void getRemoteUnlockSwitchState(String lockData, String lockMac, GetRemoteUnlockStateCallback callback) {
        withLock(lockData, callback, lock -> callback.onGetRemoteUnlockSwitchStateSuccess(lock.remoteUnlock));
    }

    /** Answers with the lockData that the lock goes on accepting. */
    public void setRemoteUnlockSwitchState(boolean enable, String lockData, String lockMac,
            SetRemoteUnlockSwitchCallback callback) {
        withLock(lockData, callback, lock -> {
            lock.remoteUnlock = enable;
            callback.onSetRemoteUnlockSwitchSuccess(lock.lockData);
        });
    }

    public void setPassageMode(PassageModeConfig config, String lockData, String lockMac, SetPassageModeCallback callback) {
        withLock(lockData, callback, lock -> {
            lock.passageMode = config;
            callback.onSetPassageModeSuccess();
        });
    }

    public void setAutomaticLockingPeriod(int seconds, String lockData, String lockMac,
            SetAutoLockingPeriodCallback callback) {
        withLock(lockData, callback, lock -> {
            lock.autoLockSeconds = seconds;
            callback.onSetAutoLockingPeriodSuccess();
        });
    }

    public void getAdminPasscode(String lockData, String lockMac, GetAdminPasscodeCallback callback) {
        withLock(lockData, callback, lock -> callback.onGetAdminPasscodeSuccess(lock.adminPasscode));
    }

    public void modifyAdminPasscode(String lockData, String passcode, String lockMac, ModifyAdminPasscodeCallback callback) {
        withLock(lockData, callback, lock -> {
            lock.adminPasscode = passcode;
            callback.onModifyAdminPasscodeSuccess(passcode);
        });
    }
}
