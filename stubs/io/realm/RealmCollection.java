// Stand-in for Realm Java's io.realm.RealmCollection (Realm itself can't run here).
package io.realm;

import java.util.Collection;

public interface RealmCollection<E extends RealmModel> extends Collection<E> {

    /**
     * Deletes every object of this collection from the Realm; returns false when it was empty.
     */
    boolean deleteAllFromRealm();
}
