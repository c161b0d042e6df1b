/*
 * Stand-in for CommonsWare's cwac-cam2 camera library (com.commonsware.cwac.cam2.ChronoType), which Maven Central
 * does not serve in the form the app calls. How the camera shows recording time.
 */
package com.commonsware.cwac.cam2;

/**
 * How recording time is shown while a video is captured.
 */
public enum ChronoType {
    COUNT_DOWN
}
