// Stand-in for Realm Java's io.realm.RealmChangeListener (Realm itself can't run here): called on the
// listener's looper thread after a write transaction was committed.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T element);
}
