/*
 * Realm schema migration that upgrades a ViewsCountRealm schema from version 5 to 6 by adding two
 * required int columns filled with 0. Any other pair of versions leaves the schema untouched.
 */
package com.evsato.lio.domain.impl;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;

public class DBMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Only an exact 5 to 6 step runs this. A jump from 4 to 6, for example, adds nothing.
        if (oldVersion == 5 && newVersion == 6) {
            RealmObjectSchema viewsCountRealmSchema = realm.getSchema().get("ViewsCountRealm");
            viewsCountRealmSchema.addField("yesterdayViews", int.class, FieldAttribute.REQUIRED)
                    .transform(obj -> obj.setInt("yesterdayViews", 0));
            viewsCountRealmSchema.addField("yesterdayDiamonds", int.class, FieldAttribute.REQUIRED)
                    .transform(obj -> obj.setInt("yesterdayDiamonds", 0));
        }
    }

    @Override
    public int hashCode() {
        // Paired with equals below, every instance hashes the same and compares equal, so two
        // separately built migrations count as the same.
        return 42;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DBMigration;
    }
}
