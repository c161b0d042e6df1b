// Stand-in for Realm Java's io.realm.FieldAttribute (Realm itself can't run here).
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
