// Stand-in of the TTLock SDK: see README.
package com.ttlock.bl.sdk.callback;

public interface SetRemoteUnlockSwitchCallback extends LockCallback {
    void onSetRemoteUnlockSwitchSuccess(String lockData);
}
