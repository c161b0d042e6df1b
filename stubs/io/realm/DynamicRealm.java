// Stand-in for Realm Java's io.realm.DynamicRealm (Realm itself can't run here): the store as a
// RealmMigration sees it, with classes named by their simple names.
package io.realm;

public class DynamicRealm {

    private final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }
}
