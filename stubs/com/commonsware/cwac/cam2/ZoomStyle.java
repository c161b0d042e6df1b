/*
 * Stand-in for CommonsWare's cwac-cam2 camera library (com.commonsware.cwac.cam2.ZoomStyle), which Maven Central
 * does not serve in the form the app calls. How the user zooms.
 */
package com.commonsware.cwac.cam2;

/**
 * How the user zooms the preview.
 */
public enum ZoomStyle {
    PINCH
}
