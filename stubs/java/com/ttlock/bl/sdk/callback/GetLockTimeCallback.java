// Stand-in of the TTLock SDK: see README.
package com.ttlock.bl.sdk.callback;

public interface GetLockTimeCallback extends LockCallback {
    void onGetLockTimeSuccess(long lockTimestamp);
}
