// Stand-in for Realm Java's io.realm.RealmList (Realm itself can't run here): a list of links held by
// an entity field; `new RealmList<>()` makes an unmanaged one.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class RealmList<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final List<E> items = new ArrayList<>();

    public RealmList() {
    }

    @Override
    public synchronized E get(int location) {
        return items.get(location);
    }

    @Override
    public synchronized int size() {
        return items.size();
    }

    @Override
    public synchronized void add(int location, E object) {
        if (object == null) {
            throw new IllegalArgumentException("RealmList does not accept null values");
        }
        items.add(location, object);
        modCount++;
    }

    @Override
    public synchronized E set(int location, E object) {
        if (object == null) {
            throw new IllegalArgumentException("RealmList does not accept null values");
        }
        return items.set(location, object);
    }

    @Override
    public synchronized E remove(int location) {
        modCount++;
        return items.remove(location);
    }

    /**
     * Deletes every object in the list from the Realm and empties the list.
     */
    @Override
    public boolean deleteAllFromRealm() {
        List<RealmObject> objects = managedCopy();
        if (objects.isEmpty()) {
            return false;
        }
        objects.get(0).store$.checkInTransaction();
        objects.get(0).store$.delete(objects);
        synchronized (this) {
            items.clear();
            modCount++;
        }
        return true;
    }

    /**
     * Deletes the last object of the list from the Realm; false when the list is empty.
     */
    public boolean deleteLastFromRealm() {
        List<RealmObject> objects = managedCopy();
        if (objects.isEmpty()) {
            return false;
        }
        RealmObject last = objects.get(objects.size() - 1);
        synchronized (this) {
            items.remove(items.size() - 1);
            modCount++;
        }
        last.deleteFromRealm();
        return true;
    }

    private synchronized List<RealmObject> managedCopy() {
        List<RealmObject> objects = new ArrayList<>();
        for (E item : items) {
            RealmObject o = (RealmObject) item;
            if (o.store$ == null) {
                throw new IllegalStateException("This method is only available in managed mode");
            }
            objects.add(o);
        }
        return objects;
    }

    synchronized void removeDeleted(Set<RealmObject> dead) {
        for (java.util.Iterator<E> it = items.iterator(); it.hasNext(); ) {
            if (dead.contains(it.next())) {
                it.remove();
                modCount++;
            }
        }
    }
}
