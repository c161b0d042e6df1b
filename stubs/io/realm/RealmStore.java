// Part of the Realm Java stand-in (Realm itself can't run here): the in-memory data of one Realm
// (one per configuration name), shared by every Realm instance opened on that configuration. It
// holds the entity objects themselves, so objects and results stay readable after a Realm closes.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();

    final String name;
    long schemaVersion;
    /** One write transaction at a time, across all threads and instances. */
    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    /** Changes on every structural change and every commit; results re-run their query on a change. */
    private volatile long stamp;
    private final List<RealmObject> createdInTransaction = new ArrayList<>();
    private final List<RealmObject> deletedInTransaction = new ArrayList<>();
    private final List<WeakReference<RealmResults<?>>> observed = new ArrayList<>();
    /**
     * The stamp that each looper thread has advanced to. As in Realm, a looper thread sees another
     * thread's commit only once its looper has run the change notification (or it commits itself),
     * so its results keep their rows through one message, such as a layout pass.
     */
    private final Map<Looper, Long> advanced = new HashMap<>();

    private RealmStore(String name, long schemaVersion) {
        this.name = name;
        this.schemaVersion = schemaVersion;
    }

    static RealmStore open(RealmConfiguration configuration) {
        RealmStore store;
        boolean migrate = false;
        long oldVersion;
        synchronized (STORES) {
            store = STORES.get(configuration.getRealmFileName());
            if (store == null) {
                store = new RealmStore(configuration.getRealmFileName(), configuration.getSchemaVersion());
                STORES.put(store.name, store);
            }
            oldVersion = store.schemaVersion;
            if (configuration.getSchemaVersion() < oldVersion) {
                throw new IllegalArgumentException(String.format("Realm on disk is newer than the one specified: v%d vs. v%d", oldVersion, configuration.getSchemaVersion()));
            }
            if (configuration.getSchemaVersion() > oldVersion) {
                migrate = true;
            }
        }
        if (migrate) {
            store.writeLock.lock();
            try {
                if (configuration.getMigration() == null) {
                    throw new IllegalStateException("Realm " + store.name + " needs a migration to version " + configuration.getSchemaVersion());
                }
                configuration.getMigration().migrate(new DynamicRealm(store), oldVersion, configuration.getSchemaVersion());
                store.schemaVersion = configuration.getSchemaVersion();
                store.commit();
            } finally {
                store.writeLock.unlock();
            }
        }
        return store;
    }

    static boolean delete(RealmConfiguration configuration) {
        synchronized (STORES) {
            return STORES.remove(configuration.getRealmFileName()) != null;
        }
    }

    long stamp() {
        return stamp;
    }

    /** The stamp that the calling thread sees: the latest, or its looper's last advance. */
    synchronized long visibleStamp() {
        Looper looper = Looper.myLooper();
        if (looper == null || writeLock.isHeldByCurrentThread()) {
            return stamp;
        }
        Long seen = advanced.get(looper);
        if (seen == null) {
            advanced.put(looper, stamp);
            return stamp;
        }
        return seen;
    }

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    synchronized Set<Class<?>> classes() {
        return new java.util.LinkedHashSet<>(tables.keySet());
    }

    /** A copy of the objects of one class, in insertion order. */
    synchronized List<RealmObject> rows(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        return table == null ? new ArrayList<RealmObject>() : new ArrayList<>(table);
    }

    synchronized RealmObject findByKey(Class<?> clazz, Field key, Object value) {
        List<RealmObject> table = tables.get(clazz);
        if (table != null) {
            for (RealmObject o : table) {
                if (RealmFields.keyEquals(RealmFields.get(o, key), value)) {
                    return o;
                }
            }
        }
        return null;
    }

    synchronized void add(RealmObject object) {
        List<RealmObject> table = tables.get(object.getClass());
        if (table == null) {
            table = new ArrayList<>();
            tables.put(object.getClass(), table);
        }
        table.add(object);
        object.store$ = this;
        object.deleted$ = false;
        createdInTransaction.add(object);
        stamp++;
    }

    /**
     * Removes the objects, then clears every link to them and drops them from every list, as
     * Realm does when a row is deleted.
     */
    synchronized void delete(Collection<? extends RealmObject> objects) {
        if (objects.isEmpty()) {
            return;
        }
        Set<RealmObject> dead = Collections.newSetFromMap(new IdentityHashMap<RealmObject, Boolean>());
        for (RealmObject o : objects) {
            if (o.store$ == this) {
                dead.add(o);
            }
        }
        for (List<RealmObject> table : tables.values()) {
            for (Iterator<RealmObject> it = table.iterator(); it.hasNext(); ) {
                if (dead.contains(it.next())) {
                    it.remove();
                }
            }
        }
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject o : table) {
                for (Field f : RealmFields.fields(o.getClass())) {
                    Object value = RealmFields.get(o, f);
                    if (value instanceof RealmObject && dead.contains(value)) {
                        RealmFields.set(o, f, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeDeleted(dead);
                    }
                }
            }
        }
        for (RealmObject o : dead) {
            o.deleted$ = true;
            deletedInTransaction.add(o);
        }
        stamp++;
    }

    synchronized void deleteAll(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table != null) {
            delete(new ArrayList<>(table));
        }
    }

    synchronized void deleteEverything() {
        List<RealmObject> all = new ArrayList<>();
        for (List<RealmObject> table : tables.values()) {
            all.addAll(table);
        }
        delete(all);
    }

    void begin() {
        synchronized (this) {
            createdInTransaction.clear();
            deletedInTransaction.clear();
        }
    }

    /**
     * Publishes the transaction's changes; returns the live results whose listeners are to hear of
     * them once the write lock is released.
     */
    List<RealmResults<?>> commit() {
        List<RealmResults<?>> toNotify = new ArrayList<>();
        synchronized (this) {
            createdInTransaction.clear();
            deletedInTransaction.clear();
            stamp++;
            for (final Looper looper : advanced.keySet()) {
                if (looper == Looper.myLooper()) {
                    advanced.put(looper, stamp);
                } else {
                    new Handler(looper).post(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (RealmStore.this) {
                                advanced.put(looper, stamp);
                            }
                        }
                    });
                }
            }
            for (Iterator<WeakReference<RealmResults<?>>> it = observed.iterator(); it.hasNext(); ) {
                RealmResults<?> results = it.next().get();
                if (results == null) {
                    it.remove();
                } else {
                    toNotify.add(results);
                }
            }
        }
        return toNotify;
    }

    /** Takes back the objects created and deleted in the transaction. */
    synchronized void rollback() {
        for (RealmObject o : createdInTransaction) {
            List<RealmObject> table = tables.get(o.getClass());
            if (table != null) {
                table.remove(o);
            }
            o.deleted$ = true;
        }
        for (RealmObject o : deletedInTransaction) {
            if (!createdInTransaction.contains(o)) {
                List<RealmObject> table = tables.get(o.getClass());
                if (table == null) {
                    table = new ArrayList<>();
                    tables.put(o.getClass(), table);
                }
                table.add(o);
                o.deleted$ = false;
            }
        }
        createdInTransaction.clear();
        deletedInTransaction.clear();
        stamp++;
    }

    synchronized void observe(RealmResults<?> results) {
        observed.add(new WeakReference<RealmResults<?>>(results));
    }
}
