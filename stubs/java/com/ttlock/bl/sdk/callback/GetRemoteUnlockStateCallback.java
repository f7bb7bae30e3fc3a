// Stand-in of the TTLock SDK: see README.
package com.ttlock.bl.sdk.callback;

public interface GetRemoteUnlockStateCallback extends LockCallback {
    void onGetRemoteUnlockSwitchStateSuccess(boolean enabled);
}
