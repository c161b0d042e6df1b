/*
 * Holds one integer read from the JSON key "android" by field name.
 */
package com.evsato.lio.net.response;

public class VersionRequiredResponse {
    private int android;

    public int getAndroid() {
        return android;
    }
}
