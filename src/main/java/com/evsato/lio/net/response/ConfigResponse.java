/*
 * Builds a config object by hand from a JSON string instead of through Gson annotations. fromJSON
 * walks the top-level keys and sends the countries object to parseCountries, which fills
 * countryMap. Every other key goes into keyValuePairs as the string form of its value. Both maps
 * are plain HashMaps exposed through getters and setters.
 */
package com.evsato.lio.net.response;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigResponse {
    private HashMap<String,String> countryMap;

    private HashMap<String,String> keyValuePairs;

    public HashMap<String, String> getCountryMap() {
        return countryMap;
    }

    public HashMap<String, String> getKeyValuePairs() {
        return keyValuePairs;
    }

    public void setCountryMap(HashMap<String, String> countryMap) {
        this.countryMap = countryMap;
    }

    public void setKeyValuePairs(HashMap<String, String> keyValuePairs) {
        this.keyValuePairs = keyValuePairs;
    }

    public static ConfigResponse fromJSON(String jsonBody) throws JSONException {
        JSONObject obj = JSONObjectInstrumentation.init(jsonBody);

        ConfigResponse response = new ConfigResponse();

        Iterator<String> iter = obj.keys();
        String key = null;

        // Created before the loop, so keyValuePairs is an empty map rather than null when the JSON
        // has only countries. countryMap stays null if countries is absent.
        response.keyValuePairs = new HashMap<>();

        while (iter.hasNext()) {
            key = iter.next();
            if (key.equals("countries")) {
                // getJSONObject throws JSONException if countries is not an object, which aborts
                // the whole parse.
                JSONObject countries = obj.getJSONObject(key);
                parseCountries(countries,response);
            } else {
                // Values are flattened with toString. For example, {"limit":5} stores "5" under
                // limit, and a nested object or array is stored as its JSON text.
                response.keyValuePairs.put(key,obj.get(key).toString());
            }
        }
        return response;
    }

    /**
     * Public and static, so it can fill any response's countryMap. Each call replaces the map
     * instead of merging into it.
     */
    public static void parseCountries(JSONObject obj, ConfigResponse response) throws JSONException {
        Iterator<String> iter = obj.keys();
        String key = null;

        response.countryMap = new HashMap<>();

        while (iter.hasNext()) {
            key = iter.next();
            response.countryMap.put(key, obj.getString(key));
        }
    }
}
