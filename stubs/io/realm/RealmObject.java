// Stand-in for Realm Java's io.realm.RealmObject (Realm itself can't run here): the base class of the
// entities. A managed object is the entity object itself, kept in its Realm's in-memory store.
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {

    /** The store that holds this object, or null while it is unmanaged. */
    transient RealmStore store$;
    transient boolean deleted$;

    /**
     * Deletes this object from the Realm; links to it become null and lists drop it.
     */
    public final void deleteFromRealm() {
        if (store$ == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        if (deleted$) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        store$.checkInTransaction();
        store$.delete(Collections.singletonList(this));
    }

    /**
     * Unmanaged objects are always valid; managed ones until they are deleted.
     */
    public final boolean isValid() {
        return !deleted$;
    }
}
