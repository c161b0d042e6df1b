package com.evsato.lio.domain.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One server setting, keyed by its name; the value is kept as the server's text.
 */
public class AppConfiguration extends RealmObject {

    @PrimaryKey
    private String configKey;
    private String configValue;

    public String getKey() {
        return configKey;
    }

    public String getValue() {
        return configValue;
    }

    public void setValue(String value) {
        this.configValue = value;
    }
}
