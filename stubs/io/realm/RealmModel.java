// Stand-in for Realm Java's io.realm.RealmModel (Realm itself can't run here): the marker of classes
// the in-memory store keeps.
package io.realm;

public interface RealmModel {
}
