// Stand-in of React Native's bridge: see README.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class Arguments {
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    /** A map that stays on the Java side; it prints its entries in the order they were put. */
    private static class JavaOnlyMap extends LinkedHashMap<String, Object> implements WritableMap {
        @Override
        public void putString(String key, String value) {
            put(key, value);
        }

        @Override
        public void putBoolean(String key, boolean value) {
            put(key, value);
        }

        @Override
        public HashMap<String, Object> toHashMap() {
            return this;
        }
    }
}
