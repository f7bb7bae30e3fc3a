// Stand-in of the TTLock SDK: see README.
package com.ttlock.bl.sdk.callback;

public interface GetAdminPasscodeCallback extends LockCallback {
    void onGetAdminPasscodeSuccess(String passcode);
}
