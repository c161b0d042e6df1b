/*
 * Stand-in for CommonsWare's cwac-cam2 camera library (com.commonsware.cwac.cam2.Facing), which Maven Central
 * does not serve in the form the app calls. Which camera the capture starts with.
 */
package com.commonsware.cwac.cam2;

/**
 * The camera the capture starts with.
 */
public enum Facing {
    FRONT
}
