/*
 * Maps a UserRelationship entity onto rows of the "class_UserRelationship" table. Each accessor
 * reads or writes one column of the row held by proxyState, using numeric column indices that
 * UserRelationshipColumnInfo resolves once by field name. Static helpers build or check the table
 * schema: eight columns, with id as the primary key and three links to the User table. Other
 * helpers copy or update unmanaged objects into a Realm, sharing one identity cache, and build
 * depth-limited unmanaged copies. validateTable must succeed before proxies are built, because the
 * constructor casts the ColumnInfo it gets to this file's nested type.
 */
package io.realm;

import com.evsato.lio.domain.entities.User;
import com.evsato.lio.domain.entities.UserRelationship;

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
 * Managed subclass of UserRelationship whose getters and setters go to proxyState and columnInfo.
 * Each accessor first calls proxyState.a().g() before it touches the row.
 */
public class UserRelationshipRealmProxy extends UserRelationship
    implements RealmObjectProxy, UserRelationshipRealmProxyInterface {
  /**
   * Other proxies and the copy helpers use this state to compare owners (see realmSet$subscriber)
   * and to reach the value that hashCode calls rowIndex, proxyState.b().c().
   */
  @Override
  public ProxyState i_() {
    return proxyState;
  }

  /**
   * Standard 17/31 hash over realmName, tableName and rowIndex, with null strings counting as 0.
   * It agrees with equals because both use the same three values.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.a().h();
    String tableName = proxyState.b().b().k();
    long rowIndex = proxyState.b().c();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the long into an int by XOR of its high and low halves. For example, rowIndex 2^32 + 3
    // XORed with 1 gives 2^32 + 2, and the cast keeps 2.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal when their path, table name and row index all match, so separate proxy
   * objects for one row compare equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Exact class comparison, so a plain unmanaged UserRelationship is never equal to a proxy,
    // even with the same id.
    if (o == null || getClass() != o.getClass()) return false;
    UserRelationshipRealmProxy aUserRelationship = (UserRelationshipRealmProxy)o;

    String path = proxyState.a().h();
    String otherPath = aUserRelationship.proxyState.a().h();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.b().b().k();
    String otherTableName = aUserRelationship.proxyState.b().b().k();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.b().c() != aUserRelationship.proxyState.b().c()) return false;

    return true;
  }

  /**
   * Holds the column index of each persisted field so accessors never look a column up by name.
   * Each index comes from the base helper a(path, table, "UserRelationship", field), and all eight
   * are also recorded by name in indicesMap before it is handed to a(indicesMap).
   */
  static final class UserRelationshipColumnInfo extends ColumnInfo {

    public final long idIndex;
    public final long subscriberIndex;
    public final long publisherIndex;
    public final long membershipIndex;
    public final long nameIndex;
    public final long stateIndex;
    public final long earningsIndex;
    public final long spentIndex;

    UserRelationshipColumnInfo(String path, Table table) {
      // Initial capacity 8 matches the eight fields recorded below.
      final Map<String, Long> indicesMap = new HashMap<String, Long>(8);
      this.idIndex = a(path, table, "UserRelationship", "id");
      indicesMap.put("id", this.idIndex);

      this.subscriberIndex = a(path, table, "UserRelationship", "subscriber");
      indicesMap.put("subscriber", this.subscriberIndex);

      this.publisherIndex = a(path, table, "UserRelationship", "publisher");
      indicesMap.put("publisher", this.publisherIndex);

      this.membershipIndex = a(path, table, "UserRelationship", "membership");
      indicesMap.put("membership", this.membershipIndex);

      this.nameIndex = a(path, table, "UserRelationship", "name");
      indicesMap.put("name", this.nameIndex);

      this.stateIndex = a(path, table, "UserRelationship", "state");
      indicesMap.put("state", this.stateIndex);

      this.earningsIndex = a(path, table, "UserRelationship", "earnings");
      indicesMap.put("earnings", this.earningsIndex);

      this.spentIndex = a(path, table, "UserRelationship", "spent");
      indicesMap.put("spent", this.spentIndex);

      a(indicesMap);
    }
  }

  /**
   * Field names in the same order that createTable adds the columns, wrapped so callers cannot
   * change the list.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("id");
    fieldNames.add("subscriber");
    fieldNames.add("publisher");
    fieldNames.add("membership");
    fieldNames.add("name");
    fieldNames.add("state");
    fieldNames.add("earnings");
    fieldNames.add("spent");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Fixed at construction, so every accessor on this proxy uses the same indices.
   */
  private final UserRelationshipColumnInfo columnInfo;
  private final ProxyState proxyState;

  /**
   * A ColumnInfo that is not a UserRelationshipColumnInfo makes this cast throw
   * ClassCastException. copyOrUpdate fills in the new state right after construction with
   * i_().a(realm) and i_().a(table.h(rowIndex)).
   */
  UserRelationshipRealmProxy(ColumnInfo columnInfo) {
    this.columnInfo = (UserRelationshipColumnInfo) columnInfo;
    this.proxyState = new ProxyState(UserRelationship.class, this);
  }

  /**
   * The stored value comes back from f(idIndex) and is cast to long.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$id() {
    proxyState.a().g();
    return (long) proxyState.b().f(columnInfo.idIndex);
  }

  @Override
  public void realmSet$id(long value) {
    proxyState.a().g();
    proxyState.b().a(columnInfo.idIndex, value);
  }

  /**
   * Returns null when proxyState.b().a(subscriberIndex) is true. Otherwise it builds the User
   * through proxyState.a().a(User.class, ...) from the value that m(subscriberIndex) returns.
   */
  @Override
  public User realmGet$subscriber() {
    proxyState.a().g();
    if (proxyState.b().a(columnInfo.subscriberIndex)) {
      return null;
    }
    return proxyState.a().a(User.class, proxyState.b().m(columnInfo.subscriberIndex));
  }

  /**
   * A null value goes to o(subscriberIndex) and returns early. A non-null value must pass two
   * checks, each throwing IllegalArgumentException, before its row index is stored in the link
   * column.
   */
  @Override
  public void realmSet$subscriber(User value) {
    proxyState.a().g();
    if (value == null) {
      proxyState.b().o(columnInfo.subscriberIndex);
      return;
    }
    // This runs before the cast to RealmObjectProxy below, so an object that fails RealmObject.b
    // is rejected here.
    if (!RealmObject.b(value)) {
      throw new IllegalArgumentException("'value' is not a valid managed object.");
    }
    // Reference comparison: two distinct objects returned by a() fail this check even if they
    // share the same path.
    if (((RealmObjectProxy)value).i_().a() != proxyState.a()) {
      throw new IllegalArgumentException("'value' belongs to a different Realm.");
    }
    // Stores the target's i_().b().c(), the same expression hashCode uses as the row index.
    proxyState.b().b(columnInfo.subscriberIndex, ((RealmObjectProxy) value).i_().b().c());
  }

  /**
   * Same null handling as realmGet$subscriber, on publisherIndex.
   */
  @Override
  public User realmGet$publisher() {
    proxyState.a().g();
    if (proxyState.b().a(columnInfo.publisherIndex)) {
      return null;
    }
    return proxyState.a().a(User.class, proxyState.b().m(columnInfo.publisherIndex));
  }

  /**
   * Same three outcomes as realmSet$subscriber: clear on null, throw on an invalid or foreign
   * value, else store the target's row index.
   */
  @Override
  public void realmSet$publisher(User value) {
    proxyState.a().g();
    if (value == null) {
      proxyState.b().o(columnInfo.publisherIndex);
      return;
    }
    if (!RealmObject.b(value)) {
      throw new IllegalArgumentException("'value' is not a valid managed object.");
    }
    if (((RealmObjectProxy)value).i_().a() != proxyState.a()) {
      throw new IllegalArgumentException("'value' belongs to a different Realm.");
    }
    proxyState.b().b(columnInfo.publisherIndex, ((RealmObjectProxy) value).i_().b().c());
  }

  /**
   * Same null handling as realmGet$subscriber, on membershipIndex.
   */
  @Override
  public User realmGet$membership() {
    proxyState.a().g();
    if (proxyState.b().a(columnInfo.membershipIndex)) {
      return null;
    }
    return proxyState.a().a(User.class, proxyState.b().m(columnInfo.membershipIndex));
  }

  /**
   * Same rules as realmSet$subscriber, applied to membershipIndex.
   */
  @Override
  public void realmSet$membership(User value) {
    proxyState.a().g();
    if (value == null) {
      proxyState.b().o(columnInfo.membershipIndex);
      return;
    }
    if (!RealmObject.b(value)) {
      throw new IllegalArgumentException("'value' is not a valid managed object.");
    }
    if (((RealmObjectProxy)value).i_().a() != proxyState.a()) {
      throw new IllegalArgumentException("'value' belongs to a different Realm.");
    }
    proxyState.b().b(columnInfo.membershipIndex, ((RealmObjectProxy) value).i_().b().c());
  }

  /**
   * May return null, since createTable makes the name column with the nullable flag true.
   */
  @Override
  public String realmGet$name() {
    proxyState.a().g();
    return (java.lang.String) proxyState.b().k(columnInfo.nameIndex);
  }

  /**
   * Null goes through c(nameIndex) instead of a(nameIndex, value), so it is stored as a null cell.
   */
  @Override
  public void realmSet$name(String value) {
    proxyState.a().g();
    if (value == null) {
      proxyState.b().c(columnInfo.nameIndex);
      return;
    }
    proxyState.b().a(columnInfo.nameIndex, value);
  }

  /**
   * Read the same way as name, from stateIndex.
   */
  @Override
  public String realmGet$state() {
    proxyState.a().g();
    return (java.lang.String) proxyState.b().k(columnInfo.stateIndex);
  }

  /**
   * Same null split as realmSet$name, on stateIndex.
   */
  @Override
  public void realmSet$state(String value) {
    proxyState.a().g();
    if (value == null) {
      proxyState.b().c(columnInfo.stateIndex);
      return;
    }
    proxyState.b().a(columnInfo.stateIndex, value);
  }

  /**
   * Read through f like id, then narrowed with an (int) cast.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$earnings() {
    proxyState.a().g();
    return (int) proxyState.b().f(columnInfo.earningsIndex);
  }

  /**
   * The int is passed to the same a(index, value) call that realmSet$id uses.
   */
  @Override
  public void realmSet$earnings(int value) {
    proxyState.a().g();
    proxyState.b().a(columnInfo.earningsIndex, value);
  }

  /**
   * Read and narrowed the same way as earnings.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$spent() {
    proxyState.a().g();
    return (int) proxyState.b().f(columnInfo.spentIndex);
  }

  /**
   * Written the same way as earnings.
   */
  @Override
  public void realmSet$spent(int value) {
    proxyState.a().g();
    proxyState.b().a(columnInfo.spentIndex, value);
  }

  /**
   * Returns the existing table unchanged if "class_UserRelationship" is present. Otherwise it adds
   * the columns in FIELD_NAMES order and ends with two calls on the id column, where validateTable
   * later requires both a primary key and an index.
   */
  public static Table createTable(ImplicitTransaction transaction) {
    if (!transaction.a("class_UserRelationship")) {
      Table table = transaction.b("class_UserRelationship");
      // The third argument is false for id, earnings and spent and true for name and state,
      // matching what validateTable expects from table.b(index) for each field.
      table.a(RealmFieldType.INTEGER, "id", false);
      // Each link column takes transaction.b("class_User") as its target, so that table is created
      // first if missing. After the first creation, the later checks find it and skip.
      if (!transaction.a("class_User")) {
        UserRealmProxy.createTable(transaction);
      }
      table.a(RealmFieldType.OBJECT, "subscriber", transaction.b("class_User"));
      if (!transaction.a("class_User")) {
        UserRealmProxy.createTable(transaction);
      }
      table.a(RealmFieldType.OBJECT, "publisher", transaction.b("class_User"));
      if (!transaction.a("class_User")) {
        UserRealmProxy.createTable(transaction);
      }
      table.a(RealmFieldType.OBJECT, "membership", transaction.b("class_User"));
      table.a(RealmFieldType.STRING, "name", true);
      table.a(RealmFieldType.STRING, "state", true);
      table.a(RealmFieldType.INTEGER, "earnings", false);
      table.a(RealmFieldType.INTEGER, "spent", false);
      table.k(table.a("id"));
      table.b("id");
      return table;
    }
    return transaction.b("class_UserRelationship");
  }

  /**
   * Compares the stored table with the model and throws at the first mismatch. It checks that the
   * table exists and has exactly eight columns, then for each field its presence, its type, and
   * either its link target or its nullable flag. It returns the column indices that proxies are
   * built from.
   */
  public static UserRelationshipColumnInfo validateTable(ImplicitTransaction transaction) {
    if (!transaction.a("class_UserRelationship")) {
      throw new RealmMigrationNeededException(transaction.g(), "The 'UserRelationship' class is missing from the schema for this Realm.");
    }
    Table table = transaction.b("class_UserRelationship");
    final long columnCount = table.c();
    // An exact count: a table with all eight fields plus one extra still fails, with "expected 8
    // but was 9".
    if (columnCount != 8) {
      throw new RealmMigrationNeededException(transaction.g(), "Field count does not match - expected 8 but was " + columnCount);
    }
    // Maps each stored column name to its type, so the checks below do not depend on column
    // position.
    final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.c(i), table.d(i));
    }

    // Built before the per-field presence checks, so index lookups by name run first.
    final UserRelationshipColumnInfo columnInfo = new UserRelationshipColumnInfo(transaction.g(), table);

    if (!columnTypes.containsKey("id")) {
      throw new RealmMigrationNeededException(transaction.g(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("id") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'long' for field 'id' in existing Realm file.");
    }
    // This case throws IllegalStateException rather than RealmMigrationNeededException, so a
    // caller that catches only the latter will not catch it.
    if (table.b(columnInfo.idIndex) && table.r(columnInfo.idIndex) != -1) {
      throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
    }
    // copyOrUpdate reads table.e() as pkColumnIndex, so this check ties its lookups to the id
    // column.
    if (table.e() != table.a("id")) {
      throw new RealmMigrationNeededException(transaction.g(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
    }
    if (!table.m(table.a("id"))) {
      throw new RealmMigrationNeededException(transaction.g(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
    }
    if (!columnTypes.containsKey("subscriber")) {
      throw new RealmMigrationNeededException(transaction.g(), "Missing field 'subscriber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("subscriber") != RealmFieldType.OBJECT) {
      throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'User' for field 'subscriber'");
    }
    if (!transaction.a("class_User")) {
      throw new RealmMigrationNeededException(transaction.g(), "Missing class 'class_User' for field 'subscriber'");
    }
    Table table_2 = transaction.b("class_User");
    // The link's target table from g(subscriberIndex) must match class_User. Otherwise the message
    // names both tables through k().
    if (!table.g(columnInfo.subscriberIndex).a(table_2)) {
      throw new RealmMigrationNeededException(transaction.g(), "Invalid RealmObject for field 'subscriber': '" + table.g(columnInfo.subscriberIndex).k() + "' expected - was '" + table_2.k() + "'");
    }
    if (!columnTypes.containsKey("publisher")) {
      throw new RealmMigrationNeededException(transaction.g(), "Missing field 'publisher' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("publisher") != RealmFieldType.OBJECT) {
      throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'User' for field 'publisher'");
    }
    if (!transaction.a("class_User")) {
      throw new RealmMigrationNeededException(transaction.g(), "Missing class 'class_User' for field 'publisher'");
    }
    Table table_3 = transaction.b("class_User");
    // Same target-table check as subscriber, for publisher.
    if (!table.g(columnInfo.publisherIndex).a(table_3)) {
      throw new RealmMigrationNeededException(transaction.g(), "Invalid RealmObject for field 'publisher': '" + table.g(columnInfo.publisherIndex).k() + "' expected - was '" + table_3.k() + "'");
    }
    if (!columnTypes.containsKey("membership")) {
      throw new RealmMigrationNeededException(transaction.g(), "Missing field 'membership' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("membership") != RealmFieldType.OBJECT) {
      throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'User' for field 'membership'");
    }
    if (!transaction.a("class_User")) {
      throw new RealmMigrationNeededException(transaction.g(), "Missing class 'class_User' for field 'membership'");
    }
    Table table_4 = transaction.b("class_User");
    // Same target-table check as subscriber, for membership.
    if (!table.g(columnInfo.membershipIndex).a(table_4)) {
      throw new RealmMigrationNeededException(transaction.g(), "Invalid RealmObject for field 'membership': '" + table.g(columnInfo.membershipIndex).k() + "' expected - was '" + table_4.k() + "'");
    }
    if (!columnTypes.containsKey("name")) {
      throw new RealmMigrationNeededException(transaction.g(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("name") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'String' for field 'name' in existing Realm file.");
    }
    // Passes only when table.b(nameIndex) is true, the flag createTable sets for name.
    if (!table.b(columnInfo.nameIndex)) {
      throw new RealmMigrationNeededException(transaction.g(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("state")) {
      throw new RealmMigrationNeededException(transaction.g(), "Missing field 'state' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("state") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'String' for field 'state' in existing Realm file.");
    }
    // Same flag requirement as name, for state.
    if (!table.b(columnInfo.stateIndex)) {
      throw new RealmMigrationNeededException(transaction.g(), "Field 'state' is required. Either set @Required to field 'state' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("earnings")) {
      throw new RealmMigrationNeededException(transaction.g(), "Missing field 'earnings' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("earnings") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'int' for field 'earnings' in existing Realm file.");
    }
    // Reversed for the primitive int field: the flag must be false, since an int getter cannot
    // return null.
    if (table.b(columnInfo.earningsIndex)) {
      throw new RealmMigrationNeededException(transaction.g(), "Field 'earnings' does support null values in the existing Realm file. Use corresponding boxed type for field 'earnings' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("spent")) {
      throw new RealmMigrationNeededException(transaction.g(), "Missing field 'spent' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("spent") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'int' for field 'spent' in existing Realm file.");
    }
    // Same requirement as earnings, for spent.
    if (table.b(columnInfo.spentIndex)) {
      throw new RealmMigrationNeededException(transaction.g(), "Field 'spent' does support null values in the existing Realm file. Use corresponding boxed type for field 'spent' or migrate using RealmObjectSchema.setNullable().");
    }
    return columnInfo;
  }

  /**
   * The same literal that createTable and validateTable use.
   */
  public static String getTableName() {
    return "class_UserRelationship";
  }

  /**
   * Throws if object is owned by an instance whose field c differs from realm.c. It returns object
   * itself when its owner's h() equals realm.h(), and returns a cached proxy if there is one.
   * Otherwise it updates the existing row found by id when update is true, or copies into a new
   * row.
   */
  @SuppressWarnings("cast")
  public static UserRelationship copyOrUpdate(Realm realm, UserRelationship object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
    // Only proxies with a non-null owner reach these checks; unmanaged objects skip both.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).i_().a() != null && ((RealmObjectProxy)object).i_().a().c != realm.c) {
      throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
    }
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).i_().a() != null && ((RealmObjectProxy)object).i_().a().h().equals(realm.h())) {
      // Returned as it is: no field is written, even when update is true.
      return object;
    }
    // The cache is keyed by the source object, so a source met again during recursion through User
    // links maps to the same proxy instead of a second row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (UserRelationship) cachedRealmObject;
    } else {
      UserRelationship realmObject = null;
      boolean canUpdate = update;
      if (canUpdate) {
        Table table = realm.d(UserRelationship.class);
        long pkColumnIndex = table.e();
        // Example: update true and id 42. If no row holds 42, c(...) returns -1, canUpdate becomes
        // false, and copy creates a new row with id 42.
        long rowIndex = table.c(pkColumnIndex, ((UserRelationshipRealmProxyInterface) object).realmGet$id());
        if (rowIndex != -1) {
          realmObject = new UserRelationshipRealmProxy(realm.f.a(UserRelationship.class));
          ((RealmObjectProxy) realmObject).i_().a(realm);
          ((RealmObjectProxy) realmObject).i_().a(table.h(rowIndex));
          // Cached before update runs, so recursive references back to object resolve to this
          // proxy.
          cache.put(object, (RealmObjectProxy) realmObject);
        } else {
          canUpdate = false;
        }
      }

      if (canUpdate) {
        return update(realm, realmObject, object, cache);
      } else {
        return copy(realm, object, update, cache);
      }
    }
  }

  /**
   * Creates the row with its id already passed to realm.a(...), then copies the other fields. Each
   * link reuses a cached proxy or recurses into UserRealmProxy.copyOrUpdate with the caller's
   * update flag, and a null link is written as null.
   */
  public static UserRelationship copy(Realm realm, UserRelationship newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (UserRelationship) cachedRealmObject;
    } else {
      UserRelationship realmObject = realm.a(UserRelationship.class, ((UserRelationshipRealmProxyInterface) newObject).realmGet$id());
      // Cached before the links are copied, so any path back to newObject during the recursion
      // returns this proxy instead of creating a row with the same id again.
      cache.put(newObject, (RealmObjectProxy) realmObject);
      ((UserRelationshipRealmProxyInterface) realmObject).realmSet$id(((UserRelationshipRealmProxyInterface) newObject).realmGet$id());

      User subscriberObj = ((UserRelationshipRealmProxyInterface) newObject).realmGet$subscriber();
      if (subscriberObj != null) {
        User cachesubscriber = (User) cache.get(subscriberObj);
        if (cachesubscriber != null) {
          ((UserRelationshipRealmProxyInterface) realmObject).realmSet$subscriber(cachesubscriber);
        } else {
          ((UserRelationshipRealmProxyInterface) realmObject).realmSet$subscriber(UserRealmProxy.copyOrUpdate(realm, subscriberObj, update, cache));
        }
      } else {
        ((UserRelationshipRealmProxyInterface) realmObject).realmSet$subscriber(null);
      }

      User publisherObj = ((UserRelationshipRealmProxyInterface) newObject).realmGet$publisher();
      if (publisherObj != null) {
        User cachepublisher = (User) cache.get(publisherObj);
        if (cachepublisher != null) {
          ((UserRelationshipRealmProxyInterface) realmObject).realmSet$publisher(cachepublisher);
        } else {
          ((UserRelationshipRealmProxyInterface) realmObject).realmSet$publisher(UserRealmProxy.copyOrUpdate(realm, publisherObj, update, cache));
        }
      } else {
        ((UserRelationshipRealmProxyInterface) realmObject).realmSet$publisher(null);
      }

      User membershipObj = ((UserRelationshipRealmProxyInterface) newObject).realmGet$membership();
      if (membershipObj != null) {
        User cachemembership = (User) cache.get(membershipObj);
        if (cachemembership != null) {
          ((UserRelationshipRealmProxyInterface) realmObject).realmSet$membership(cachemembership);
        } else {
          ((UserRelationshipRealmProxyInterface) realmObject).realmSet$membership(UserRealmProxy.copyOrUpdate(realm, membershipObj, update, cache));
        }
      } else {
        ((UserRelationshipRealmProxyInterface) realmObject).realmSet$membership(null);
      }

      ((UserRelationshipRealmProxyInterface) realmObject).realmSet$name(((UserRelationshipRealmProxyInterface) newObject).realmGet$name());
      ((UserRelationshipRealmProxyInterface) realmObject).realmSet$state(((UserRelationshipRealmProxyInterface) newObject).realmGet$state());
      ((UserRelationshipRealmProxyInterface) realmObject).realmSet$earnings(((UserRelationshipRealmProxyInterface) newObject).realmGet$earnings());
      ((UserRelationshipRealmProxyInterface) realmObject).realmSet$spent(((UserRelationshipRealmProxyInterface) newObject).realmGet$spent());
      return realmObject;
    }
  }

  public static UserRelationship createDetachedCopy(UserRelationship realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    // Depth bound. With maxDepth 0, the root is copied at depth 0 and every link is requested at
    // depth 1, which returns null here, so all three links of the copy are null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    UserRelationship standaloneObject;
    if (cachedObject != null) {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        return (UserRelationship)cachedObject.b;
      } else {
        // The same instance is filled again at the shallower depth, so every earlier reference to
        // it gets the deeper links. The recorded depth is lowered to match.
        standaloneObject = (UserRelationship)cachedObject.b;
        cachedObject.a = currentDepth;
      }
    } else {
      standaloneObject = new UserRelationship();
      // Registered before the links are copied, so a cycle back to realmObject returns this
      // instance instead of recursing.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
    }
    ((UserRelationshipRealmProxyInterface) standaloneObject).realmSet$id(((UserRelationshipRealmProxyInterface) realmObject).realmGet$id());

    // Deep copy of subscriber
    ((UserRelationshipRealmProxyInterface) standaloneObject).realmSet$subscriber(UserRealmProxy.createDetachedCopy(((UserRelationshipRealmProxyInterface) realmObject).realmGet$subscriber(), currentDepth + 1, maxDepth, cache));

    // Deep copy of publisher
    ((UserRelationshipRealmProxyInterface) standaloneObject).realmSet$publisher(UserRealmProxy.createDetachedCopy(((UserRelationshipRealmProxyInterface) realmObject).realmGet$publisher(), currentDepth + 1, maxDepth, cache));

    // Deep copy of membership
    ((UserRelationshipRealmProxyInterface) standaloneObject).realmSet$membership(UserRealmProxy.createDetachedCopy(((UserRelationshipRealmProxyInterface) realmObject).realmGet$membership(), currentDepth + 1, maxDepth, cache));

    ((UserRelationshipRealmProxyInterface) standaloneObject).realmSet$name(((UserRelationshipRealmProxyInterface) realmObject).realmGet$name());
    ((UserRelationshipRealmProxyInterface) standaloneObject).realmSet$state(((UserRelationshipRealmProxyInterface) realmObject).realmGet$state());
    ((UserRelationshipRealmProxyInterface) standaloneObject).realmSet$earnings(((UserRelationshipRealmProxyInterface) realmObject).realmGet$earnings());
    ((UserRelationshipRealmProxyInterface) standaloneObject).realmSet$spent(((UserRelationshipRealmProxyInterface) realmObject).realmGet$spent());
    return standaloneObject;
  }

  /**
   * Overwrites every field except id, which already matches because the row was found by it.
   * Unlike copy, it passes update as true into every UserRealmProxy.copyOrUpdate call.
   */
  static UserRelationship update(Realm realm, UserRelationship realmObject, UserRelationship newObject, Map<RealmModel, RealmObjectProxy> cache) {
    User subscriberObj = ((UserRelationshipRealmProxyInterface) newObject).realmGet$subscriber();
    if (subscriberObj != null) {
      User cachesubscriber = (User) cache.get(subscriberObj);
      if (cachesubscriber != null) {
        ((UserRelationshipRealmProxyInterface) realmObject).realmSet$subscriber(cachesubscriber);
      } else {
        ((UserRelationshipRealmProxyInterface) realmObject).realmSet$subscriber(UserRealmProxy.copyOrUpdate(realm, subscriberObj, true, cache));
      }
    } else {
      ((UserRelationshipRealmProxyInterface) realmObject).realmSet$subscriber(null);
    }

    User publisherObj = ((UserRelationshipRealmProxyInterface) newObject).realmGet$publisher();
    if (publisherObj != null) {
      User cachepublisher = (User) cache.get(publisherObj);
      if (cachepublisher != null) {
        ((UserRelationshipRealmProxyInterface) realmObject).realmSet$publisher(cachepublisher);
      } else {
        ((UserRelationshipRealmProxyInterface) realmObject).realmSet$publisher(UserRealmProxy.copyOrUpdate(realm, publisherObj, true, cache));
      }
    } else {
      ((UserRelationshipRealmProxyInterface) realmObject).realmSet$publisher(null);
    }

    User membershipObj = ((UserRelationshipRealmProxyInterface) newObject).realmGet$membership();
    if (membershipObj != null) {
      User cachemembership = (User) cache.get(membershipObj);
      if (cachemembership != null) {
        ((UserRelationshipRealmProxyInterface) realmObject).realmSet$membership(cachemembership);
      } else {
        ((UserRelationshipRealmProxyInterface) realmObject).realmSet$membership(UserRealmProxy.copyOrUpdate(realm, membershipObj, true, cache));
      }
    } else {
      ((UserRelationshipRealmProxyInterface) realmObject).realmSet$membership(null);
    }
    ((UserRelationshipRealmProxyInterface) realmObject).realmSet$name(((UserRelationshipRealmProxyInterface) newObject).realmGet$name());
    ((UserRelationshipRealmProxyInterface) realmObject).realmSet$state(((UserRelationshipRealmProxyInterface) newObject).realmGet$state());
    ((UserRelationshipRealmProxyInterface) realmObject).realmSet$earnings(((UserRelationshipRealmProxyInterface) newObject).realmGet$earnings());
    ((UserRelationshipRealmProxyInterface) realmObject).realmSet$spent(((UserRelationshipRealmProxyInterface) newObject).realmGet$spent());
    return realmObject;
  }

  @Override
  public String toString() {
    // Returns early without calling any getter when RealmObject.b(this) is false.
    if (!RealmObject.b(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("UserRelationship = [");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{subscriber:");
    // A link prints only as "User" or "null", so its contents are not rendered, for example
    // "UserRelationship = [{id:1},{subscriber:User},...]".
    stringBuilder.append(realmGet$subscriber() != null ? "User" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{publisher:");
    stringBuilder.append(realmGet$publisher() != null ? "User" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{membership:");
    stringBuilder.append(realmGet$membership() != null ? "User" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{state:");
    stringBuilder.append(realmGet$state() != null ? realmGet$state() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{earnings:");
    stringBuilder.append(realmGet$earnings());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{spent:");
    stringBuilder.append(realmGet$spent());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }
}
