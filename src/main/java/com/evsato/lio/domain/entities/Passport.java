/*
 * Holds one sign-in provider link as a Realm row keyed by a numeric id: the provider's name, the
 * user's id at that provider, and created and modified times. There are no getters, and the key
 * has no setter.
 */
package com.evsato.lio.domain.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A sign-in provider linked to a user.
 */
public class Passport extends RealmObject {

    @PrimaryKey
    private long id;
    private String provider;
    private String providerId;
    private long created;
    private long modified;

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }
}
