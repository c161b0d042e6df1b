package com.evsato.lio.safetynet;

import com.google.gson.Gson;
import com.evsato.lio.util.Base64Utils;

public class SafetyNetResponseParser {
    private final int jwtPartCount = 3;
    private Gson gson;

    public SafetyNetResponseParser(Gson gson) {
        this.gson = gson;
    }

    /**
     * Response contains JWT referenced as 'header'.'body'.'signature'. We need 'body' which is
     * Base64 encoded JSON, so we need to parse it.
     */
    public SafetyNetResponse parse(String response) {
        if (response == null) {
            return null;
        }
        String[] parts = response.split("\\.");
        if (parts.length != jwtPartCount) {
            return null;
        }
        String payload = new String(Base64Utils.decode(parts[1], 0));
        return gson.fromJson(payload, SafetyNetResponse.class);
    }
}
