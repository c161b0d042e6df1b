/*
 * Upserts passports from server responses into Realm, keyed by response id, and returns the
 * managed objects. savePassports calls savePassport for each element and returns null for a null
 * list. Both write to Realm, so they need an open write transaction.
 */
package com.evsato.lio.domain.impl;

import com.evsato.lio.domain.entities.Passport;
import com.evsato.lio.net.response.PassportResponse;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

public class PassportDBOperations {

    public Passport savePassport(PassportResponse passportResponse, Realm realm) {
        Passport passport = findPassport(passportResponse.getId(), realm);
        if (passport == null) {
            passport = realm.createObject(Passport.class, passportResponse.getId());
        }
        passport.setProvider(passportResponse.getProvider());
        passport.setProviderId(passportResponse.getProviderId());
        passport.setCreated(passportResponse.getCreated());
        passport.setModified(passportResponse.getModified());
        return passport;
    }

    public RealmList<Passport> savePassports(List<PassportResponse> passportResponses, Realm realm) {
        if (passportResponses == null) {
            return null;
        }

        // Unmanaged list holding managed passports; an empty input gives an empty list, and two
        // responses with the same id put the same object in twice.
        RealmList<Passport> passports = new RealmList<>();
        for (PassportResponse passportResponse : passportResponses) {
            Passport passport = savePassport(passportResponse, realm);
            passports.add(passport);
        }

        return passports;
    }

    public Passport findPassport(long id, Realm realm) {
        return realm.where(Passport.class).equalTo("id", id).findFirst();
    }

}
