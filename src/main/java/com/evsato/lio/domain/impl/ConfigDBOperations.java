/*
 * Saves server configuration into two tables, key/value settings and countries, each keyed by the
 * map key. A table is cleared and rebuilt only when its map is present in the response, so a null
 * map keeps the previous rows. The getters return live query results.
 */
package com.evsato.lio.domain.impl;

import com.evsato.lio.domain.entities.AppConfiguration;
import com.evsato.lio.domain.entities.Country;
import com.evsato.lio.net.response.ConfigResponse;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigDBOperations {


    public void saveConfig(ConfigResponse config, Realm realm) {
        if (config.getCountryMap() != null) {
            saveCountries(config.getCountryMap(), realm);
        }
        if (config.getKeyValuePairs() != null) {
            saveKeyValuePairs(config.getKeyValuePairs(), realm);
        }

    }

    /**
     * Clears the table, then creates one row per entry with the key as primary key. Map keys are
     * unique, so the primary key never clashes.
     */
    private void saveKeyValuePairs(HashMap<String, String> keyValuePairs, Realm realm) {
        realm.delete(AppConfiguration.class);
        for (Map.Entry<String, String> entry: keyValuePairs.entrySet()) {
            AppConfiguration appConfiguration = realm.createObject(AppConfiguration.class, entry.getKey());
            appConfiguration.setValue(entry.getValue());
            realm.copyToRealm(appConfiguration);
        }
    }

    /**
     * Uses the same pattern as the settings table, with the country key as primary key and its
     * value as the name.
     */
    private void saveCountries(HashMap<String, String> countryMap, Realm realm) {
        realm.delete(Country.class);
        for (Map.Entry<String, String> entry: countryMap.entrySet()) {
            Country country = realm.createObject(Country.class, entry.getKey());
            country.setName(entry.getValue());
            realm.copyToRealm(country);
        }
    }

    /**
     * Matches on the configKey field. It returns null when the key is absent.
     */
    public AppConfiguration findAppConfiguration(String key, Realm realm) {
        return realm.where(AppConfiguration.class).equalTo("configKey", key).findFirst();
    }

    public List<AppConfiguration> getAppConfigurations(Realm realm) {
        return realm.where(AppConfiguration.class).findAll();
    }


    public List<Country> getCountries(Realm realm){
        return realm.where(Country.class).findAll();
    }
}
