// Stand-in of React Native's bridge: see README.
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
