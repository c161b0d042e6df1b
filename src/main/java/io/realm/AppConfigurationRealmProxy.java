package io.realm;

import com.evsato.lio.domain.entities.AppConfiguration;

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

public class AppConfigurationRealmProxy extends AppConfiguration
        implements RealmObjectProxy, AppConfigurationRealmProxyInterface {

    /**
     * Resolves each field's column index from the table by name once, keeps both as fields for
     * direct access, and passes the name-to-index map to the inherited a.
     */
    static final class AppConfigurationColumnInfo extends ColumnInfo {

        public final long a; // configKey column
        public final long b; // configValue column

        AppConfigurationColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(2);
            this.a = a(path, table, "AppConfiguration", "configKey");
            indicesMap.put("configKey", this.a);
            this.b = a(path, table, "AppConfiguration", "configValue");
            indicesMap.put("configValue", this.b);

            a(indicesMap);
        }
    }

    private final AppConfigurationColumnInfo a;
    private final ProxyState b;
    private static final List<String> c;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("configKey");
        fieldNames.add("configValue");
        c = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The column info must be an AppConfigurationColumnInfo or the cast throws ClassCastException;
     * the ProxyState is built around this instance.
     */
    AppConfigurationRealmProxy(ColumnInfo columnInfo) {
        this.a = (AppConfigurationColumnInfo) columnInfo;
        this.b = new ProxyState<AppConfiguration>(AppConfiguration.class, this);
    }

    // configKey getter
    @Override
    public String b() {
        // Every accessor calls b.a().g() before touching the row, so anything that call raises
        // comes before the read or write.
        b.a().g();
        return b.b().k(a.a);
    }

    // configKey setter
    @Override
    public void b(String value) {
        b.a().g();
        // A null key is written through a separate call, c, rather than the String setter; the
        // configValue setter follows the same pattern.
        if (value == null) {
            b.b().c(a.a);
            return;
        }
        b.b().a(a.a, value);
    }

    // configValue getter
    @Override
    public String c() {
        b.a().g();
        return b.b().k(a.b);
    }

    // configValue setter
    @Override
    public void c(String value) {
        b.a().g();
        if (value == null) {
            b.b().c(a.b);
            return;
        }
        b.b().a(a.b, value);
    }

    // creates the table if it does not exist yet
    public static Table a(ImplicitTransaction transaction) {
        // Only sets up the table when it is absent; an existing table is returned without checking
        // its columns, which is left to the validation method below.
        if (!transaction.a("class_AppConfiguration")) {
            Table table = transaction.b("class_AppConfiguration");
            table.a(RealmFieldType.STRING, "configKey", true);
            table.a(RealmFieldType.STRING, "configValue", true);
            table.k(table.a("configKey"));
            table.b("configKey");
            return table;
        }
        return transaction.b("class_AppConfiguration");
    }

    // checks the existing table against this schema
    public static AppConfigurationColumnInfo b(ImplicitTransaction transaction) {
        // Checks run from coarse to fine: table present, exactly two columns, then for each field
        // presence, STRING type and the table.b test; for instance a table with three columns
        // fails with "expected 2 but was 3".
        if (transaction.a("class_AppConfiguration")) {
            Table table = transaction.b("class_AppConfiguration");
            final long columnCount = table.c();
            if (columnCount != 2) {
                throw new RealmMigrationNeededException(transaction.g(),
                        "Field count does not match - expected 2 but was " + columnCount);
            }
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.c(i), table.d(i));
            }

            // Built before the per-field checks so the table.b tests below can use the resolved
            // column indices.
            final AppConfigurationColumnInfo columnInfo = new AppConfigurationColumnInfo(transaction.g(), table);

            if (!columnTypes.containsKey("configKey")) {
                throw new RealmMigrationNeededException(transaction.g(), "Missing field 'configKey' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("configKey") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'String' for field 'configKey' in existing Realm file.");
            }
            if (!table.b(columnInfo.a)) {
                throw new RealmMigrationNeededException(transaction.g(), "@PrimaryKey field 'configKey' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
            }
            // The column reported by table.e() must be the configKey column, or the schema needs
            // migration.
            if (table.e() != table.a("configKey")) {
                throw new RealmMigrationNeededException(transaction.g(), "Primary key not defined for field 'configKey' in existing Realm file. Add @PrimaryKey.");
            }
            if (!table.m(table.a("configKey"))) {
                throw new RealmMigrationNeededException(transaction.g(), "Index not defined for field 'configKey' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }
            if (!columnTypes.containsKey("configValue")) {
                throw new RealmMigrationNeededException(transaction.g(), "Missing field 'configValue' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("configValue") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'String' for field 'configValue' in existing Realm file.");
            }
            if (!table.b(columnInfo.b)) {
                throw new RealmMigrationNeededException(transaction.g(), "Field 'configValue' is required. Either set @Required to field 'configValue' or migrate using RealmObjectSchema.setNullable().");
            }
            return columnInfo;
        } else {
            throw new RealmMigrationNeededException(transaction.g(), "The 'AppConfiguration' class is missing from the schema for this Realm.");
        }
    }

    // table name
    public static String d() {
        return "class_AppConfiguration";
    }

    // copies the object into the Realm, updating an existing row with the same key if asked to
    @SuppressWarnings("cast")
    public static AppConfiguration a(io.realm.Realm realm, AppConfiguration object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Refuses objects whose ProxyState realm has a different c value from this realm's, the
        // cross-thread case in the message; objects already held by a realm with an equal h()
        // value are returned without a copy.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).i_().a() != null && ((RealmObjectProxy)object).i_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).i_().a() != null && ((RealmObjectProxy)object).i_().a().h().equals(realm.h())) {
            return object;
        }
        // The cache maps each source object to its stored copy, so an object reached twice in one
        // copy yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AppConfiguration) cachedRealmObject;
        }
        AppConfiguration realmObject = null;
        boolean canUpdate = update;
        // With update requested, looks up a row by primary key, using table.r for a null key
        // instead of the String lookup; a match is wrapped in a new proxy and updated in place.
        if (canUpdate) {
            Table table = realm.d(AppConfiguration.class);
            long pkColumnIndex = table.e();
            java.lang.String value = ((AppConfigurationRealmProxyInterface) object).b();
            long rowIndex = value == null ? table.r(pkColumnIndex) : table.a(pkColumnIndex, value);
            if (rowIndex != -1L) {
                AppConfigurationRealmProxy.AppConfigurationColumnInfo columnInfo = (AppConfigurationRealmProxy.AppConfigurationColumnInfo) realm.f.a(AppConfiguration.class);
                realmObject = new AppConfigurationRealmProxy(columnInfo);
                ((RealmObjectProxy) realmObject).i_().a(realm);
                ((RealmObjectProxy) realmObject).i_().a(table.h(rowIndex));
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No matching row, index -1, turns this into a plain create, which still gets the
                // original update flag.
                canUpdate = false;
            }
        }

        return (canUpdate) ? a(realm, realmObject, object, cache) : b(realm, object, update, cache);
    }

    // creates a new managed copy of the object
    public static AppConfiguration b(io.realm.Realm realm, AppConfiguration newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AppConfiguration) cachedRealmObject;
        }

        // The row is created with its primary key value in the realm.a call, and the proxy is
        // cached before fields are copied so later references to the same source resolve to it.
        AppConfiguration realmObject = realm.a(AppConfiguration.class, ((AppConfigurationRealmProxyInterface) newObject).b());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((AppConfigurationRealmProxyInterface) realmObject).b(((AppConfigurationRealmProxyInterface) newObject).b());
        ((AppConfigurationRealmProxyInterface) realmObject).c(((AppConfigurationRealmProxyInterface) newObject).c());
        return realmObject;
    }

    // creates an unmanaged copy of the object up to the given depth
    public static AppConfiguration a(AppConfiguration realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        AppConfiguration unmanagedObject;
        // Returns null past maxDepth or for null input. Example: an object cached at depth 2 and
        // reached again at depth 1 is refilled and its depth lowered to 1; reached at depth 3, the
        // cached copy is returned as is.
        if (currentDepth <= maxDepth && realmObject != null) {
            CacheData<RealmModel> cachedObject = cache.get(realmObject);
            if (cachedObject != null) {
                if (currentDepth >= cachedObject.a) {
                    return (AppConfiguration) cachedObject.b;
                }
                unmanagedObject = (AppConfiguration) cachedObject.b;
                cachedObject.a = currentDepth;
            } else {
                unmanagedObject = new AppConfiguration();
                cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
            }
            // Deep copy of realmObject.
            ((AppConfigurationRealmProxyInterface) unmanagedObject).b(((AppConfigurationRealmProxyInterface) realmObject).b());
            ((AppConfigurationRealmProxyInterface) unmanagedObject).c(((AppConfigurationRealmProxyInterface) realmObject).c());
            return unmanagedObject;
        }

        return null;
    }

    // updates the non-key fields of an existing object
    static AppConfiguration a(Realm realm, AppConfiguration realmObject, AppConfiguration newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((AppConfigurationRealmProxyInterface) realmObject).c(((AppConfigurationRealmProxyInterface) newObject).c());
        // Only configValue is copied, since the row was found by configKey and its key already
        // matches.
        return realmObject;
    }

    @Override
    public String toString() {
        // When RealmObject.b(this) returns false the fields are not read at all.
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AppConfiguration = [");
        stringBuilder.append("{configKey:");
        stringBuilder.append(b() != null ? b() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{configValue:");
        stringBuilder.append(c() != null ? c() : "null");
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
        String realmName = b.a().h();
        String tableName = b.b().b().k();
        long rowIndex = b.b().c();

        // Combines realm name, table name and row index with the usual 31 multiplier, folding the
        // 64-bit row index to 32 bits, so row 5 adds 5; equals compares the same three values,
        // keeping the two consistent.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same proxy class, then the same realm name, table name and row index;
        // field values are never compared.
        if (o == null || getClass() != o.getClass()) return false;

        AppConfigurationRealmProxy aAppConfiguration = (AppConfigurationRealmProxy)o;

        String realmName = b.a().h();
        String otherRealmName = aAppConfiguration.b.a().h();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = b.b().b().k();
        String otherTableName = aAppConfiguration.b.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.b().c() != aAppConfiguration.b.b().c()) return false;

        return true;
    }

}
