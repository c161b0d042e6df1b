/*
 * Stand-in for CommonsWare's cwac-cam2 camera library (com.commonsware.cwac.cam2.OrientationLockMode), which Maven Central
 * does not serve in the form the app calls. The orientation the camera screen keeps.
 */
package com.commonsware.cwac.cam2;

/**
 * The orientation the camera screen is locked to.
 */
public enum OrientationLockMode {
    PORTRAIT
}
