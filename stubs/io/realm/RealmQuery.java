// Stand-in for Realm Java's io.realm.RealmQuery (Realm itself can't run here): conditions on fields
// named by their Java names, with paths through links such as "page.pageGroup.id".
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RealmQuery<E extends RealmModel> {

    interface Condition {
        boolean matches(Object object);
    }

    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    private RealmQuery<E> add(final String fieldName, final Condition onValue) {
        RealmFields.checkPath(clazz, fieldName);
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object object) {
                Object value = RealmFields.value(object, fieldName);
                return value != RealmFields.NO_VALUE && onValue.matches(value);
            }
        });
        return this;
    }

    private RealmQuery<E> equal(String fieldName, final Object expected) {
        return add(fieldName, new Condition() {
            @Override
            public boolean matches(Object value) {
                // Unlike Realm, which throws when the value's type does not fit the field, this
                // stub makes no type check, so a mismatch such as a String against a number field
                // simply matches nothing.
                return RealmQuery.equal(value, expected);
            }
        });
    }

    static boolean equal(Object value, Object expected) {
        if (value == null || expected == null) {
            return value == expected;
        }
        if (value instanceof Number && expected instanceof Number) {
            if (value instanceof Float || value instanceof Double || expected instanceof Float || expected instanceof Double) {
                return ((Number) value).doubleValue() == ((Number) expected).doubleValue();
            }
            return ((Number) value).longValue() == ((Number) expected).longValue();
        }
        return value.equals(expected);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        final Collection<String> set = Arrays.asList(values);
        return add(fieldName, new Condition() {
            @Override
            public boolean matches(Object value) {
                return set.contains(value);
            }
        });
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, new Condition() {
            @Override
            public boolean matches(Object value) {
                return value != null;
            }
        });
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return add(fieldName, new Condition() {
            @Override
            public boolean matches(Object value) {
                // Realm accepts only String, byte array and list fields here and throws for any
                // other type; this stub takes any field and counts any non-null value as not
                // empty.
                if (value instanceof String) {
                    return !((String) value).isEmpty();
                }
                if (value instanceof Collection) {
                    return !((Collection<?>) value).isEmpty();
                }
                return value != null;
            }
        });
    }

    public RealmQuery<E> contains(String fieldName, final String value, final Case casing) {
        return add(fieldName, new Condition() {
            @Override
            public boolean matches(Object fieldValue) {
                // Realm throws for a field that is not a String; this stub just lets such an
                // object fail to match.
                if (!(fieldValue instanceof String) || value == null) {
                    return false;
                }
                if (casing.getValue()) {
                    return ((String) fieldValue).contains(value);
                }
                return ((String) fieldValue).toLowerCase(Locale.US).contains(value.toLowerCase(Locale.US));
            }
        });
    }

    public RealmQuery<E> greaterThan(String fieldName, final Date value) {
        return add(fieldName, new Condition() {
            @Override
            public boolean matches(Object fieldValue) {
                return fieldValue instanceof Date && ((Date) fieldValue).after(value);
            }
        });
    }

    public RealmQuery<E> lessThan(String fieldName, final Date value) {
        return add(fieldName, new Condition() {
            @Override
            public boolean matches(Object fieldValue) {
                return fieldValue instanceof Date && ((Date) fieldValue).before(value);
            }
        });
    }

    /**
     * The largest value of a numeric field among the matching objects; null when none match.
     */
    public Number max(String fieldName) {
        RealmFields.checkPath(clazz, fieldName);
        Number max = null;
        for (E object : evaluate(null, null)) {
            Object value = RealmFields.value(object, fieldName);
            // Realm throws for a field that is not numeric; this stub skips values that are not
            // numbers and gives null when no value is one.
            if (value instanceof Number) {
                Number n = (Number) value;
                if (n instanceof Float || n instanceof Double) {
                    if (max == null || n.doubleValue() > max.doubleValue()) {
                        max = n.doubleValue();
                    }
                } else if (max == null || n.longValue() > max.longValue()) {
                    max = n.longValue();
                }
            }
        }
        return max;
    }

    public long count() {
        return evaluate(null, null).size();
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(store, this, null, null);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return findAllSorted(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmResults<E> findAllSorted(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        for (String fieldName : fieldNames) {
            RealmFields.checkPath(clazz, fieldName);
        }
        return new RealmResults<>(store, this, fieldNames.clone(), sortOrders.clone());
    }

    public E findFirst() {
        List<E> rows = evaluate(null, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Runs the query over the store as it is now. */
    @SuppressWarnings("unchecked")
    List<E> evaluate(final String[] sortFields, final Sort[] sortOrders) {
        // Unlike Realm, no check is made here that the calling thread is the one the Realm belongs
        // to.
        List<E> result = new ArrayList<>();
        for (RealmObject object : store.rows(clazz)) {
            boolean matches = true;
            for (Condition condition : conditions) {
                if (!condition.matches(object)) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                result.add((E) object);
            }
        }
        if (sortFields != null) {
            java.util.Collections.sort(result, new java.util.Comparator<E>() {
                @Override
                public int compare(E a, E b) {
                    for (int i = 0; i < sortFields.length; i++) {
                        int c = compareValues(RealmFields.value(a, sortFields[i]), RealmFields.value(b, sortFields[i]));
                        if (c != 0) {
                            return sortOrders[i].getValue() ? c : -c;
                        }
                    }
                    return 0;
                }
            });
        }
        return result;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        boolean aNull = a == null || a == RealmFields.NO_VALUE;
        boolean bNull = b == null || b == RealmFields.NO_VALUE;
        if (aNull || bNull) {
            return aNull == bNull ? 0 : (aNull ? -1 : 1);
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }
}
