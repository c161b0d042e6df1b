/*
 * Maps the AuthToken entity onto a Realm table named class_AuthToken, with a String accessToken, a
 * long expiresDate, a String refreshToken and a nullable String scope. The static
 * a(ImplicitTransaction) creates the table and b(ImplicitTransaction) checks an existing one,
 * producing the AuthTokenColumnInfo that a proxy receives in its constructor. The instance
 * accessors then read and write the proxy state's row using those stored column indices. a(Realm,
 * ...) and b(Realm, ...) turn a source object into a Realm-created copy, and a(AuthToken, int,
 * int, Map) builds a plain AuthToken copy; both paths use a cache keyed by the source object so
 * one source yields one copy.
 */
package io.realm;

import com.evsato.lio.domain.entities.AuthToken;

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

/**
 * Overrides each interface accessor so that it works on the row held in the proxy state rather
 * than on fields inherited from AuthToken.
 */
public class AuthTokenRealmProxy extends AuthToken
    implements RealmObjectProxy, AuthTokenRealmProxyInterface {

    /**
     * Built once in b(ImplicitTransaction) and passed to the proxy constructor as a plain
     * ColumnInfo; the getters and setters read its four final fields on every call.
     */
    static final class AuthTokenColumnInfo extends ColumnInfo {
        // column index of accessToken
        public final long a;
        // column index of expiresDate
        public final long b;
        // column index of refreshToken
        public final long c;
        // column index of scope
        public final long d;

        /**
         * For each field name, the value returned by the inherited a(path, table, "AuthToken",
         * name) goes into that field's final long and, boxed, into a name-keyed map, which the
         * last line hands to the inherited a(Map).
         */
        AuthTokenColumnInfo(String path, Table table) {
            HashMap indices = new HashMap(4);
            this.a = this.a(path, table, "AuthToken", "accessToken");
            indices.put("accessToken", Long.valueOf(this.a));
            this.b = this.a(path, table, "AuthToken", "expiresDate");
            indices.put("expiresDate", Long.valueOf(this.b));
            this.c = this.a(path, table, "AuthToken", "refreshToken");
            indices.put("refreshToken", Long.valueOf(this.c));
            this.d = this.a(path, table, "AuthToken", "scope");
            indices.put("scope", Long.valueOf(this.d));
            this.a(indices);
        }
    }
    // row access state of this proxy
    private final ProxyState b;
    // column indices of the AuthToken table
    private final AuthTokenRealmProxy.AuthTokenColumnInfo a;
    // names of the persisted fields
    private static final List<String> c;

    /**
     * The info must really be an AuthTokenColumnInfo, otherwise this cast throws
     * ClassCastException; the ProxyState made here is tied to AuthToken.class and this proxy, and
     * this constructor supplies no row.
     */
    AuthTokenRealmProxy(ColumnInfo info) {
        this.a = (AuthTokenRealmProxy.AuthTokenColumnInfo)info;
        this.b = new ProxyState(AuthToken.class, this);
    }

    @Override
    public ProxyState i_() {
        return this.b;
    }

    // reads accessToken
    @Override
    public String d() {
        // Every accessor in this class starts with this same call on the state's a() before it
        // uses the row from b().
        this.b.a().g();
        return this.b.b().k(this.a.a);
    }

    // writes accessToken, which may not be null
    @Override
    public void c(String value) {
        this.b.a().g();
        if(value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field \'accessToken\' to null.");
        } else {
            this.b.b().a(this.a.a, value);
        }
    }

    // reads expiresDate
    @Override
    public long e() {
        this.b.a().g();
        return this.b.b().f(this.a.b);
    }

    // writes expiresDate
    @Override
    public void b(long value) {
        this.b.a().g();
        this.b.b().a(this.a.b, value);
    }

    // reads refreshToken
    @Override
    public String f() {
        this.b.a().g();
        return this.b.b().k(this.a.c);
    }

    // writes refreshToken, which may not be null
    @Override
    public void d(String value) {
        this.b.a().g();
        if(value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field \'refreshToken\' to null.");
        } else {
            this.b.b().a(this.a.c, value);
        }
    }

    // reads scope
    @Override
    public String g() {
        this.b.a().g();
        return this.b.b().k(this.a.d);
    }

    // writes scope; null clears the column
    @Override
    public void e(String value) {
        this.b.a().g();
        // scope is the only field that accepts null; instead of writing a value, null goes to the
        // row's c(index).
        if(value == null) {
            this.b.b().c(this.a.d);
        } else {
            this.b.b().a(this.a.d, value);
        }
    }

    // creates the AuthToken table if it does not exist yet
    public static Table a(ImplicitTransaction transaction) {
        // The table is built only when absent; the boolean passed with each column matches the
        // nullability that b(ImplicitTransaction) demands, with true only for scope.
        if(!transaction.a("class_AuthToken")) {
            Table table = transaction.b("class_AuthToken");
            table.a(RealmFieldType.STRING, "accessToken", false);
            table.a(RealmFieldType.INTEGER, "expiresDate", false);
            table.a(RealmFieldType.STRING, "refreshToken", false);
            table.a(RealmFieldType.STRING, "scope", true);
            table.b("");
            return table;
        } else {
            // An existing table is returned without any check of its columns; that check is done
            // separately by b(ImplicitTransaction).
            return transaction.b("class_AuthToken");
        }
    }

    // checks the existing table against the expected schema
    public static AuthTokenRealmProxy.AuthTokenColumnInfo b(ImplicitTransaction transaction) {
        // Checks stop at the first mismatch, in a fixed order: table present, exactly four
        // columns, then for each field in declaration order its presence, its type and its
        // nullability. Each failure throws RealmMigrationNeededException with transaction.g() as
        // its first argument.
        if(!transaction.a("class_AuthToken")) {
            throw new RealmMigrationNeededException(transaction.g(), "The \'AuthToken\' class is missing from the schema for this Realm.");
        } else {
            Table table = transaction.b("class_AuthToken");
            // The count must be exactly 4, so a table that has the four expected fields plus one
            // extra still fails here.
            if(table.c() != 4L) {
                throw new RealmMigrationNeededException(transaction.g(), "Field count does not match - expected 4 but was " + table.c());
            } else {
                HashMap columnTypes = new HashMap();

                // Because the count check has passed, this loop covers every column; the map's
                // keys are what c(column) returns, and the checks below look them up by field
                // name.
                for(long column = 0L; column < 4L; ++column) {
                    columnTypes.put(table.c(column), table.d(column));
                }

                // Built before the field checks because the nullability tests need each field's
                // index from this info.
                AuthTokenRealmProxy.AuthTokenColumnInfo info = new AuthTokenRealmProxy.AuthTokenColumnInfo(transaction.g(), table);
                if(!columnTypes.containsKey("accessToken")) {
                    throw new RealmMigrationNeededException(transaction.g(), "Missing field \'accessToken\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                } else if(columnTypes.get("accessToken") != RealmFieldType.STRING) {
                    throw new RealmMigrationNeededException(transaction.g(), "Invalid type \'String\' for field \'accessToken\' in existing Realm file.");
                } else if(table.b(info.a)) {
                    throw new RealmMigrationNeededException(transaction.g(), "Field \'accessToken\' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field \'accessToken\' or migrate using RealmObjectSchema.setNullable().");
                } else if(!columnTypes.containsKey("expiresDate")) {
                    throw new RealmMigrationNeededException(transaction.g(), "Missing field \'expiresDate\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                } else if(columnTypes.get("expiresDate") != RealmFieldType.INTEGER) {
                    throw new RealmMigrationNeededException(transaction.g(), "Invalid type \'long\' for field \'expiresDate\' in existing Realm file.");
                } else if(table.b(info.b)) {
                    throw new RealmMigrationNeededException(transaction.g(), "Field \'expiresDate\' does support null values in the existing Realm file. Use corresponding boxed type for field \'expiresDate\' or migrate using RealmObjectSchema.setNullable().");
                } else if(!columnTypes.containsKey("refreshToken")) {
                    throw new RealmMigrationNeededException(transaction.g(), "Missing field \'refreshToken\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                } else if(columnTypes.get("refreshToken") != RealmFieldType.STRING) {
                    throw new RealmMigrationNeededException(transaction.g(), "Invalid type \'String\' for field \'refreshToken\' in existing Realm file.");
                } else if(table.b(info.c)) {
                    throw new RealmMigrationNeededException(transaction.g(), "Field \'refreshToken\' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field \'refreshToken\' or migrate using RealmObjectSchema.setNullable().");
                } else if(!columnTypes.containsKey("scope")) {
                    throw new RealmMigrationNeededException(transaction.g(), "Missing field \'scope\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                } else if(columnTypes.get("scope") != RealmFieldType.STRING) {
                    throw new RealmMigrationNeededException(transaction.g(), "Invalid type \'String\' for field \'scope\' in existing Realm file.");
                } else if(!table.b(info.d)) {
                    throw new RealmMigrationNeededException(transaction.g(), "Field \'scope\' is required. Either set @Required to field \'scope\' or migrate using RealmObjectSchema.setNullable().");
                } else {
                    return info;
                }
            }
        }
    }

    // table name of AuthToken
    public static String h() {
        return "class_AuthToken";
    }

    // returns the object itself if it already belongs to this Realm, else a managed copy
    public static AuthToken a(Realm realm, AuthToken token, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        AuthToken result = token;
        // A proxy whose state's a() is non-null and has a c differing from realm.c is rejected
        // first; a plain AuthToken is not a RealmObjectProxy and skips both tests.
        if(token instanceof RealmObjectProxy && ((RealmObjectProxy)token).i_().a() != null && ((RealmObjectProxy)token).i_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        } else if(token instanceof RealmObjectProxy && ((RealmObjectProxy)token).i_().a() != null && ((RealmObjectProxy)token).i_().a().h().equals(realm.h())) {
            return token;
        } else {
            // Checked before b(...) so that a source seen earlier in the same copy operation maps
            // to its existing copy.
            RealmObjectProxy cached = (RealmObjectProxy)cache.get(token);
            if(cached != null) {
                result = (AuthToken)cached;
            } else {
                result = b(realm, token, update, cache);
            }

            return result;
        }
    }

    // creates a managed copy of the object in the Realm
    public static AuthToken b(Realm realm, AuthToken token, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Repeated here because b(...) is public and can be called without going through a(...).
        RealmObjectProxy cached = (RealmObjectProxy)cache.get(token);
        if(cached != null) {
            return (AuthToken)cached;
        } else {
            AuthToken copy = (AuthToken)realm.a(AuthToken.class);
            // Cached before the fields are filled, so a later lookup of the same source gets this
            // object. If the copy is an AuthTokenRealmProxy and the source returns null for
            // accessToken or refreshToken, the setter below throws after the object was already
            // made and cached.
            cache.put(token, (RealmObjectProxy)copy);
            ((AuthTokenRealmProxyInterface)copy).c(((AuthTokenRealmProxyInterface)token).d());
            ((AuthTokenRealmProxyInterface)copy).b(((AuthTokenRealmProxyInterface)token).e());
            ((AuthTokenRealmProxyInterface)copy).d(((AuthTokenRealmProxyInterface)token).f());
            ((AuthTokenRealmProxyInterface)copy).e(((AuthTokenRealmProxyInterface)token).g());
            return copy;
        }
    }

    // creates an unmanaged copy of the object
    public static AuthToken a(AuthToken token, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null when the source is null or currentDepth exceeds maxDepth; with maxDepth 0,
        // a call at depth 0 copies and a call at depth 1 returns null.
        if(currentDepth <= maxDepth && token != null) {
            RealmObjectProxy.CacheData cached = (RealmObjectProxy.CacheData)cache.get(token);
            AuthToken copy;
            if(cached != null) {
                // The depth stored in cached.a is compared with the current one. Example: a copy
                // cached at depth 2 and reached again at depth 1 gives 1 >= 2 false, so cached.a
                // becomes 1 and the same object has its fields copied again.
                if(currentDepth >= cached.a) {
                    return (AuthToken)cached.b;
                }

                copy = (AuthToken)cached.b;
                cached.a = currentDepth;
            } else {
                // A plain AuthToken is created, and the cache entry records the depth at which it
                // was first reached.
                copy = new AuthToken();
                cache.put(token, new RealmObjectProxy.CacheData(currentDepth, copy));
            }

            ((AuthTokenRealmProxyInterface)copy).c(((AuthTokenRealmProxyInterface)token).d());
            ((AuthTokenRealmProxyInterface)copy).b(((AuthTokenRealmProxyInterface)token).e());
            ((AuthTokenRealmProxyInterface)copy).d(((AuthTokenRealmProxyInterface)token).f());
            ((AuthTokenRealmProxyInterface)copy).e(((AuthTokenRealmProxyInterface)token).g());
            return copy;
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        // When RealmObject.b(this) is false the row is never read and a fixed text is returned.
        if(!RealmObject.b(this)) {
            return "Invalid object";
        } else {
            StringBuilder builder = new StringBuilder("AuthToken = [");
            builder.append("{").append("accessToken").append(":");
            builder.append(this.d());
            builder.append("}");
            builder.append(",");
            builder.append("{").append("expiresDate").append(":");
            builder.append(this.e());
            builder.append("}");
            builder.append(",");
            builder.append("{").append("refreshToken").append(":");
            builder.append(this.f());
            builder.append("}");
            builder.append(",");
            builder.append("{").append("scope").append(":");
            builder.append(this.g() != null?this.g():"null");
            builder.append("}");
            builder.append("]");
            return builder.toString();
        }
    }

    @Override
    public int hashCode() {
        // Mixes the string from the state's a().h(), the table's k() and the row's c() with the
        // usual 17 and 31 steps. With both strings null and a row value of 5, the result is
        // ((17*31)*31)*31 + 5 = 506452.
        String realmPath = this.b.a().h();
        String tableName = this.b.b().b().k();
        long rowIndex = this.b.b().c();
        int result = 17;
        int pathHash = realmPath != null?realmPath.hashCode():0;
        result = result * 31 + pathHash;
        result = result * 31 + (tableName != null?tableName.hashCode():0);
        // Folds the upper 32 bits of the long into the lower ones, as Long.hashCode does, before
        // truncating to int.
        result = result * 31 + (int)(rowIndex >>> 32 ^ rowIndex);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            AuthTokenRealmProxy other = (AuthTokenRealmProxy)o;
            String name = this.b.a().h();
            String otherName = other.b.a().h();
            // Null-safe comparison: two null strings count as equal, and null never equals a
            // non-null string.
            if(name == null) {
                if(otherName != null) {
                    return false;
                }
            } else if(!name.equals(otherName)) {
                return false;
            }

            name = this.b.b().b().k();
            otherName = other.b.b().b().k();
            if(name == null) {
                if(otherName != null) {
                    return false;
                }
            } else if(!name.equals(otherName)) {
                return false;
            }

            if(this.b.b().c() != other.b.b().c()) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    static {
        ArrayList names = new ArrayList();
        names.add("accessToken");
        names.add("expiresDate");
        names.add("refreshToken");
        names.add("scope");
        c = Collections.unmodifiableList(names);
    }
}
