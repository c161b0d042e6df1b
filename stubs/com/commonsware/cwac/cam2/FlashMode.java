/*
 * Stand-in for CommonsWare's cwac-cam2 camera library (com.commonsware.cwac.cam2.FlashMode), which Maven Central
 * does not serve in the form the app calls. The flash modes the camera may offer.
 */
package com.commonsware.cwac.cam2;

/**
 * The flash modes the camera may offer, in the order of preference.
 */
public enum FlashMode {
    OFF,
    ALWAYS,
    AUTO,
    TORCH
}
