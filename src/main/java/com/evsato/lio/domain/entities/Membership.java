package com.evsato.lio.domain.entities;

import io.realm.RealmObject;

/**
 * Realm model of a membership's state.
 */
public class Membership extends RealmObject {

    private boolean mActive;
}
