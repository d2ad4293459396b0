/*
 * Declares an empty public class with no fields or methods.
 */
package com.melrivan.teluguvideostatus;

public class DataBindingInfo {
}
