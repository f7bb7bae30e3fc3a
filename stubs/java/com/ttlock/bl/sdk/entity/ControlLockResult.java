// Stand-in of the TTLock SDK: see README.
package com.ttlock.bl.sdk.entity;

/** What a lock answers to a control action; the module reads nothing of it. */
public class ControlLockResult {
}
