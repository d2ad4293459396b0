/*
 * Callback receiving the outcome of a permission request: either granted or not granted.
 */
package com.melrivan.teluguvideostatus.interfaces;

public interface PermissionResult {

    void permissionGranted();

    void permissionNotGranted();
}
