// Stand-in for Realm Java's io.realm.RealmSchema (Realm itself can't run here).
package io.realm;

public class RealmSchema {

    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /**
     * The schema of the stored class with this simple name, or null when the Realm holds none.
     */
    public RealmObjectSchema get(String className) {
        for (Class<?> clazz : store.classes()) {
            if (clazz.getSimpleName().equals(className)) {
                return new RealmObjectSchema(store, clazz);
            }
        }
        return null;
    }
}
