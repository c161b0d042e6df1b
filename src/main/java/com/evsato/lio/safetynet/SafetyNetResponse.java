package com.evsato.lio.safetynet;

/**
 * The payload of a SafetyNet attestation (the middle part of the JWS), as Gson reads it. Only the
 * verdict and the error are kept; Gson skips the other fields (nonce, timestampMs, apk digests).
 */
public class SafetyNetResponse {
    private boolean ctsProfileMatch;
    private boolean basicIntegrity;
    private String error;

    /**
     * The attestation itself went wrong: the service reported an error and gave no verdict.
     */
    public boolean hasFailed() {
        return error != null;
    }

    /**
     * The verdict clears the device: it matches a compatible profile and its integrity holds, so
     * the suspicion of a rooted device is rejected.
     */
    public boolean isRejected() {
        return ctsProfileMatch && basicIntegrity;
    }
}
