// Stand-in for Realm Java's io.realm.RealmResults (Realm itself can't run here): the live result of a
// query. It runs its query again whenever the Realm has changed as its thread sees it, so it follows
// later writes (on a looper thread, once its looper has heard of them); listeners hear of each
// committed write on their own looper thread.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final RealmStore store;
    private final RealmQuery<E> query;
    private final String[] sortFields;
    private final Sort[] sortOrders;
    private List<E> rows;
    private long rowsStamp;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private Handler handler;

    RealmResults(RealmStore store, RealmQuery<E> query, String[] sortFields, Sort[] sortOrders) {
        this.store = store;
        this.query = query;
        this.sortFields = sortFields;
        this.sortOrders = sortOrders;
        rows = query.evaluate(sortFields, sortOrders);
        rowsStamp = store.visibleStamp();
    }

    /**
     * Runs the query again after a change; while another thread is writing, the rows seen before
     * its transaction stay.
     */
    private synchronized List<E> rows() {
        long stamp = store.visibleStamp();
        boolean otherWriter = store.writeLock.isLocked() && !store.writeLock.isHeldByCurrentThread();
        if (rows == null || (stamp != rowsStamp && !otherWriter)) {
            rows = query.evaluate(sortFields, sortOrders);
            rowsStamp = stamp;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Iterates over the objects as they were when the iteration began. */
    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    @Override
    public boolean deleteAllFromRealm() {
        List<E> objects = new ArrayList<>(rows());
        if (objects.isEmpty()) {
            return false;
        }
        store.checkInTransaction();
        List<RealmObject> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add((RealmObject) object);
        }
        store.delete(managed);
        return true;
    }

    /**
     * Must be called on a looper thread; the listener runs there after each committed write.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("You can't register a listener from a non-Looper thread ");
        }
        synchronized (this) {
            if (handler == null) {
                handler = new Handler(looper);
                store.observe(this);
            }
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
    }

    void notifyListeners() {
        final Handler h;
        synchronized (this) {
            h = handler;
        }
        if (h == null || listeners.isEmpty()) {
            return;
        }
        h.post(new Runnable() {
            @Override
            public void run() {
                for (RealmChangeListener<RealmResults<E>> listener : listeners) {
                    listener.onChange(RealmResults.this);
                }
            }
        });
    }
}
