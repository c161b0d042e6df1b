/*
 * Stand-in for CommonsWare's cwac-cam2 camera library (com.commonsware.cwac.cam2.CameraEngine), which Maven Central
 * does not serve in the form the app calls. Only the engine ids the app names.
 */
package com.commonsware.cwac.cam2;

/**
 * The camera engine; only its ids are used, to force one.
 */
public final class CameraEngine {

    private CameraEngine() {
    }

    public enum ID {
        CLASSIC
    }
}
