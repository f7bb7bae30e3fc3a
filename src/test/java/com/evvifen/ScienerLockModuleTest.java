package com.evvifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import com.ttlock.bl.sdk.api.StandInLock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ScienerLockModuleTest {
    private static final String MAC = "C1:00:00:00:00:01";
    private final ReactHostExample host = new ReactHostExample();
    private final StandInLock lock = new StandInLock("Door", MAC);
    private Object lockData;

    /** As the app starts: setupBluetooth, a scan, initLock of the first lock found. */
    @Before
    public void setUp() throws Exception {
        host.phone("Home", "02:00:00:00:00:01", true, true);
        StandInLock.IN_RANGE.add(lock);
        call("setupBluetooth");
        call("startScan");
        call("initLock", 0);
        lockData = host.resolved.get(2);
    }

    private String call(String method, Object... args) throws Exception {
        return host.call("ScienerLock", method, args);
    }

    @Test
    public void scanEmitsEachLockOnceAndANewScanRestartsTheIndexes() throws Exception {
        // The stub's initLock resolves the UUID it stored as the lock's lockData, so equality
        // shows the module resolved that same string.
        assertEquals(lock.lockData, lockData);
        StandInLock gate = new StandInLock("Gate", "C1:00:00:00:00:02");
        // Put first in range, so each scan round hears Gate before Door, and the events below list
        // it first.
        StandInLock.IN_RANGE.add(0, gate);
        host.out.clear();
        call("startScan");
        // The events checked below come from startScan's one-second idle, in which the stub's
        // first scan round runs before this stop.
        call("stopScan");
        StandInLock.IN_RANGE.add(new StandInLock("Late", "C1:00:00:00:00:03"));
        call("stopScan"); // a second passes: a scan still running would hear the late lock
        // Door, initialised in setUp, is expected with isInit=true, and Gate, never initialised,
        // with false.
        assertEquals(Arrays.asList(
                "event GetScanModel {lockName=Gate, lockMac=C1:00:00:00:00:02, lockVersion=3, isInit=false}",
                "event GetScanModel {lockName=Door, lockMac=" + MAC + ", lockVersion=3, isInit=true}"), host.out);
        // Index 0 now means Gate, the first lock of the new scan, so this resolves Gate's fresh
        // lockData. Index 1 is Door, which already holds lockData, so the stub refuses it with
        // NOT_IN_SETTING_MODE.
        String line = call("initLock", 0);
        assertEquals("resolve " + gate.lockData, line);
        assertEquals("reject NOT_IN_SETTING_MODE The lock is not in setting mode", call("initLock", 1));
    }

    @Test
    public void unlockAndLockAreInTheRecords() throws Exception {
        // The stub's controlLock logs action 3 for the unlock and 6 for the lock, in call order.
        // The pattern below expects them in that order with any timestamps.
        assertEquals("resolve success", call("startUnlock", lockData, MAC));
        assertEquals("resolve success", call("startLock", lockData, MAC));
        assertTrue(call("getLockRecords", lockData, MAC)
                .matches("resolve \\[\\{\"action\":3,\"time\":\\d+},\\{\"action\":6,\"time\":\\d+}]"));
    }

    @Test
    public void bluetoothOffAsksToEnableItAndRejectsWithTheCode() throws Exception {
        // Turned off after setUp, so the stub's readiness check fails before the lock lookup and
        // answers BLUETOOTH_OFF.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        assertEquals("reject BLUETOOTH_OFF Bluetooth is off, or its service is not prepared",
                call("startUnlock", lockData, MAC));
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE,
                shadowOf(host.activity).getNextStartedActivity().getAction());
    }

    @Test
    public void resetRefusesTheOldLockDataAndTheLockCanBeInitialisedAgain() throws Exception {
        // Reset sets the stub lock's lockData back to null, which is setting mode. The old
        // lockData then matches no lock in range, so startLock gets NO_LOCK.
        assertEquals("resolve success", call("resetLockWithLockData", lockData, MAC));
        assertEquals("reject NO_LOCK No such lock in range", call("startLock", lockData, MAC));
        // After a fresh scan, initLock 0 finds the reset lock in setting mode and gives it a new
        // UUID as lockData.
        call("startScan");
        String line = call("initLock", 0);
        assertEquals("resolve " + lock.lockData, line);
    }

    @Test
    public void clockIsSetAndReadToTheMinuteInTheDefaultTimeZone() throws Exception {
        // The zone is UTC+8, and the first timestamp is a midnight in UTC, so it reads 08:00 here.
        // The second timestamp is 86400000 ms, one day, later. Note that setLockClock takes the
        // timestamp first, while setLockTimeWithTimestamp takes lockData first.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        assertEquals("resolve success", call("setLockClock", "1767225600000", lockData, MAC));
        assertEquals("resolve 2026/01/01 08:00", call("getLockClock", lockData, MAC));
        assertEquals("resolve success", call("setLockTimeWithTimestamp", lockData, "1767312000000", MAC));
        assertEquals("resolve 2026/01/02 08:00", call("getLockClock", lockData, MAC));
    }

    @Test
    public void cardsPasscodesAndFingerprintsAreAddedAndDeletedOnce() throws Exception {
        // setUp made calls 0 to 2, so these are calls 3 to 6 and addFingerprint is call 7. The
        // stub's cards and fingerprints share one counter, so the card gets 1 and the fingerprint
        // 2.
        assertEquals("resolve 1", call("addICCardStartDate", "0", "1", lockData, MAC));
        assertEquals("resolve success", call("deleteICCardNumber", lockData, "1", MAC));
        assertEquals("resolve 123456", call("addCustomPasscode", lockData, "0", "1", "123456", MAC));
        assertEquals("resolve success", call("deleteKeyboardPasscode", lockData, "123456", MAC));
        host.out.clear();
        call("addFingerprintStartDate", "0", "1", lockData, MAC);
        // One event per press: the stub asks for four presses and reports each one before the
        // number resolves.
        assertEquals(Arrays.asList("event GetFingerprintCurrentCount 1", "event GetFingerprintCurrentCount 2",
                "event GetFingerprintCurrentCount 3", "event GetFingerprintCurrentCount 4", "7 resolve 2"), host.out);
        assertEquals("resolve success", call("deleteFingerprintNumber", lockData, "2", MAC));
        // Each of these was deleted above, so the second delete finds nothing and the stub fails
        // with NOT_HELD.
        String notHeld = "reject NOT_HELD The lock holds no such passcode, card or fingerprint";
        assertEquals(notHeld, call("deleteICCardNumber", lockData, "1", MAC));
        assertEquals(notHeld, call("deleteKeyboardPasscode", lockData, "123456", MAC));
        assertEquals(notHeld, call("deleteFingerprintNumber", lockData, "2", MAC));
    }

    @Test
    public void settingsAreKeptByTheLock() throws Exception {
        assertEquals("resolve success", call("setRemoteUnlockSwitch", true, lockData, MAC));
        assertEquals("resolve true", call("getRemoteUnlockSwitchState", lockData, MAC));
        assertEquals("resolve success", call("configPassageMode", lockData, "[1,7]", 480, 1080, MAC));
        assertEquals("Weekly [1,7] 480-1080", lock.passageMode.toString());
        assertEquals("resolve success", call("setAutoLockTime", lockData, 5, MAC));
        assertEquals(5, lock.autoLockSeconds);
        // The stub drew a seven-digit admin passcode, 1000000 to 9999999, at initLock. These calls
        // pass lockData alone, and the host gives the promise to every parameter past the
        // arguments.
        assertEquals("resolve " + lock.adminPasscode, call("getAdminPasscode", lockData));
        assertEquals("resolve success", call("modifyAdminPasscode", lockData, "7654321"));
        assertEquals("resolve 7654321", call("getAdminPasscode", lockData));
    }
}
