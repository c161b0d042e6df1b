// Part of the Realm Java stand-in (Realm itself can't run here): reads and writes the fields of the
// stored entity objects by their Java names, the way Realm's generated proxies name their columns.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class RealmFields {

    /** Returned for a path that runs through a null link. */
    static final Object NO_VALUE = new Object();

    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private RealmFields() {
    }

    /** The persisted fields of a model class: every instance field up to RealmObject. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isAnnotationPresent(Ignore.class) || f.isSynthetic()) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
            fields = Collections.unmodifiableList(fields);
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    static Object get(Object obj, Field f) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object obj, Field f, Object value) {
        try {
            f.set(obj, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Checks a field path such as "page.pageGroup.id" against the classes it runs through. */
    static void checkPath(Class<?> clazz, String path) {
        Class<?> c = clazz;
        for (String name : path.split("\\.")) {
            if (c == null) {
                throw new IllegalArgumentException("Invalid field path: '" + path + "'");
            }
            Field f = field(c, name);
            c = RealmModel.class.isAssignableFrom(f.getType()) ? f.getType() : null;
        }
    }

    /** The value at the end of a field path, or NO_VALUE when a link on the way is null. */
    static Object value(Object obj, String path) {
        Object current = obj;
        for (String name : path.split("\\.")) {
            if (current == null) {
                return NO_VALUE;
            }
            current = get(current, field(current.getClass(), name));
        }
        return current;
    }

    static <E> E newInstance(Class<E> clazz) {
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create an object of " + clazz.getName(), e);
        }
    }

    /** Primary key values are equal by value; a number and its decimal text count as equal. */
    static boolean keyEquals(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a.equals(b);
    }

    /** Converts a primary key value to the field's type, as Realm parses a long key given as text. */
    static Object keyValue(Field f, Object value) {
        Class<?> t = f.getType();
        if (value == null) {
            if (t.isPrimitive()) {
                throw new IllegalArgumentException("Primary key '" + f.getName() + "' cannot be null");
            }
            return null;
        }
        try {
            if (t == long.class || t == Long.class) {
                return Long.parseLong(value.toString());
            }
            if (t == int.class || t == Integer.class) {
                return Integer.parseInt(value.toString());
            }
            if (t == short.class || t == Short.class) {
                return Short.parseShort(value.toString());
            }
            if (t == byte.class || t == Byte.class) {
                return Byte.parseByte(value.toString());
            }
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Primary key value is not a number: " + value);
        }
        if (t == String.class && !(value instanceof String)) {
            throw new IllegalArgumentException("Primary key value is not a String: " + value);
        }
        return value;
    }
}
