/*
 * Gives React Native one new EspTouchModule per createNativeModules call, bound to the given
 * context, and no view managers, so the package adds no native views.
 */
package com.evvifen.esptouch;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * What React Native calls to create the "EspTouch" module, whose constructor is package-private.
 */
public class EspTouchPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A singleton list is fixed in size, so a caller that adds to it gets
        // UnsupportedOperationException.
        return Collections.singletonList(new EspTouchModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
