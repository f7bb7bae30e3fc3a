/*
 * Gives React Native one new ScienerLockModule per createNativeModules call, bound to the given
 * context, and returns no view managers, so no native views are added.
 */
package com.evvifen.scienerlock;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * What React Native calls to create the "ScienerLock" module, whose constructor is package-private.
 */
public class ScienerLockPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.singletonList(new ScienerLockModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Collections.emptyList is shared and immutable, so nothing may be added to the result.
        return Collections.emptyList();
    }
}
