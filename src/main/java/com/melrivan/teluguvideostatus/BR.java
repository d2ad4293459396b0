/*
 * Holds one constant, _all, with value zero.
 */
package com.melrivan.teluguvideostatus;

public class BR {
    public static final int _all = 0;
}
