// Stand-in for Realm Java's io.realm.DynamicRealmObject (Realm itself can't run here): a stored
// object whose fields are set by name.
package io.realm;

public class DynamicRealmObject {

    private final RealmObject object;

    DynamicRealmObject(RealmObject object) {
        this.object = object;
    }

    public void setInt(String fieldName, long value) {
        java.lang.reflect.Field f = RealmFields.field(object.getClass(), fieldName);
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class) {
            RealmFields.set(object, f, (int) value);
        } else if (t == long.class || t == Long.class) {
            RealmFields.set(object, f, value);
        } else if (t == short.class || t == Short.class) {
            RealmFields.set(object, f, (short) value);
        } else if (t == byte.class || t == Byte.class) {
            RealmFields.set(object, f, (byte) value);
        } else {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not an integer field");
        }
    }
}
