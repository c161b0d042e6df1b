/*
 * Binds the ViewsCountRealm model's five int count fields to a Realm table named
 * class_ViewsCountRealm. initTable creates that table when it is absent, and validateTable checks
 * an existing one and returns the column indices that proxy instances then use. Each accessor
 * calls proxyState.a().g() and then goes through proxyState.b() at the stored index. copy moves an
 * object's values into a new managed row, and createDetachedCopy copies a row out into a plain
 * ViewsCountRealm; both keep a cache keyed by source object, so one source yields one copy.
 */
package io.realm;

import com.evsato.lio.domain.entities.ViewsCountRealm;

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

@SuppressWarnings("all")
public class ViewsCountRealmRealmProxy extends ViewsCountRealm
    implements RealmObjectProxy, ViewsCountRealmRealmProxyInterface {

    /**
     * Holds the column index of each of the five fields, resolved once against a table so that
     * accessors address columns by index rather than by name.
     */
    static final class ViewsCountRealmColumnInfo extends ColumnInfo {

        public final long activeMembershipsIndex;
        public final long diamondsIndex;
        public final long viewsIndex;
        public final long yesterdayViewsIndex;
        public final long yesterdayDiamondsIndex;

        /**
         * Resolves each index through a(path, table, "ViewsCountRealm", name) in schema order,
         * stores it in its final field and in a name-keyed map, and passes the map to
         * a(indicesMap) only once all five are known.
         */
        ViewsCountRealmColumnInfo(String path, Table table) {
            Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            this.activeMembershipsIndex = a(path, table, "ViewsCountRealm", "activeMemberships");
            indicesMap.put("activeMemberships", this.activeMembershipsIndex);
            this.diamondsIndex = a(path, table, "ViewsCountRealm", "diamonds");
            indicesMap.put("diamonds", this.diamondsIndex);
            this.viewsIndex = a(path, table, "ViewsCountRealm", "views");
            indicesMap.put("views", this.viewsIndex);
            this.yesterdayViewsIndex = a(path, table, "ViewsCountRealm", "yesterdayViews");
            indicesMap.put("yesterdayViews", this.yesterdayViewsIndex);
            this.yesterdayDiamondsIndex = a(path, table, "ViewsCountRealm", "yesterdayDiamonds");
            indicesMap.put("yesterdayDiamonds", this.yesterdayDiamondsIndex);

            a(indicesMap);
        }
    }

    /**
     * Set through the constructor; getters and setters read only its final index fields.
     */
    private final ViewsCountRealmColumnInfo columnInfo;
    /**
     * Per-object state created in the constructor and exposed by i_().
     */
    private final ProxyState proxyState;
    /**
     * Field names in the same order as the columns initTable adds; the static block wraps them so
     * the list cannot be changed.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("activeMemberships");
        fieldNames.add("diamonds");
        fieldNames.add("views");
        fieldNames.add("yesterdayViews");
        fieldNames.add("yesterdayDiamonds");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The argument must be a ViewsCountRealmColumnInfo or the cast throws ClassCastException;
     * passing ViewsCountRealm.class ties the new ProxyState to this model type.
     */
    ViewsCountRealmRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (ViewsCountRealmColumnInfo) columnInfo;
        this.proxyState = new ProxyState(ViewsCountRealm.class, this);
    }

    @Override
    @SuppressWarnings("cast")
    public int getActiveMemberships() {
        // Every one of the ten accessors makes this call before it touches the row.
        proxyState.a().g();
        // Reads the column at activeMembershipsIndex through f and casts the result to int; the
        // other getters follow the same pattern with their own index.
        return (int) proxyState.b().f(columnInfo.activeMembershipsIndex);
    }

    @Override
    public void setActiveMemberships(int value) {
        proxyState.a().g();
        // Passes the value to a on proxyState.b() at this field's index; each setter differs only
        // in the index it uses.
        proxyState.b().a(columnInfo.activeMembershipsIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getDiamonds() {
        proxyState.a().g();
        return (int) proxyState.b().f(columnInfo.diamondsIndex);
    }

    @Override
    public void setDiamonds(int value) {
        proxyState.a().g();
        proxyState.b().a(columnInfo.diamondsIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getViews() {
        proxyState.a().g();
        return (int) proxyState.b().f(columnInfo.viewsIndex);
    }

    @Override
    public void setViews(int value) {
        proxyState.a().g();
        proxyState.b().a(columnInfo.viewsIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getYesterdayViews() {
        proxyState.a().g();
        return (int) proxyState.b().f(columnInfo.yesterdayViewsIndex);
    }

    @Override
    public void setYesterdayViews(int value) {
        proxyState.a().g();
        proxyState.b().a(columnInfo.yesterdayViewsIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getYesterdayDiamonds() {
        proxyState.a().g();
        return (int) proxyState.b().f(columnInfo.yesterdayDiamondsIndex);
    }

    @Override
    public void setYesterdayDiamonds(int value) {
        proxyState.a().g();
        proxyState.b().a(columnInfo.yesterdayDiamondsIndex, value);
    }

    /**
     * Adds the table only when transaction.a reports it absent, then adds five INTEGER columns in
     * FIELD_NAMES order, each with a false flag, and calls table.b with an empty string. An
     * existing table is fetched unchanged, so a second call adds no columns.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.a("class_ViewsCountRealm")) {
            Table table = transaction.b("class_ViewsCountRealm");
            table.a(RealmFieldType.INTEGER, "activeMemberships", false);
            table.a(RealmFieldType.INTEGER, "diamonds", false);
            table.a(RealmFieldType.INTEGER, "views", false);
            table.a(RealmFieldType.INTEGER, "yesterdayViews", false);
            table.a(RealmFieldType.INTEGER, "yesterdayDiamonds", false);
            table.b("");
            return table;
        }
        return transaction.b("class_ViewsCountRealm");
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch, checked in a fixed order: table
     * present, exactly five columns, then for each field its name present, type INTEGER and not
     * nullable. A table with six columns, for example, fails at the count check before any name is
     * looked at.
     */
    public static ViewsCountRealmColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.a("class_ViewsCountRealm")) {
            throw new RealmMigrationNeededException(transaction.g(), "The 'ViewsCountRealm' class is missing from the schema for this Realm.");
        }
        Table table = transaction.b("class_ViewsCountRealm");
        // Because this count check runs first, the loop below can read column positions 0 through
        // 4.
        if (table.c() != 5) {
            throw new RealmMigrationNeededException(transaction.g(), "Field count does not match - expected 5 but was " + table.c());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Maps each stored column name to its type, taken from table.c(i) and table.d(i), so the
        // checks below find fields by name whatever their position.
        for (long i = 0; i < 5; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        final ViewsCountRealmColumnInfo columnInfo = new ViewsCountRealmColumnInfo(transaction.g(), table);

        if (!columnTypes.containsKey("activeMemberships")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'activeMemberships' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("activeMemberships") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'int' for field 'activeMemberships' in existing Realm file.");
        }
        // A true result from table.b for this column gives the nullable-column error, since the
        // model field is a primitive int; the same three checks repeat for each remaining field.
        if (table.b(columnInfo.activeMembershipsIndex)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'activeMemberships' does support null values in the existing Realm file. Use corresponding boxed type for field 'activeMemberships' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("diamonds")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'diamonds' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("diamonds") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'int' for field 'diamonds' in existing Realm file.");
        }
        if (table.b(columnInfo.diamondsIndex)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'diamonds' does support null values in the existing Realm file. Use corresponding boxed type for field 'diamonds' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("views")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'views' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("views") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'int' for field 'views' in existing Realm file.");
        }
        if (table.b(columnInfo.viewsIndex)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'views' does support null values in the existing Realm file. Use corresponding boxed type for field 'views' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("yesterdayViews")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'yesterdayViews' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("yesterdayViews") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'int' for field 'yesterdayViews' in existing Realm file.");
        }
        if (table.b(columnInfo.yesterdayViewsIndex)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'yesterdayViews' does support null values in the existing Realm file. Use corresponding boxed type for field 'yesterdayViews' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("yesterdayDiamonds")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'yesterdayDiamonds' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("yesterdayDiamonds") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'int' for field 'yesterdayDiamonds' in existing Realm file.");
        }
        if (table.b(columnInfo.yesterdayDiamondsIndex)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'yesterdayDiamonds' does support null values in the existing Realm file. Use corresponding boxed type for field 'yesterdayDiamonds' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * The same name that initTable and validateTable pass to the transaction.
     */
    public static String getTableName() {
        return "class_ViewsCountRealm";
    }

    /**
     * Rejects a managed object whose owning instance has a c value that differs from realm.c,
     * which the message reports as another thread's object. An object whose owner has an h() equal
     * to realm.h() is returned as it is. Otherwise a cache hit returns the copy already made, and
     * only then does copy run; update is passed along unchanged.
     */
    public static ViewsCountRealm copyOrUpdate(Realm realm, ViewsCountRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).i_().a() != null && ((RealmObjectProxy)object).i_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Already managed by a Realm with the same path: nothing to copy.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).i_().a() != null && ((RealmObjectProxy)object).i_().a().h().equals(realm.h())) {
            return object;
        }
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ViewsCountRealm) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates the managed object with realm.a and copies the five ints across, reading the source
     * through the shared interface so it may be a plain or a proxied object.
     */
    public static ViewsCountRealm copy(Realm realm, ViewsCountRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ViewsCountRealm) cachedRealmObject;
        } else {
            ViewsCountRealm realmObject = realm.a(ViewsCountRealm.class);
            // The cache entry is added before the fields are copied, so a later lookup of the same
            // source during this copy gets this object and no second row is made.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((ViewsCountRealmRealmProxyInterface) realmObject).setActiveMemberships(((ViewsCountRealmRealmProxyInterface) newObject).getActiveMemberships());
            ((ViewsCountRealmRealmProxyInterface) realmObject).setDiamonds(((ViewsCountRealmRealmProxyInterface) newObject).getDiamonds());
            ((ViewsCountRealmRealmProxyInterface) realmObject).setViews(((ViewsCountRealmRealmProxyInterface) newObject).getViews());
            ((ViewsCountRealmRealmProxyInterface) realmObject).setYesterdayViews(((ViewsCountRealmRealmProxyInterface) newObject).getYesterdayViews());
            ((ViewsCountRealmRealmProxyInterface) realmObject).setYesterdayDiamonds(((ViewsCountRealmRealmProxyInterface) newObject).getYesterdayDiamonds());
            return realmObject;
        }
    }

    /**
     * Returns null past maxDepth or for null input: with maxDepth 1, a call at depth 2 yields
     * null. A copy is cached with the depth it was made at. A repeat visit at the same or a
     * greater depth returns it untouched, while a visit at a smaller depth, say 0 after 1, refills
     * the same copy.
     */
    public static ViewsCountRealm createDetachedCopy(ViewsCountRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ViewsCountRealm unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (ViewsCountRealm) cachedObject.b;
            } else {
                unmanagedObject = (ViewsCountRealm) cachedObject.b;
                // Recording the smaller depth lets any later visit at this depth or deeper reuse
                // the copy without refilling it.
                cachedObject.a = currentDepth;
            }
        } else {
            unmanagedObject = new ViewsCountRealm();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((ViewsCountRealmRealmProxyInterface) unmanagedObject).setActiveMemberships(((ViewsCountRealmRealmProxyInterface) realmObject).getActiveMemberships());
        ((ViewsCountRealmRealmProxyInterface) unmanagedObject).setDiamonds(((ViewsCountRealmRealmProxyInterface) realmObject).getDiamonds());
        ((ViewsCountRealmRealmProxyInterface) unmanagedObject).setViews(((ViewsCountRealmRealmProxyInterface) realmObject).getViews());
        ((ViewsCountRealmRealmProxyInterface) unmanagedObject).setYesterdayViews(((ViewsCountRealmRealmProxyInterface) realmObject).getYesterdayViews());
        ((ViewsCountRealmRealmProxyInterface) unmanagedObject).setYesterdayDiamonds(((ViewsCountRealmRealmProxyInterface) realmObject).getYesterdayDiamonds());
        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" without calling any getter when RealmObject.b(this) is false;
     * otherwise lists the fields in schema order, e.g. ViewsCountRealm =
     * [{activeMemberships:3},{diamonds:0},{views:12},{yesterdayViews:7},{yesterdayDiamonds:1}].
     */
    @Override
    public String toString() {
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ViewsCountRealm = [");
        stringBuilder.append("{activeMemberships:");
        stringBuilder.append(getActiveMemberships());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{diamonds:");
        stringBuilder.append(getDiamonds());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{views:");
        stringBuilder.append(getViews());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{yesterdayViews:");
        stringBuilder.append(getYesterdayViews());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{yesterdayDiamonds:");
        stringBuilder.append(getYesterdayDiamonds());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * copyOrUpdate reads this state through RealmObjectProxy to find which instance owns an
     * object.
     */
    @Override
    public ProxyState i_() {
        return proxyState;
    }

    /**
     * Hashes where the row is, not what it holds: the owner's h() string, the table's k() name and
     * the row index from c(), combined with the usual 17 and 31 factors. The long index is folded
     * by XOR of its upper and lower 32 bits, so row 5 adds 5 and row 2^32 adds 1.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.a().h();
        String tableName = proxyState.b().b().k();
        long rowIndex = proxyState.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only for exactly the same class with matching owner h() string, table name and row
     * index, where a null string matches only null; field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ViewsCountRealmRealmProxy aViewsCountRealm = (ViewsCountRealmRealmProxy)o;

        String path = proxyState.a().h();
        String otherPath = aViewsCountRealm.proxyState.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aViewsCountRealm.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aViewsCountRealm.proxyState.b().c()) return false;

        return true;
    }
}
