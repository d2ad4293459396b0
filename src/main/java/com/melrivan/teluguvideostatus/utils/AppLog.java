/*
 * Static log methods, one per level, each taking a tag and a message. The request classes call
 * them to log response bodies and parse exceptions.
 */
package com.melrivan.teluguvideostatus.utils;

/* Logging is disabled; every method is a no-op. */
public class AppLog {

    private static final boolean LOG = false;

    public static void v(String tag, String message) {
    }

    public static void w(String tag, String message) {
    }

    public static void d(String tag, String message) {
    }

    public static void e(String tag, String message) {
    }

    public static void i(String tag, String message) {
    }
}
