// Stand-in of the TTLock SDK: see README.
package com.ttlock.bl.sdk.entity;

public enum PassageModeType {
    Weekly
}
