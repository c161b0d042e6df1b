// Stand-in for Realm Java's io.realm.Realm (Realm itself can't run here): an instance opened on a
// configuration's in-memory store, with write transactions, object creation, copies, deletes and
// queries. Closing an instance leaves the objects it returned readable.
package io.realm;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * No thread check is made anywhere in this class. Realm throws IllegalStateException when an
 * instance is used from a thread other than the one that opened it; here any thread may call these
 * methods on an instance.
 */
public class Realm implements Closeable {

    private final RealmStore store;
    private boolean inTransaction;
    private boolean closed;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(RealmStore.open(configuration));
    }

    /**
     * Drops the store of the configuration and all its data.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        return RealmStore.delete(configuration);
    }

    private void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("Nested transactions are not allowed. Use commitTransaction() after each beginTransaction().");
        }
        store.writeLock.lock();
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        List<RealmResults<?>> changed;
        try {
            changed = store.commit();
        } finally {
            store.writeLock.unlock();
        }
        for (RealmResults<?> results : changed) {
            results.notifyListeners();
        }
    }

    /**
     * Takes back the objects created or deleted since beginTransaction.
     */
    public void cancelTransaction() {
        checkInTransaction();
        inTransaction = false;
        try {
            store.rollback();
        } finally {
            store.writeLock.unlock();
        }
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkInTransaction();
        Field key = RealmFields.primaryKey(clazz);
        E object = RealmFields.newInstance(clazz);
        if (key != null) {
            checkKeyFree(clazz, key, RealmFields.get(object, key));
        }
        return manage(object);
    }

    /**
     * Creates an object with the given primary key value; a key already in use throws.
     */
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        Field key = RealmFields.primaryKey(clazz);
        if (key == null) {
            throw new IllegalStateException(clazz.getSimpleName() + " does not have a primary key.");
        }
        Object value = RealmFields.keyValue(key, primaryKeyValue);
        checkKeyFree(clazz, key, value);
        E object = RealmFields.newInstance(clazz);
        RealmFields.set(object, key, value);
        return manage(object);
    }

    private void checkKeyFree(Class<?> clazz, Field key, Object value) {
        if (store.findByKey(clazz, key, value) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + value + " .");
        }
    }

    /** Adds a new object to the store, with empty lists in place of null list fields. */
    private <E extends RealmModel> E manage(E object) {
        for (Field f : RealmFields.fields(object.getClass())) {
            if (RealmList.class.isAssignableFrom(f.getType()) && RealmFields.get(object, f) == null) {
                RealmFields.set(object, f, new RealmList<>());
            }
        }
        store.add((RealmObject) object);
        return object;
    }

    /**
     * Copies an unmanaged object and the objects it links to into the Realm; a managed object of
     * this Realm is returned as it is.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        checkNotNull(object);
        return copyIn(object, false, new IdentityHashMap<Object, Object>());
    }

    /**
     * Like copyToRealm, but an object whose primary key is already stored updates that object.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        checkNotNull(object);
        if (RealmFields.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return copyIn(object, true, new IdentityHashMap<Object, Object>());
    }

    private static void checkNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    @SuppressWarnings("unchecked")
    private <E> E copyIn(E object, boolean update, Map<Object, Object> copies) {
        if (object instanceof RealmObject && ((RealmObject) object).store$ == store && !((RealmObject) object).deleted$) {
            return object;
        }
        Object done = copies.get(object);
        if (done != null) {
            return (E) done;
        }
        Class<?> clazz = object.getClass();
        Field key = RealmFields.primaryKey(clazz);
        E target = null;
        if (key != null) {
            RealmObject existing = store.findByKey(clazz, key, RealmFields.get(object, key));
            if (existing != null) {
                if (!update) {
                    throw new IllegalArgumentException("Primary key value already exists: " + RealmFields.get(object, key) + " .");
                }
                target = (E) existing;
            }
        }
        boolean created = target == null;
        if (created) {
            target = (E) RealmFields.newInstance(clazz);
        }
        copies.put(object, target);
        for (Field f : RealmFields.fields(clazz)) {
            RealmFields.set(target, f, copyValue(RealmFields.get(object, f), update, copies));
        }
        if (created) {
            manage((RealmModel) target);
        }
        return target;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object copyValue(Object value, boolean update, Map<Object, Object> copies) {
        if (value instanceof RealmModel) {
            return copyIn(value, update, copies);
        }
        if (value instanceof RealmList) {
            RealmList list = new RealmList();
            for (Object item : (RealmList<?>) value) {
                list.add(copyIn(item, update, copies));
            }
            return list;
        }
        if (value instanceof java.util.Date) {
            return new java.util.Date(((java.util.Date) value).getTime());
        }
        return value;
    }

    /**
     * Makes unmanaged copies of the objects and of everything they link to.
     */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        // Every object passed in is copied here, managed or not. Realm throws
        // IllegalArgumentException when an object given to copyFromRealm is unmanaged or no longer
        // valid.
        checkIfValid();
        List<E> copies = new ArrayList<>();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : realmObjects) {
            copies.add(copyOut(object, done));
        }
        return copies;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <E> E copyOut(E object, Map<Object, Object> done) {
        Object copy = done.get(object);
        if (copy != null) {
            return (E) copy;
        }
        E target = (E) RealmFields.newInstance(object.getClass());
        done.put(object, target);
        for (Field f : RealmFields.fields(object.getClass())) {
            Object value = RealmFields.get(object, f);
            if (value instanceof RealmModel) {
                value = copyOut(value, done);
            } else if (value instanceof RealmList) {
                RealmList list = new RealmList();
                for (Object item : (RealmList<?>) value) {
                    list.add(copyOut(item, done));
                }
                value = list;
            } else if (value instanceof java.util.Date) {
                value = new java.util.Date(((java.util.Date) value).getTime());
            }
            RealmFields.set(target, f, value);
        }
        return target;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        store.deleteAll(clazz);
    }

    public void deleteAll() {
        checkInTransaction();
        store.deleteEverything();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(store, clazz);
    }

    /**
     * Closes this instance; an open transaction is cancelled.
     */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (inTransaction) {
            cancelTransaction();
        }
        // Only this flag changes. Objects and results handed out earlier stay usable and keep
        // their values. In Realm, objects of a closed instance become invalid and throw
        // IllegalStateException when read.
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
