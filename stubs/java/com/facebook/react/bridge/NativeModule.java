// Stand-in of React Native's bridge: see README.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
