package io.realm;

import com.evsato.lio.domain.entities.Membership;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MembershipRealmProxy extends Membership
    implements RealmObjectProxy, MembershipRealmProxyInterface {

    /**
     * Holds the resolved "mActive" column index for one table; b(ImplicitTransaction) builds it
     * only after the table holds exactly one column.
     */
    static final class MembershipColumnInfo extends ColumnInfo {

        /**
         * Index of the "mActive" column, used by both accessors and by the null-support check in
         * b(ImplicitTransaction).
         */
        public final long a;

        MembershipColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(1);
            this.a = a(path, table, "Membership", "mActive");
            indicesMap.put("mActive", this.a);

            a(indicesMap);
        }
    }

    /**
     * The constructor casts its argument into this field, so passing any other ColumnInfo subclass
     * fails with ClassCastException at construction.
     */
    private final MembershipColumnInfo a;
    private final ProxyState<Membership> b;
    /**
     * Read-only list with the single name "mActive"; any attempt to modify it throws
     * UnsupportedOperationException.
     */
    private static final List<String> c;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("mActive");
        c = Collections.unmodifiableList(fieldNames);
    }

    MembershipRealmProxy(ColumnInfo columnInfo) {
        this.a = (MembershipColumnInfo) columnInfo;
        this.b = new ProxyState<Membership>(Membership.class, this);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean a() {
        // Both accessors call b.a().g() before they touch the row, so the read and the write take
        // the same step first.
        b.a().g();
        return (boolean) b.b().g(a.a);
    }

    @Override
    public void a(boolean value) {
        b.a().g();
        b.b().a(a.a, value);
    }

    /**
     * Reuses the table when transaction.a finds it; otherwise adds a BOOLEAN "mActive" column to a
     * fresh table first, so both branches hand back the same table name.
     */
    public static Table a(ImplicitTransaction transaction) {
        if (!transaction.a("class_Membership")) {
            Table table = transaction.b("class_Membership");
            table.a(RealmFieldType.BOOLEAN, "mActive", false);
            table.b("");
            return table;
        }
        return transaction.b("class_Membership");
    }

    /**
     * Checks run in a fixed order and the first failure throws RealmMigrationNeededException:
     * table present, exactly one column, the name "mActive", type BOOLEAN, then table.b(index)
     * false; e.g. a two-column table stops at "expected 1 but was 2" before any name is read.
     */
    public static MembershipColumnInfo b(ImplicitTransaction transaction) {
        if (!transaction.a("class_Membership")) {
            throw new RealmMigrationNeededException(transaction.g(), "The 'Membership' class is missing from the schema for this Realm.");
        }
        Table table = transaction.b("class_Membership");
        if (table.c() != 1) {
            throw new RealmMigrationNeededException(transaction.g(), "Field count does not match - expected 1 but was " + table.c());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // The bound of 1 matches the count checked above, so only column 0 is put into the map.
        for (long i = 0; i < 1; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the name check because the null-support test below needs columnInfo.a.
        final MembershipColumnInfo columnInfo = new MembershipColumnInfo(transaction.g(), table);

        if (!columnTypes.containsKey("mActive")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'mActive' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mActive") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'boolean' for field 'mActive' in existing Realm file.");
        }
        if (table.b(columnInfo.a)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'mActive' does support null values in the existing Realm file. Use corresponding boxed type for field 'mActive' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    public static String b() {
        return "class_Membership";
    }

    /**
     * Rejects an object bound to a Realm whose c differs from realm.c, returns the object itself
     * when its Realm's h() equals realm.h(), and otherwise reuses a cached copy or makes a new one
     * through b.
     */
    public static Membership a(Realm realm, Membership object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).i_().a() != null && ((RealmObjectProxy)object).i_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).i_().a() != null && ((RealmObjectProxy)object).i_().a().h().equals(realm.h())) {
            return object;
        }
        // The cache is keyed by the source object, so copying the same object twice in one
        // operation gives back one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Membership) cachedRealmObject;
        } else {
            return b(realm, object, update, cache);
        }
    }

    public static Membership b(Realm realm, Membership newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Membership) cachedRealmObject;
        } else {
            Membership realmObject = realm.a(Membership.class);
            // The new object is cached before its field is filled; both casts need the objects to
            // implement MembershipRealmProxyInterface, or they throw ClassCastException.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((MembershipRealmProxyInterface) realmObject).a(((MembershipRealmProxyInterface) newObject).a());
            return realmObject;
        }
    }

    /**
     * Returns null past maxDepth or for null input; e.g. an object cached at depth 2 and met again
     * at depth 3 is returned as is, but met at depth 1 it is reused, its recorded depth drops to 1
     * and its field is copied again.
     */
    public static Membership a(Membership realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Membership unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (Membership)cachedObject.b;
            } else {
                unmanagedObject = (Membership)cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            unmanagedObject = new Membership();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((MembershipRealmProxyInterface) unmanagedObject).a(((MembershipRealmProxyInterface) realmObject).a());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // Returns early without reading the column when RealmObject.b(this) is false; otherwise
        // prints, e.g., "Membership = [{mActive:true}]".
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Membership = [");
        stringBuilder.append("{mActive:");
        stringBuilder.append(a());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState i_() {
        return b;
    }

    @Override
    public int hashCode() {
        // Mixes the same three values that equals compares, so equal proxies hash alike; the
        // 64-bit row index is folded to an int by XOR-ing its high and low halves.
        String realmName = b.a().h();
        String tableName = b.b().b().k();
        long rowIndex = b.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an exact class match, so only two MembershipRealmProxy instances can be equal.
        if (o == null || getClass() != o.getClass()) return false;

        MembershipRealmProxy aMembership = (MembershipRealmProxy)o;

        String path = b.a().h();
        String otherPath = aMembership.b.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = b.b().b().k();
        String otherTableName = aMembership.b.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // After the path and table name match, the row index alone decides.
        if (b.b().c() != aMembership.b.b().c()) return false;

        return true;
    }

}
