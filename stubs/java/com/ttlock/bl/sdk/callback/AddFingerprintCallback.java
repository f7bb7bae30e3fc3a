// Stand-in of the TTLock SDK: see README.
package com.ttlock.bl.sdk.callback;

public interface AddFingerprintCallback extends LockCallback {
    void onEnterAddMode(int userCount);

    void onCollectFingerprint(int currentCount);

    void onAddFingerpintFinished(long fingerprintNumber);
}
