// Stand-in of the TTLock SDK: see README.
package com.ttlock.bl.sdk.callback;

public interface ModifyAdminPasscodeCallback extends LockCallback {
    void onModifyAdminPasscodeSuccess(String passcode);
}
