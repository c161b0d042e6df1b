// Stand-in for Realm Java's io.realm.RealmObjectSchema (Realm itself can't run here). The stored
// objects are Java objects, so a field exists when their class declares it.
package io.realm;

public class RealmObjectSchema {

    /** Changes one object during a migration. */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final RealmStore store;
    private final Class<?> clazz;

    RealmObjectSchema(RealmStore store, Class<?> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    /**
     * Checks that the class holds a field of this name and type.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        java.lang.reflect.Field f = RealmFields.field(clazz, fieldName);
        if (f.getType() != fieldType) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of " + clazz.getSimpleName() + " is not a " + fieldType);
        }
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (RealmObject object : store.rows(clazz)) {
            function.apply(new DynamicRealmObject(object));
        }
        return this;
    }
}
