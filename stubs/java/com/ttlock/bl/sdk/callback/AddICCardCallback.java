// Stand-in of the TTLock SDK: see README.
package com.ttlock.bl.sdk.callback;

public interface AddICCardCallback extends LockCallback {
    void onEnterAddMode();

    void onAddICCardSuccess(long cardNumber);
}
