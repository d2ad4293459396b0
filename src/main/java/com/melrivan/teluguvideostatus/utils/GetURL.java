/*
 * Lazily creates one shared instance, which returns strings from a native method in the library
 * loaded during class initialisation.
 */
package com.melrivan.teluguvideostatus.utils;

public class GetURL {

    public static GetURL instance;

    static {
        System.loadLibrary("native_lib");
    }

    public static GetURL getInstance() {
        if (instance == null) {
            instance = new GetURL();
        }
        return instance;
    }

    public String getURL(int value) {
        return stringFromJNI(value);
    }

    native String stringFromJNI(int nURL);
}
