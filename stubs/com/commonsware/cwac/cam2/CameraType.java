/*
 * Stand-in for CommonsWare's cwac-cam2 camera library (com.commonsware.cwac.cam2.CameraType), which Maven Central
 * does not serve in the form the app calls. The camera features a capture may offer.
 */
package com.commonsware.cwac.cam2;

/**
 * What the camera captures: stills, video, or (as a forced feature) no restriction.
 */
public enum CameraType {
    CAMERA,
    VIDEO,
    NONE
}
