// Stand-in of the TTLock SDK: see README.
package com.ttlock.bl.sdk.callback;

public interface DeleteICCardCallback extends LockCallback {
    void onDeleteICCardSuccess();
}
