// Stand-in of the TTLock SDK: see README.
package com.ttlock.bl.sdk.callback;

import com.ttlock.bl.sdk.entity.LockError;

/** What every lock callback has: the failure that the lock or the phone reports. */
public interface LockCallback {
    void onFail(LockError error);
}
