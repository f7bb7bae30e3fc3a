// Stand-in of the TTLock SDK: see README.
package com.ttlock.bl.sdk.callback;

public interface DeletePasscodeCallback extends LockCallback {
    void onDeletePasscodeSuccess();
}
