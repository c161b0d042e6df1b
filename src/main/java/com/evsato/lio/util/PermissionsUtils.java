/*
 * Turns ContextCompat.checkSelfPermission into one yes/no check for each permission the app uses.
 * It also keeps a process-wide flag that callers set and read while one of their permission
 * requests is under way.
 */
package com.evsato.lio.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks (Android 6.0 and later ask for dangerous permissions at run time).
 */
public final class PermissionsUtils {

    /**
     * Static, so every screen in the process shares one flag; volatile, so a value written on one
     * thread is seen by reads on others.
     */
    private static volatile boolean permissionRequestPending;

    private PermissionsUtils() {
    }

    public static boolean isRuntimePermissionRequired() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasLocationPermission(Context context) {
        // Location counts as granted when either the fine or the coarse permission is, so a user
        // who allowed only approximate location passes.
        return isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean isLocationPermissionDenied(Context context) {
        return !hasLocationPermission(context);
    }

    /**
     * True while a permission request started by the app waits for the user's answer.
     */
    public static boolean isPermissionRequestPending() {
        return permissionRequestPending;
    }

    public static void setPermissionRequestPending(boolean pending) {
        permissionRequestPending = pending;
    }

    public static boolean lacksCameraPermission(Context context) {
        return !isGranted(context, Manifest.permission.CAMERA);
    }

    public static boolean lacksAudioPermission(Context context) {
        return !isGranted(context, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean lacksStoragePermission(Context context) {
        // Only WRITE_EXTERNAL_STORAGE is checked; READ is not checked separately.
        return !isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
