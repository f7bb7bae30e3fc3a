/*
 * Connects React Native JavaScript to the lock SDK's TTLockClient and GatewayClient singletons.
 * Each @ReactMethod taking a Promise passes its string arguments to one SDK call and turns the SDK
 * callback into the promise outcome: it resolves with a result or "success", and it rejects with
 * the SDK's error details. Scans follow a different path: each newly seen device goes to JS as an
 * event and is appended to a list. Later calls pick a device by its position in that list, so
 * initLock works on devices from startScan and connectGateway on devices from startScanGateway.
 * Fingerprint enrollment also streams progress events before its promise settles.
 */
package com.evvifen.scienerlock;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice;
import com.ttlock.bl.sdk.api.TTLockClient;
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
import com.ttlock.bl.sdk.entity.PassageModeType;
import com.ttlock.bl.sdk.gateway.api.GatewayClient;
import com.ttlock.bl.sdk.gateway.callback.ConnectCallback;
import com.ttlock.bl.sdk.gateway.callback.InitGatewayCallback;
import com.ttlock.bl.sdk.gateway.callback.ScanGatewayCallback;
import com.ttlock.bl.sdk.gateway.model.ConfigureGatewayInfo;
import com.ttlock.bl.sdk.gateway.model.DeviceInfo;
import com.ttlock.bl.sdk.gateway.model.GatewayError;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public class ScienerLockModule extends ReactContextBaseJavaModule {
    /**
     * The field is static, so each new instance overwrites it. sendEvent and every SDK call use
     * the context of the most recently constructed module.
     */
    private static ReactApplicationContext reactContext;
    private static BluetoothAdapter blueAdp;
    /**
     * Holds the locks found by the current scan, in order of first sighting. initLock's index
     * points into this list, and startScan empties it.
     */
    private LinkedList<ExtendedBluetoothDevice> lockDeviceList = new LinkedList<>();

    /**
     * Plays the same role for gateways: startScanGateway fills it and connectGateway reads it by
     * index.
     */
    private LinkedList<ExtendedBluetoothDevice> gatewayDeviceList = new LinkedList<>();
    private boolean scanGateway;
    private static final int PERMISSIONS_REQUEST_CODE = 1;


    /**
     * React Native builds the module with the application context, and the constructor publishes
     * that context to the static field above.
     */
    ScienerLockModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;


    }
    @Override
    public String getName() {
        // JavaScript reaches the module under this name through NativeModules, so renaming it
        // breaks every JS caller.
        return "ScienerLock";
    }

    /**
     * Emits a device event to JS listeners. params is either a WritableMap, as in the scan events,
     * or a boxed int, as in the fingerprint progress event.
     */
    private void sendEvent(String eventName, Object params)
    {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    @ReactMethod
    public void setupBluetooth() {
        Log.d("setupBluetooth", "setupBluetooth");

        // Prepares the SDK's Bluetooth service with the app context. Every lock method below goes
        // through the same TTLockClient.getDefault() singleton.
        TTLockClient.getDefault().prepareBTService(reactContext);

    }

    @ReactMethod
    public void startUnlock(String newLockData, String key, Promise promise) {
        // When Bluetooth is off, the method asks the user to turn it on through the current
        // activity. It does not wait for the answer: the lock command below is sent right away.
        if (!TTLockClient.getDefault().isBLEEnabled(reactContext)) {
            TTLockClient.getDefault().requestBleEnable(reactContext.getCurrentActivity());
        }
        // 3 = unlock action
        TTLockClient.getDefault().controlLock(3, newLockData, key, new ControlLockCallback() {

            @Override
            public void onControlLockSuccess(ControlLockResult controlLockResult) {
                // The ControlLockResult is discarded, and JS only receives the literal "success".
                promise.resolve("success");
            }

            @Override
            public void onFail(LockError lockError) {

                // Rejects with the SDK error code as the promise code and its description as the
                // message. The same three-part reject repeats in every LockError callback in this
                // class.
                promise.reject(lockError.getErrorCode(), lockError.getDescription(), new Throwable(lockError.getErrorCode()));

            }
        });
    }

    @ReactMethod
    public void startLock(String newLockData, String key, Promise promise) {
        if (!TTLockClient.getDefault().isBLEEnabled(reactContext)) {
            TTLockClient.getDefault().requestBleEnable(reactContext.getCurrentActivity());
        }
        // 6 = lock action
        TTLockClient.getDefault().controlLock(6, newLockData, key, new ControlLockCallback() {

            @Override
            public void onControlLockSuccess(ControlLockResult controlLockResult) {
                promise.resolve("success");
            }

            @Override
            public void onFail(LockError lockError) {

                promise.reject(lockError.getErrorCode(), lockError.getDescription(), new Throwable(lockError.getErrorCode()));

            }
        });
    }

    @ReactMethod
    public void getLockRecords(String newLockData, String key, Promise promise) {

        if (!TTLockClient.getDefault().isBLEEnabled(reactContext)) {
            TTLockClient.getDefault().requestBleEnable(reactContext.getCurrentActivity());
        }

        // Whatever record string the lock returns reaches JS unchanged, and nothing here parses
        // it.
        TTLockClient.getDefault().getOperationLog(0, newLockData, key, new GetOperationLogCallback() {
            @Override
            public void onGetLogSuccess(String record) {
                promise.resolve(record);

            }

            @Override
            public void onFail(LockError lockError) {
                promise.reject(lockError.getErrorCode(), lockError.getDescription(), new Throwable(lockError.getErrorCode()));
            }
        });
    }


    @ReactMethod
    public void setLockTimeWithTimestamp(String newLockData, String timestamp, String key, Promise promise) {
        if (!TTLockClient.getDefault().isBLEEnabled(reactContext)) {
            TTLockClient.getDefault().requestBleEnable(reactContext.getCurrentActivity());
        }

        // The timestamp arrives as a decimal string and is parsed here. A non-numeric value throws
        // NumberFormatException before the SDK is called, so neither callback runs.
        TTLockClient.getDefault().setLockTime(Long.parseLong(timestamp), newLockData, key, new SetLockTimeCallback() {
            @Override
            public void onSetTimeSuccess() {
                promise.resolve("success");
            }

            @Override
            public void onFail(LockError lockError) {
                promise.reject(lockError.getErrorCode(), lockError.getDescription(), new Throwable(lockError.getErrorCode()));
            }
        });
    }

    @ReactMethod
    public void deleteICCardNumber(String newLockData, String serialNumber, String key, Promise promise) {

        // The serial number is forwarded as a string. Unlike the control and time methods, this
        // one makes no Bluetooth-enabled check first.
        TTLockClient.getDefault().deleteICCard(newLockData, serialNumber, key, new DeleteICCardCallback() {
            @Override
            public void onDeleteICCardSuccess() {
                promise.resolve("success");
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.getErrorCode(), error.getDescription(), new Throwable(error.getErrorCode()));
            }
        });
    }

    @ReactMethod
    public void addICCardStartDate(String startDate, String endDate, String newLockData, String key, Promise promise) {
        // Both dates are parsed with Long.parseLong, so a malformed date throws before the card is
        // requested. This method takes the dates first and the lock data after them, the reverse
        // of addCustomPasscode.
        TTLockClient.getDefault().addICCard(Long.parseLong(startDate), Long.parseLong(endDate), newLockData, key, new AddICCardCallback() {
            @Override
            public void onAddICCardSuccess(long cardNumber) {
                // The card number goes to JS as a decimal string. JavaScript numbers lose
                // precision above 2^53, while the string keeps every digit of the long.
                promise.resolve(String.valueOf(cardNumber));
            }

            // Entering add mode reports nothing to JS. The caller learns the outcome only when the
            // promise settles with a card number or an error.
            @Override
            public void onEnterAddMode() {


            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.getErrorCode(), error.getDescription(), new Throwable(error.getErrorCode()));

            }
        });

    }

    @ReactMethod
    public void addCustomPasscode(String newLockData, String startDate, String endDate, String passCode, String key, Promise promise) {
        // The parameter order here is lockData, start, end, passcode, key. Both dates must be
        // numeric strings or parseLong throws before the SDK call.
        TTLockClient.getDefault().createCustomPasscode(newLockData, Long.parseLong(startDate), Long.parseLong(endDate), passCode, key, new CreateCustomPasscodeCallback() {
            @Override
            public void onCreateCustomPasscodeSuccess(String passcode) {
                // String.valueOf on a String returns it unchanged, or the text "null" if the SDK
                // hands back null.
                promise.resolve(String.valueOf(passcode));

            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.getErrorCode(), error.getDescription(), new Throwable(error.getErrorCode()));

            }
        });

    }

    @ReactMethod
    public void deleteKeyboardPasscode(String newLockData, String passcode, String key, Promise promise) {
        TTLockClient.getDefault().deletePasscode(newLockData, passcode, key, new DeletePasscodeCallback() {
            @Override
            public void onDeletePasscodeSuccess() {
               promise.resolve("success");
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.getErrorCode(), error.getDescription(), new Throwable(error.getErrorCode()));
            }
        });

    }

    @ReactMethod
    public void deleteFingerprintNumber(String newLockData, String fingerprintNumber, String key, Promise promise) {
        if (!TTLockClient.getDefault().isBLEEnabled(reactContext)) {
            TTLockClient.getDefault().requestBleEnable(reactContext.getCurrentActivity());
        }

        // The fingerprint number is taken as a string, the same form in which
        // addFingerprintStartDate resolves it.
        TTLockClient.getDefault().deleteFingerprint(newLockData, fingerprintNumber, key, new DeleteFingerprintCallback() {
            @Override
            public void onDeleteFingerprintSuccess() {
                promise.resolve("success");
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.getErrorCode(), error.getDescription(), new Throwable(error.getErrorCode()));
            }
        });
    }

    @ReactMethod
    public void addFingerprintStartDate(String startDate, String endDate, String newLockData, String key, Promise promise) {
        // Enrollment runs across several callbacks on one promise. Progress goes out as events,
        // and only the finish or a failure settles the promise.
        TTLockClient.getDefault().addFingerprint(Long.parseLong(startDate), Long.parseLong(endDate), newLockData, key, new AddFingerprintCallback() {
            @Override
            public void onEnterAddMode(int userCount) {

            }

            @Override
            public void onCollectFingerprint(int fingerprintCurrentCount) {
                // Fires at each collection step with the SDK's running count. JS can listen for
                // GetFingerprintCurrentCount to show progress while the promise is still pending.
                sendEvent("GetFingerprintCurrentCount",fingerprintCurrentCount);
            }

            @Override
            public void onAddFingerpintFinished(long fingerPrintNumber) {
                // The enrolled fingerprint number resolves as a decimal string, for the same
                // precision reason as the IC card number.
                promise.resolve(String.valueOf(fingerPrintNumber));
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.getErrorCode(), error.getDescription(), new Throwable(error.getErrorCode()));

            }
        });
    }

    @ReactMethod
    public void startScan() {
        if (!TTLockClient.getDefault().isBLEEnabled(reactContext)) {
            TTLockClient.getDefault().requestBleEnable(reactContext.getCurrentActivity());
        }
        // The list is cleared before scanning, so positions start again from 0 for this scan. Any
        // index JS kept from an earlier scan no longer refers to the same device.
        lockDeviceList.clear();

        TTLockClient.getDefault().startScanLock(new ScanLockCallback() {
            @Override
            public void onScanLockSuccess(ExtendedBluetoothDevice device) {
                // Duplicates are detected by comparing MAC addresses against every stored device.
                // The loop keeps going after a match, which leaves the result unchanged.
                boolean find = false;
                if (lockDeviceList.size() > 0) {
                    for(int i =0; i< lockDeviceList.size();i++){
                        ExtendedBluetoothDevice oldDevice = lockDeviceList.get(i);
                        if(device.getAddress().equals(oldDevice.getAddress())){
                            find = true;
                        }
                    }
                }

                // Only a device's first sighting emits GetScanModel and is appended. The event
                // goes out just before the append, so a device's index equals the number of events
                // sent before it. For example, sightings A, B, A give two events, with A at index
                // 0 and B at index 1, and the second A is dropped.
                if (!find) {
                    WritableMap map = Arguments.createMap();
                    map.putString("lockName",device.getName());
                    map.putString("lockMac",device.getAddress());
                    map.putString("lockVersion",String.valueOf(device.getProtocolVersion()));
                    // isInit is the negation of isSettingMode: a lock not in setting mode is
                    // reported as true.
                    map.putBoolean("isInit",!device.isSettingMode());
                    sendEvent("GetScanModel", map);
                   lockDeviceList.add(device);
                }
            }

            // Scan failures are swallowed. No event is sent and there is no promise to reject, so
            // JS simply sees no devices.
            @Override
            public void onFail(LockError error) {

            }
        });

    }

    @ReactMethod
    public void stopScan() {
        // Stopping discovery leaves lockDeviceList in place, so indices from the finished scan
        // stay usable by initLock until the next startScan.
        TTLockClient.getDefault().stopScanLock();
    }

    @ReactMethod
    public void stopGatewayScan() {
        GatewayClient.getDefault().stopScanGateway();
    }


    @ReactMethod
    public void initLock(Integer index, Promise promise) {
        // The index is a position in lockDeviceList, numbered in GetScanModel order. An
        // out-of-range index throws IndexOutOfBoundsException before the SDK is called, and a null
        // Integer throws on unboxing.
        TTLockClient.getDefault().initLock(lockDeviceList.get(index), new InitLockCallback() {
            @Override
            public void onInitLockSuccess(String lockData) {

                promise.resolve(lockData);

            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.getErrorCode(), error.getDescription(), new Throwable(error.getErrorCode()));

            }
        });
    }


    @ReactMethod
    public void resetLockWithLockData(String newLockData, String key, Promise promise) {
        // Reset goes straight to the SDK without the Bluetooth-enabled check that most lock
        // methods make.
        TTLockClient.getDefault().resetLock(newLockData, key, new ResetLockCallback() {
            @Override
            public void onResetLockSuccess() {
                promise.resolve("success");

            }

            @Override
            public void onFail(LockError lockError) {
                promise.reject(lockError.getErrorCode(), lockError.getDescription(), new Throwable(lockError.getErrorCode()));

            }
        });
    }

    @ReactMethod
    public void setupGatewayBluetooth() {
        Log.d("setupBluetooth", "setupBluetooth");

        GatewayClient.getDefault().prepareBTService(reactContext);
        // Unlike setupBluetooth, this method always asks to enable Bluetooth, even when it is
        // already on.
        GatewayClient.getDefault().requestBleEnable(reactContext.getCurrentActivity());
    }


    @ReactMethod
    public void startScanGateway(Promise promise) {
        if (!GatewayClient.getDefault().isBLEEnabled(reactContext)) {
            GatewayClient.getDefault().requestBleEnable(reactContext.getCurrentActivity());
        }

        // Without fine location permission the method rejects. It emits no event and leaves the
        // previous gateway list in place.
        if (ContextCompat.checkSelfPermission(
                getCurrentActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            promise.reject("NO_PERMISSION", "Fine location permission is not granted", new Throwable("NO_PERMISSION"));
            return;
        }

        gatewayDeviceList.clear();

        // Discovery mirrors startScan: MAC-based deduplication, one event per new gateway, and an
        // append that fixes the gateway's index for connectGateway.
        GatewayClient.getDefault().startScanGateway(new ScanGatewayCallback() {
            @Override
            public void onScanGatewaySuccess(ExtendedBluetoothDevice device) {
                boolean find = false;
                if (gatewayDeviceList.size() > 0) {
                    for(int i =0; i< gatewayDeviceList.size();i++){
                        ExtendedBluetoothDevice oldDevice = gatewayDeviceList.get(i);
                        if(device.getAddress().equals(oldDevice.getAddress())){
                            find = true;
                        }
                    }
                }

                if (!find) {
                    WritableMap map = Arguments.createMap();
                    // Gateway events reuse the lock key names lockName, lockMac, lockVersion and
                    // isInit, so both event types carry the same fields.
                    map.putString("lockName",device.getName());
                    map.putString("lockMac",device.getAddress());
                    map.putString("lockVersion",String.valueOf(device.getProtocolVersion()));
                    map.putBoolean("isInit",!device.isSettingMode());
                    sendEvent("GetGatewayScanModel", map);
                    gatewayDeviceList.add(device);
                }
            }

            // A scan that fails rejects with the SDK's error code.
            @Override
            public void onScanFailed(int errorCode) {
                promise.reject(String.valueOf(errorCode), "Gateway scan failed", new Throwable(String.valueOf(errorCode)));
            }
        });
        // Resolves once the scan is started; a promise settles once, so a failure reported
        // before this stays the outcome.
        promise.resolve("success");
    }

    @ReactMethod
    public void connectGateway(Integer index, Promise promise) {
        if (!GatewayClient.getDefault().isBLEEnabled(reactContext)) {
            GatewayClient.getDefault().requestBleEnable(reactContext.getCurrentActivity());
        }

        // The index refers to gatewayDeviceList. An out-of-range index throws before any
        // callback runs.
        GatewayClient.getDefault().connectGateway(gatewayDeviceList.get(index), new ConnectCallback() {
            @Override
            public void onConnectSuccess(ExtendedBluetoothDevice device) {
                promise.resolve("Success");
            }

            @Override
            public void onDisconnected() {
                // A disconnect that comes after a successful connect finds the promise already
                // settled and changes nothing. Only a drop before connecting rejects.
                promise.reject("Disconnect");
            }
        });
    }


    @ReactMethod
    public void configureGateways(Integer userId, String ttlockPass, String wifiName, String wifiPass, String gatewayName, Promise promise) {

        // Fills the Wi-Fi and account settings in from the JS arguments. userId is unboxed from an
        // Integer, so a null value throws at this point.
        ConfigureGatewayInfo configureGatewayInfo = new ConfigureGatewayInfo();

        configureGatewayInfo.uid   = userId;
        configureGatewayInfo.userPwd   = ttlockPass;
        // The Wi-Fi name and password are trimmed of surrounding whitespace, while userPwd and
        // plugName are sent as given. A null Wi-Fi argument throws NullPointerException here.
        configureGatewayInfo.ssid = wifiName.trim();
        configureGatewayInfo.wifiPwd = wifiPass.trim();
        configureGatewayInfo.plugName = gatewayName;

        GatewayClient.getDefault().initGateway(configureGatewayInfo, new InitGatewayCallback() {
            @Override
            public void onInitGatewaySuccess(DeviceInfo deviceInfo) {
                // The three device fields are joined with "|". For example, modelNum "M1",
                // hardwareRevision "1.0" and firmwareRevision "2.0" resolve as "M1|1.0|2.0".
                promise.resolve(deviceInfo.modelNum + "|" + deviceInfo.hardwareRevision+ "|" + deviceInfo.firmwareRevision);
            }

            @Override
            public void onFail(GatewayError gatewayError) {
                // Rejects with only the description string and no separate error code, unlike the
                // lock failures.
                promise.reject(gatewayError.getDescription());
            }
        });


    }

    @ReactMethod
    public void getRemoteUnlockSwitchState(String newLockData, String key, Promise promise) {

        if (!TTLockClient.getDefault().isBLEEnabled(reactContext)) {
            TTLockClient.getDefault().requestBleEnable(reactContext.getCurrentActivity());
        }
        TTLockClient.getDefault().getRemoteUnlockSwitchState(newLockData, key, new GetRemoteUnlockStateCallback() {
            @Override
            public void onGetRemoteUnlockSwitchStateSuccess(boolean enableButtonUnlock) {
                // Resolves with the boolean itself rather than "success".
                promise.resolve(enableButtonUnlock);
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.getErrorCode(), error.getDescription(), new Throwable(error.getErrorCode()));
            }
        });
    }

    @ReactMethod
    public void setRemoteUnlockSwitch(boolean switchOn, String newLockData, String key, Promise promise) {
        if (!TTLockClient.getDefault().isBLEEnabled(reactContext)) {
            TTLockClient.getDefault().requestBleEnable(reactContext.getCurrentActivity());
        }
        // The string the SDK gives on success is discarded.
        TTLockClient.getDefault().setRemoteUnlockSwitchState(switchOn, newLockData, key, new SetRemoteUnlockSwitchCallback() {
            @Override
            public void onSetRemoteUnlockSwitchSuccess(String s) {
                promise.resolve("success");
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.getErrorCode(), error.getDescription(), new Throwable(error.getErrorCode()));
            }
        });
    }

    @ReactMethod
    public void configPassageMode(String newLockData, String days, Integer startDate, Integer endDate, String key, Promise promise) {
        if (!TTLockClient.getDefault().isBLEEnabled(reactContext)) {
            TTLockClient.getDefault().requestBleEnable(reactContext.getCurrentActivity());
        }
        // Builds a weekly passage-mode schedule. The days string is passed as the repeat set, and
        // startDate and endDate are set as given; null Integers throw on unboxing.
        PassageModeConfig passageModeConfig = new PassageModeConfig();
        passageModeConfig.setStartDate(startDate);
        passageModeConfig.setEndDate(endDate);
        passageModeConfig.setModeType(PassageModeType.Weekly);
        passageModeConfig.setRepeatWeekOrDays(days);

        TTLockClient.getDefault().setPassageMode(passageModeConfig, newLockData, key, new SetPassageModeCallback() {
            @Override
            public void onSetPassageModeSuccess() {
                promise.resolve("success");
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.getErrorCode(), error.getDescription(), new Throwable(error.getErrorCode()));
            }
        });
    }

    @ReactMethod
    public void getLockClock(String newLockData, String key, Promise promise) {
        if (!TTLockClient.getDefault().isBLEEnabled(reactContext)) {
            TTLockClient.getDefault().requestBleEnable(reactContext.getCurrentActivity());
        }

        TTLockClient.getDefault().getLockTime(newLockData, key, new GetLockTimeCallback() {
            @Override
            public void onGetLockTimeSuccess(long lockTimestamp) {
                // SimpleDateFormat formats in the default locale and default time zone, to minute
                // precision. new Date reads lockTimestamp as milliseconds since the epoch, so 0 in
                // a UTC zone gives "1970/01/01 00:00" and seconds are dropped.
                SimpleDateFormat sdf= new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
                Date date = new Date(lockTimestamp);

                promise.resolve(sdf.format(date));
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.getErrorCode(), error.getDescription(), new Throwable(error.getErrorCode()));

            }
        });

    }

    @ReactMethod
    public void setLockClock(String timestamp, String newLockData, String key, Promise promise) {
        if (!TTLockClient.getDefault().isBLEEnabled(reactContext)) {
            TTLockClient.getDefault().requestBleEnable(reactContext.getCurrentActivity());
        }

      // Makes the same SDK call as setLockTimeWithTimestamp, taking the timestamp first instead of
      // second.
      TTLockClient.getDefault().setLockTime(Long.parseLong(timestamp), newLockData, key, new SetLockTimeCallback() {
          @Override
          public void onSetTimeSuccess() {
              promise.resolve("success");
          }

          @Override
          public void onFail(LockError error) {
            promise.reject(error.getErrorCode(), error.getDescription(), new Throwable(error.getErrorCode()));
          }
      });
    }

    @ReactMethod
    public void setAutoLockTime(String newLockData, Integer duration, String key, Promise promise) {
        if (!TTLockClient.getDefault().isBLEEnabled(reactContext)) {
            TTLockClient.getDefault().requestBleEnable(reactContext.getCurrentActivity());
        }

        // duration is unboxed from an Integer, so a null value throws before the SDK call.
        TTLockClient.getDefault().setAutomaticLockingPeriod(duration, newLockData, key, new SetAutoLockingPeriodCallback() {
            @Override
            public void onSetAutoLockingPeriodSuccess() {
                promise.resolve("success");
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.getErrorCode(), error.getDescription(), new Throwable(error.getErrorCode()));
            }
        });
    }

    @ReactMethod
    public void getAdminPasscode(String newLockData, Promise promise) {
        if (!TTLockClient.getDefault().isBLEEnabled(reactContext)) {
            TTLockClient.getDefault().requestBleEnable(reactContext.getCurrentActivity());
        }

        // Passes null in the position where the other lock methods pass key.
        TTLockClient.getDefault().getAdminPasscode(newLockData, null, new GetAdminPasscodeCallback() {
            @Override
            public void onGetAdminPasscodeSuccess(String passcode) {
                promise.resolve(passcode);
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.getErrorCode(), error.getDescription(), new Throwable(error.getErrorCode()));

            }
        });
    }

    @ReactMethod
    public void modifyAdminPasscode(String newLockData, String passcode, Promise promise) {
        if (!TTLockClient.getDefault().isBLEEnabled(reactContext)) {
            TTLockClient.getDefault().requestBleEnable(reactContext.getCurrentActivity());

        }
        // As in getAdminPasscode, null is passed where the other methods pass key.
        TTLockClient.getDefault().modifyAdminPasscode(newLockData, passcode, null, new ModifyAdminPasscodeCallback() {
            @Override
            public void onModifyAdminPasscodeSuccess(
                    String newAdminPasscode
            ) {
                // The newAdminPasscode given by the callback is not forwarded, and JS only
                // receives "success".
                promise.resolve("success");
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.getErrorCode(), error.getDescription(), new Throwable(error.getErrorCode()));
            }
        });
    }


}
