package com.evsato.lio.domain.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A country the service offers, keyed by its country code.
 */
public class Country extends RealmObject {

    @PrimaryKey
    private String code;
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
