/*
 * Binds TodayViews objects to a stored table with two non-nullable integer columns, "views" and
 * "modified", and copies instances into and out of it. The static table setup and the schema check
 * both work on the table named "class_TodayViews". The check returns the column indices that a
 * proxy receives at construction and keeps for every accessor. Each accessor reaches its row
 * through the proxy state held in field b. Copying into a Realm goes through a(Realm, ...), which
 * falls back to b(...), while a(TodayViews, int, int, Map) builds depth-limited detached copies;
 * two proxies are equal when they share Realm path, table name and row index.
 */
package io.realm;

import com.evsato.lio.domain.entities.TodayViews;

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

public class TodayViewsRealmProxy extends TodayViews
    implements RealmObjectProxy, TodayViewsRealmProxyInterface {

    /**
     * Holds the column index of each of the two fields, looked up by name under the "TodayViews"
     * class of the given table.
     */
    static final class TodayViewsColumnInfo extends ColumnInfo {

        // Column index of "views"
        public final long a;
        // Column index of "modified"
        public final long b;

         TodayViewsColumnInfo(String tablePath, Table table) {
            // Sized for exactly the two fields; each index is recorded under its field name before
            // the map is handed to the inherited a(Map).
            final Map<String, Long> indicesMap = new HashMap<String, Long>(2);
            this.a = a(tablePath, table, "TodayViews", "views");
            indicesMap.put("views", this.a);
            this.b = a(tablePath, table, "TodayViews", "modified");
            indicesMap.put("modified", this.b);

            a(indicesMap);
        }
    }

    /**
     * Column indices used by every accessor; set once at construction and shared by all reads and
     * writes of this proxy.
     */
    private final TodayViewsColumnInfo a;
    private final ProxyState b;
    /**
     * Field names in declaration order, wrapped so that callers cannot modify the list.
     */
    private static final List<String> c;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("views");
        fieldNames.add("modified");
        c = Collections.unmodifiableList(fieldNames);
    }

    TodayViewsRealmProxy(ColumnInfo columnInfo) {
        // The cast throws ClassCastException if a column info of any other class is passed.
        this.a = (TodayViewsColumnInfo) columnInfo;
        this.b = new ProxyState<TodayViews>(TodayViews.class, this);
    }

    @Override
    @SuppressWarnings("cast")
    public long a() {
        // Every accessor calls g() on the proxy state's Realm before touching the row, for reads
        // and writes alike; this getter then reads the "views" column by its stored index.
        b.a().g();
        return (long) b.b().f(a.a);
    }

    @Override
    public void a(long value) {
        b.a().g();
        b.b().a(a.a, value);
    }

    @Override
    @SuppressWarnings("cast")
    public long b() {
        b.a().g();
        return (long) b.b().f(a.b);
    }

    @Override
    public void b(long value) {
        b.a().g();
        // Same pattern as the "views" setter, but it writes the "modified" column index instead.
        b.b().a(a.b, value);
    }

    public static Table a(ImplicitTransaction transaction) {
        Table table;
        // A false result means no table by this name exists yet, so both columns are declared as
        // INTEGER with false passed for each. Otherwise the existing table is returned without
        // changes.
        if (!transaction.a("class_TodayViews")) {
            table = transaction.b("class_TodayViews");
            table.a(RealmFieldType.INTEGER, "views", false);
            table.a(RealmFieldType.INTEGER, "modified", false);
            table.b("");
        } else {
            table = transaction.b("class_TodayViews");
        }
        return table;
    }

    public static TodayViewsColumnInfo b(ImplicitTransaction transaction) {
        if (!transaction.a("class_TodayViews")){
            throw new RealmMigrationNeededException(transaction.g(), "The 'TodayViews' class is missing from the schema for this Realm.");
        }
        Table table = transaction.b("class_TodayViews");
        final long columnCount = table.c();
        // Any column count other than 2 fails; for example, a table with 3 columns throws with
        // "expected 2 but was 3".
        if (columnCount != 2) {
            throw new RealmMigrationNeededException(transaction.g(), "Field count does not match - expected 2 but was " + columnCount);
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Builds a name-to-type map of columns 0 and 1 so that the checks below can test each
        // field by name, whatever the column order.
        for (long i = 0; i < 2; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        final TodayViewsColumnInfo columnInfo = new TodayViewsColumnInfo(transaction.g(), table);

        if (!columnTypes.containsKey("views")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'views' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("views") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'long' for field 'views' in existing Realm file.");
        }
        // A column that reports true here is rejected, because the field is a primitive long; the
        // message points to the boxed type instead.
        if (table.b(columnInfo.a)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'views' does support null values in the existing Realm file. Use corresponding boxed type for field 'views' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("modified")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'modified' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("modified") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'long' for field 'modified' in existing Realm file.");
        }
        if (table.b(columnInfo.b)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'modified' does support null values in the existing Realm file. Use corresponding boxed type for field 'modified' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    public static String c() {
        return "class_TodayViews";
    }

    @SuppressWarnings("cast")
    public static TodayViews a(Realm realm, TodayViews object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // An object held by a Realm whose c differs from this Realm's c is refused, which the
        // message describes as an instance from another thread.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).i_().a() != null && ((RealmObjectProxy)object).i_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already held by a Realm with the same path h() is returned as-is rather than
        // copied again.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).i_().a() != null && ((RealmObjectProxy)object).i_().a().h().equals(realm.h())) {
            return object;
        }
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TodayViews) cachedRealmObject;
        }
        // Only objects that were not returned or cached above reach this point; the update flag is
        // passed along unchanged.
        return b(realm, object, update, cache);
    }

    public static TodayViews b(Realm realm, TodayViews newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TodayViews) cachedRealmObject;
        }
        // The new row is registered in the cache before its fields are copied, so any later lookup
        // of the same source during this copy returns this object instead of creating a second
        // row.
        TodayViews realmObject = realm.a(TodayViews.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);

        ((TodayViewsRealmProxyInterface)realmObject).a(((TodayViewsRealmProxyInterface)newObject).a());
        ((TodayViewsRealmProxyInterface)realmObject).b(((TodayViewsRealmProxyInterface)newObject).b());

        return realmObject;
    }

    public static TodayViews a(TodayViews realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A depth past the limit yields null. For example, with maxDepth 1, depths 0 and 1 are
        // copied and depth 2 returns null. A null source also returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TodayViews unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (TodayViews) cachedObject.b;
            } else {
                unmanagedObject = (TodayViews) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            unmanagedObject = new TodayViews();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((TodayViewsRealmProxyInterface)unmanagedObject).a(((TodayViewsRealmProxyInterface)realmObject).a());
        ((TodayViewsRealmProxyInterface)unmanagedObject).b(((TodayViewsRealmProxyInterface)realmObject).b());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // Objects that fail the validity check print as "Invalid object" instead of reading the
        // row.
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        // Produces, for example, TodayViews = [{views:5},{modified:120}] for views 5 and modified
        // 120.
        StringBuilder stringBuilder = new StringBuilder("TodayViews = [");
        stringBuilder.append("{");
        stringBuilder.append("views:");
        stringBuilder.append(a());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("modified:");
        stringBuilder.append(b());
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
        // Combines the Realm path, table name and row index, the same three values that equals
        // compares, so equal proxies hash alike; a null name contributes 0.
        String realmName = b.a().h();
        String tableName = b.b().b().k();
        long rowIndex = b.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves; for example,
        // row 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another instance of this exact proxy class can be equal, so a plain TodayViews
        // never is.
        if (o == null || getClass() != o.getClass()) return false;

        TodayViewsRealmProxy aTodayViews = (TodayViewsRealmProxy)o;

        String path = b.a().h();
        String otherPath = aTodayViews.b.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = b.b().b().k();
        String otherTableName = aTodayViews.b.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two distinct proxy instances on the same row of the same table and file compare equal.
        if (b.b().c() != aTodayViews.b.b().c()) return false;

        return true;
    }

}
