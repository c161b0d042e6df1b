/*
 * Maps Account objects onto rows of the class_Account table: each getter and setter reads or
 * writes one column of this proxy's row through proxyState, using column indices that
 * AccountColumnInfo resolves once per table. createTable builds fifteen columns in a fixed order,
 * creating the User table first because the user column links to it. validateTable checks an
 * existing table against that same layout and throws RealmMigrationNeededException at the first
 * mismatch, or else returns the resolved indices. copyOrUpdate and copy fill a target made by
 * realm.a(Account.class) through a shared identity cache, while createDetachedCopy goes the other
 * way into new Account objects up to a depth limit. equals and hashCode identify a proxy by the
 * same three values: the proxyState.a().h() string, the table name and the row value c().
 */
package io.realm;

import com.evsato.lio.domain.entities.Account;
import com.evsato.lio.domain.entities.User;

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
 * Extends Account so it can be used wherever an Account is expected, but every accessor is
 * overridden to read or write the table row through proxyState. Because equals compares classes,
 * an Account that is not this proxy type never equals one of these proxies.
 */
public class AccountRealmProxy extends Account
    implements AccountRealmProxyInterface, RealmObjectProxy {

  /**
   * Holds the column index of each Account field, looked up once in the constructor so that
   * accessors can read them as plain fields. validateTable builds one, and the proxy constructor
   * expects this exact subclass.
   */
  static final class AccountColumnInfo extends ColumnInfo {

    /**
     * Each index is final and set once in the constructor. Any change to the column layout in
     * createTable needs a matching field here, a matching lookup and a matching map entry.
     */
    public final long emailIndex;
    public final long subscriptionsCountIndex;
    public final long subscribersCountIndex;
    public final long earningsIndex;
    public final long bonusIndex;
    public final long creditsIndex;
    public final long replyCostIndex;
    public final long balanceIndex;
    public final long pushNotificationsIndex;
    public final long privateProfileIndex;
    public final long membershipIndex;
    public final long isEligibleForTrialIndex;
    public final long userIndex;
    public final long membershipSubscribersCountIndex;
    public final long membershipSubscriptionsCountIndex;

    /**
     * Each lookup passes the class name "Account" and one field name. The result is kept in a
     * field and also recorded in indicesMap under the same name.
     */
    AccountColumnInfo(String path, Table table) {
      // Sized for the fifteen entries added below. Each key is a field name and each value is the
      // index stored in the matching field.
      final Map<String, Long> indicesMap = new HashMap<String, Long>(15);
      this.emailIndex = a(path, table, "Account", "email");
      indicesMap.put("email", this.emailIndex);

      this.subscriptionsCountIndex = a(path, table, "Account", "subscriptionsCount");
      indicesMap.put("subscriptionsCount", this.subscriptionsCountIndex);

      this.subscribersCountIndex = a(path, table, "Account", "subscribersCount");
      indicesMap.put("subscribersCount", this.subscribersCountIndex);

      this.earningsIndex = a(path, table, "Account", "earnings");
      indicesMap.put("earnings", this.earningsIndex);

      this.bonusIndex = a(path, table, "Account", "bonus");
      indicesMap.put("bonus", this.bonusIndex);

      this.creditsIndex = a(path, table, "Account", "credits");
      indicesMap.put("credits", this.creditsIndex);

      this.replyCostIndex = a(path, table, "Account", "replyCost");
      indicesMap.put("replyCost", this.replyCostIndex);

      this.balanceIndex = a(path, table, "Account", "balance");
      indicesMap.put("balance", this.balanceIndex);

      this.pushNotificationsIndex = a(path, table, "Account", "pushNotifications");
      indicesMap.put("pushNotifications", this.pushNotificationsIndex);

      this.privateProfileIndex = a(path, table, "Account", "privateProfile");
      indicesMap.put("privateProfile", this.privateProfileIndex);

      this.membershipIndex = a(path, table, "Account", "membership");
      indicesMap.put("membership", this.membershipIndex);

      this.isEligibleForTrialIndex =
          a(path, table, "Account", "isEligibleForTrial");
      indicesMap.put("isEligibleForTrial", this.isEligibleForTrialIndex);

      this.userIndex = a(path, table, "Account", "user");
      indicesMap.put("user", this.userIndex);

      this.membershipSubscribersCountIndex =
          a(path, table, "Account", "membershipSubscribersCount");
      indicesMap.put("membershipSubscribersCount", this.membershipSubscribersCountIndex);

      this.membershipSubscriptionsCountIndex =
          a(path, table, "Account", "membershipSubscriptionsCount");
      indicesMap.put("membershipSubscriptionsCount", this.membershipSubscriptionsCountIndex);

      // Runs only after all fifteen entries are in the map, so it receives the complete
      // name-to-index mapping.
      a(indicesMap);
    }
  }

  /**
   * Resolved indices shared by every accessor of this proxy. They are fixed at construction.
   */
  private final AccountColumnInfo columnInfo;
  /**
   * Per-proxy state that every accessor goes through and that i_() returns. setUser compares
   * another proxy's i_().a() with this state's a().
   */
  private final ProxyState proxyState;
  /**
   * Field names in the same order as the columns that createTable adds. Its fifteen entries match
   * the column count validateTable requires.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("email");
    fieldNames.add("subscriptionsCount");
    fieldNames.add("subscribersCount");
    fieldNames.add("earnings");
    fieldNames.add("bonus");
    fieldNames.add("credits");
    fieldNames.add("replyCost");
    fieldNames.add("balance");
    fieldNames.add("pushNotifications");
    fieldNames.add("privateProfile");
    fieldNames.add("membership");
    fieldNames.add("isEligibleForTrial");
    fieldNames.add("user");
    fieldNames.add("membershipSubscribersCount");
    fieldNames.add("membershipSubscriptionsCount");
    // Wrapped read-only, so the shared static list cannot be changed through this reference.
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Casts the argument to AccountColumnInfo, so any other ColumnInfo subclass fails with
   * ClassCastException. Callers must pass the info built for the Account table, such as the one
   * validateTable returns.
   */
  AccountRealmProxy(ColumnInfo columnInfo) {
    this.columnInfo = (AccountColumnInfo) columnInfo;
    // Tied to Account.class and to this proxy. Every getter and setter below reaches the row
    // through this object.
    this.proxyState = new ProxyState(Account.class, this);
  }

  @SuppressWarnings("cast")
  @Override
  public String getEmail() {
    // Every accessor in this class calls proxyState.a().g() before it touches column data.
    // Whatever g() does therefore runs before each read and write, including each getter that
    // toString calls.
    proxyState.a().g();
    // The column is addressed by its resolved index, not by name. The result may be null: setEmail
    // has a separate path for null, and toString guards against it.
    return (java.lang.String) proxyState.b().k(columnInfo.emailIndex);
  }

  @Override
  public void setEmail(String value) {
    proxyState.a().g();
    // Null takes a separate call, c(index), instead of a(index, value). createTable adds email
    // with true as its third argument, unlike the other scalar columns, and validateTable fails if
    // the existing email column does not match that setting.
    if (value == null) {
      proxyState.b().c(columnInfo.emailIndex);
    } else {
      proxyState.b().a(columnInfo.emailIndex, (java.lang.String) value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public long getSubscriptionsCount() {
    proxyState.a().g();
    // Integer columns are read with f and written with the long overload of a. The same pair
    // serves subscribersCount, earnings, bonus, credits, replyCost, balance and
    // membershipSubscribersCount.
    return (long) proxyState.b().f(columnInfo.subscriptionsCountIndex);
  }

  @Override
  public void setSubscriptionsCount(long value) {
    proxyState.a().g();
    // A primitive long cannot be null, so unlike setEmail there is no null branch. validateTable
    // rejects a table whose b() test is true for this column.
    proxyState.b().a(columnInfo.subscriptionsCountIndex, (long) value);
  }

  @SuppressWarnings("cast")
  @Override
  public long getSubscribersCount() {
    proxyState.a().g();
    return (long) proxyState.b().f(columnInfo.subscribersCountIndex);
  }

  @Override
  public void setSubscribersCount(long value) {
    proxyState.a().g();
    proxyState.b().a(columnInfo.subscribersCountIndex, (long) value);
  }

  @SuppressWarnings("cast")
  @Override
  public long getEarnings() {
    proxyState.a().g();
    return (long) proxyState.b().f(columnInfo.earningsIndex);
  }

  @Override
  public void setEarnings(long value) {
    proxyState.a().g();
    proxyState.b().a(columnInfo.earningsIndex, (long) value);
  }

  @SuppressWarnings("cast")
  @Override
  public long getBonus() {
    proxyState.a().g();
    return (long) proxyState.b().f(columnInfo.bonusIndex);
  }

  @Override
  public void setBonus(long value) {
    proxyState.a().g();
    proxyState.b().a(columnInfo.bonusIndex, (long) value);
  }

  @SuppressWarnings("cast")
  @Override
  public long getCredits() {
    proxyState.a().g();
    return (long) proxyState.b().f(columnInfo.creditsIndex);
  }

  @Override
  public void setCredits(long value) {
    proxyState.a().g();
    proxyState.b().a(columnInfo.creditsIndex, (long) value);
  }

  @SuppressWarnings("cast")
  @Override
  public long getReplyCost() {
    proxyState.a().g();
    return (long) proxyState.b().f(columnInfo.replyCostIndex);
  }

  @Override
  public void setReplyCost(long value) {
    proxyState.a().g();
    proxyState.b().a(columnInfo.replyCostIndex, (long) value);
  }

  @SuppressWarnings("cast")
  @Override
  public long getBalance() {
    proxyState.a().g();
    return (long) proxyState.b().f(columnInfo.balanceIndex);
  }

  @Override
  public void setBalance(long value) {
    proxyState.a().g();
    proxyState.b().a(columnInfo.balanceIndex, (long) value);
  }

  @SuppressWarnings("cast")
  @Override
  public boolean isPushNotifications() {
    proxyState.a().g();
    // Boolean columns are read with g and written with the boolean overload of a. The same pair
    // serves privateProfile, membership and isEligibleForTrial.
    return (boolean) proxyState.b().g(columnInfo.pushNotificationsIndex);
  }

  @Override
  public void setPushNotifications(boolean value) {
    proxyState.a().g();
    proxyState.b().a(columnInfo.pushNotificationsIndex, (boolean) value);
  }

  @SuppressWarnings("cast")
  @Override
  public boolean isPrivateProfile() {
    proxyState.a().g();
    return (boolean) proxyState.b().g(columnInfo.privateProfileIndex);
  }

  @Override
  public void setPrivateProfile(boolean value) {
    proxyState.a().g();
    proxyState.b().a(columnInfo.privateProfileIndex, (boolean) value);
  }

  @SuppressWarnings("cast")
  @Override
  public boolean isMembership() {
    proxyState.a().g();
    return (boolean) proxyState.b().g(columnInfo.membershipIndex);
  }

  @Override
  public void setMembership(boolean value) {
    proxyState.a().g();
    proxyState.b().a(columnInfo.membershipIndex, (boolean) value);
  }

  @SuppressWarnings("cast")
  @Override
  public boolean isEligibleForTrial() {
    proxyState.a().g();
    return (boolean) proxyState.b().g(columnInfo.isEligibleForTrialIndex);
  }

  /**
   * The setter name drops the "is" prefix, but the column is still named isEligibleForTrial. copy
   * and createDetachedCopy pair this setter with the isEligibleForTrial() getter.
   */
  @Override
  public void setEligibleForTrial(boolean value) {
    proxyState.a().g();
    proxyState.b().a(columnInfo.isEligibleForTrialIndex, (boolean) value);
  }

  /**
   * Returns null when the row's a(userIndex) test is true, without building any User. Otherwise it
   * builds a User from the m(userIndex) value through proxyState.a().a(User.class, ...).
   */
  @Override
  public User getUser() {
    proxyState.a().g();
    if (proxyState.b().a(columnInfo.userIndex)) {
      return null;
    }
    return proxyState.a().a(User.class, proxyState.b().m(columnInfo.userIndex));
  }

  @Override
  public void setUser(User value) {
    proxyState.a().g();
    // Null clears the link with o(userIndex) and returns before the validity checks, so null is
    // always accepted.
    if (value == null) {
      proxyState.b().o(columnInfo.userIndex);
      return;
    }
    // An object that fails RealmObject.b is rejected here, before the cast to RealmObjectProxy in
    // the next check is attempted. Both rejections throw IllegalArgumentException.
    if (!(RealmObject.b(value))) {
      throw new IllegalArgumentException("'value' is not a valid managed object.");
    }
    // Compared by reference, so only the very same proxyState.a() object passes, even if another
    // object has equal contents.
    if (((RealmObjectProxy) value).i_().a() != proxyState.a()) {
      throw new IllegalArgumentException("'value' belongs to a different Realm.");
    }
    // Stores the linked object's row value c(), the same value that hashCode and equals use to
    // identify a row, not the User object itself.
    proxyState.b().b(columnInfo.userIndex, ((RealmObjectProxy) value).i_().b().c());
  }

  @SuppressWarnings("cast")
  @Override
  public long getMembershipSubscribersCount() {
    proxyState.a().g();
    return (long) proxyState.b().f(columnInfo.membershipSubscribersCountIndex);
  }

  @Override
  public void setMembershipSubscribersCount(long value) {
    proxyState.a().g();
    proxyState.b().a(columnInfo.membershipSubscribersCountIndex, (long) value);
  }

  /**
   * Unlike the other counters, this one is exposed as an int and cast to int on read and on write.
   * createTable gives it an INTEGER column, the same type as the long fields.
   */
  @SuppressWarnings("cast")
  @Override
  public int getMembershipSubscriptionsCount() {
    proxyState.a().g();
    return (int) proxyState.b().f(columnInfo.membershipSubscriptionsCountIndex);
  }

  @Override
  public void setMembershipSubscriptionsCount(int value) {
    proxyState.a().g();
    proxyState.b().a(columnInfo.membershipSubscriptionsCountIndex, (int) value);
  }

  /**
   * Returns the class_Account table when it already exists, and adds no columns in that case.
   * Columns are added only when the table is absent.
   */
  public static Table createTable(ImplicitTransaction transaction) {
    if (!transaction.a("class_Account")) {
      Table table = transaction.b("class_Account");
      // Columns are added in the FIELD_NAMES order. Email alone takes true as its third argument
      // and the other scalar columns take false, matching the opposite polarity of the b() checks
      // in validateTable.
      table.a(RealmFieldType.STRING, "email", true);
      table.a(RealmFieldType.INTEGER, "subscriptionsCount", false);
      table.a(RealmFieldType.INTEGER, "subscribersCount", false);
      table.a(RealmFieldType.INTEGER, "earnings", false);
      table.a(RealmFieldType.INTEGER, "bonus", false);
      table.a(RealmFieldType.INTEGER, "credits", false);
      table.a(RealmFieldType.INTEGER, "replyCost", false);
      table.a(RealmFieldType.INTEGER, "balance", false);
      table.a(RealmFieldType.BOOLEAN, "pushNotifications", false);
      table.a(RealmFieldType.BOOLEAN, "privateProfile", false);
      table.a(RealmFieldType.BOOLEAN, "membership", false);
      table.a(RealmFieldType.BOOLEAN, "isEligibleForTrial", false);
      // The link column needs its target table, so class_User is created first through
      // UserRealmProxy.createTable when it is missing. That way the transaction.b("class_User")
      // passed to the link column below refers to a table that exists.
      if (!transaction.a("class_User")) {
        UserRealmProxy.createTable(transaction);
      }
      table.a(RealmFieldType.OBJECT, "user", transaction.b("class_User"));
      table.a(RealmFieldType.INTEGER, "membershipSubscribersCount", false);
      table.a(RealmFieldType.INTEGER, "membershipSubscriptionsCount", false);
      table.b("");
      return table;
    }
    return transaction.b("class_Account");
  }

  /**
   * Checks an existing class_Account table against the layout that createTable builds and returns
   * its resolved column indices. The first mismatch throws RealmMigrationNeededException with
   * transaction.g() and a message naming the field.
   */
  public static AccountColumnInfo validateTable(ImplicitTransaction transaction) {
    if (!transaction.a("class_Account")) {
      throw new RealmMigrationNeededException(transaction.g(), "The 'Account' class is missing from the schema for this Realm.");
    }
    Table table = transaction.b("class_Account");
    final long columnCount = table.c();
    // Exactly fifteen columns are required, the same count as FIELD_NAMES, and a wrong count fails
    // here before any per-field check. For example, one extra column gives "expected 15 but was
    // 16".
    if (columnCount != 15) {
      throw new RealmMigrationNeededException(transaction.g(), "Field count does not match - expected 15 but was " + columnCount);
    }
    // Maps each column name to its type once, so each per-field check below is a map lookup.
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.c(i), table.d(i));
    }

    // Indices are resolved before the presence checks below, so AccountColumnInfo's lookups run
    // for every field even when a later check reports that field missing.
    final AccountColumnInfo columnInfo = new AccountColumnInfo(transaction.g(), table);

    // Each scalar field gets three checks in this order: present, correct type, then the b() test.
    // Email must pass b(), while every other scalar field must fail it.
    if(!columnTypes.containsKey("email")) {
      throw new RealmMigrationNeededException(transaction.g(), "Missing field 'email' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if(columnTypes.get("email") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'String' for field 'email' in existing Realm file.");
    }
    if(!table.b(columnInfo.emailIndex)) {
      throw new RealmMigrationNeededException(transaction.g(), "Field 'email' is required. Either set @Required to field 'email' or migrate using RealmObjectSchema.setNullable().");
    }
    if(!columnTypes.containsKey("subscriptionsCount")) {
      throw new RealmMigrationNeededException(transaction.g(), "Missing field 'subscriptionsCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if(columnTypes.get("subscriptionsCount") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'long' for field 'subscriptionsCount' in existing Realm file.");
    }
    if(table.b(columnInfo.subscriptionsCountIndex)) {
      throw new RealmMigrationNeededException(transaction.g(), "Field 'subscriptionsCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'subscriptionsCount' or migrate using RealmObjectSchema.setNullable().");
    }
    if(!columnTypes.containsKey("subscribersCount")) {
      throw new RealmMigrationNeededException(transaction.g(), "Missing field 'subscribersCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if(columnTypes.get("subscribersCount") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'long' for field 'subscribersCount' in existing Realm file.");
    }
    if(table.b(columnInfo.subscribersCountIndex)) {
      throw new RealmMigrationNeededException(transaction.g(), "Field 'subscribersCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'subscribersCount' or migrate using RealmObjectSchema.setNullable().");
    }
    if(!columnTypes.containsKey("earnings")) {
      throw new RealmMigrationNeededException(transaction.g(), "Missing field 'earnings' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if(columnTypes.get("earnings") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'long' for field 'earnings' in existing Realm file.");
    }
    if(table.b(columnInfo.earningsIndex)) {
      throw new RealmMigrationNeededException(transaction.g(), "Field 'earnings' does support null values in the existing Realm file. Use corresponding boxed type for field 'earnings' or migrate using RealmObjectSchema.setNullable().");
    }
    if(!columnTypes.containsKey("bonus")) {
      throw new RealmMigrationNeededException(transaction.g(), "Missing field 'bonus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if(columnTypes.get("bonus") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'long' for field 'bonus' in existing Realm file.");
    }
    if(table.b(columnInfo.bonusIndex)) {
      throw new RealmMigrationNeededException(transaction.g(), "Field 'bonus' does support null values in the existing Realm file. Use corresponding boxed type for field 'bonus' or migrate using RealmObjectSchema.setNullable().");
    }
    if(!columnTypes.containsKey("credits")) {
      throw new RealmMigrationNeededException(transaction.g(), "Missing field 'credits' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if(columnTypes.get("credits") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'long' for field 'credits' in existing Realm file.");
    }
    if(table.b(columnInfo.creditsIndex)) {
      throw new RealmMigrationNeededException(transaction.g(), "Field 'credits' does support null values in the existing Realm file. Use corresponding boxed type for field 'credits' or migrate using RealmObjectSchema.setNullable().");
    }
    if(!columnTypes.containsKey("replyCost")) {
      throw new RealmMigrationNeededException(transaction.g(), "Missing field 'replyCost' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if(columnTypes.get("replyCost") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'long' for field 'replyCost' in existing Realm file.");
    }
    if(table.b(columnInfo.replyCostIndex)) {
      throw new RealmMigrationNeededException(transaction.g(), "Field 'replyCost' does support null values in the existing Realm file. Use corresponding boxed type for field 'replyCost' or migrate using RealmObjectSchema.setNullable().");
    }
    if(!columnTypes.containsKey("balance")) {
      throw new RealmMigrationNeededException(transaction.g(), "Missing field 'balance' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if(columnTypes.get("balance") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'long' for field 'balance' in existing Realm file.");
    }
    if(table.b(columnInfo.balanceIndex)) {
      throw new RealmMigrationNeededException(transaction.g(), "Field 'balance' does support null values in the existing Realm file. Use corresponding boxed type for field 'balance' or migrate using RealmObjectSchema.setNullable().");
    }
    if(!columnTypes.containsKey("pushNotifications")) {
      throw new RealmMigrationNeededException(transaction.g(), "Missing field 'pushNotifications' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if(columnTypes.get("pushNotifications") != RealmFieldType.BOOLEAN) {
      throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'boolean' for field 'pushNotifications' in existing Realm file.");
    }
    if(table.b(columnInfo.pushNotificationsIndex)) {
      throw new RealmMigrationNeededException(transaction.g(), "Field 'pushNotifications' does support null values in the existing Realm file. Use corresponding boxed type for field 'pushNotifications' or migrate using RealmObjectSchema.setNullable().");
    }
    if(!columnTypes.containsKey("privateProfile")) {
      throw new RealmMigrationNeededException(transaction.g(), "Missing field 'privateProfile' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if(columnTypes.get("privateProfile") != RealmFieldType.BOOLEAN) {
      throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'boolean' for field 'privateProfile' in existing Realm file.");
    }
    if(table.b(columnInfo.privateProfileIndex)) {
      throw new RealmMigrationNeededException(transaction.g(), "Field 'privateProfile' does support null values in the existing Realm file. Use corresponding boxed type for field 'privateProfile' or migrate using RealmObjectSchema.setNullable().");
    }
    if(!columnTypes.containsKey("membership")) {
      throw new RealmMigrationNeededException(transaction.g(), "Missing field 'membership' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if(columnTypes.get("membership") != RealmFieldType.BOOLEAN) {
      throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'boolean' for field 'membership' in existing Realm file.");
    }
    if(table.b(columnInfo.membershipIndex)) {
      throw new RealmMigrationNeededException(transaction.g(), "Field 'membership' does support null values in the existing Realm file. Use corresponding boxed type for field 'membership' or migrate using RealmObjectSchema.setNullable().");
    }
    if(!columnTypes.containsKey("isEligibleForTrial")) {
      throw new RealmMigrationNeededException(transaction.g(), "Missing field 'isEligibleForTrial' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if(columnTypes.get("isEligibleForTrial") != RealmFieldType.BOOLEAN) {
      throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'boolean' for field 'isEligibleForTrial' in existing Realm file.");
    }
    if(table.b(columnInfo.isEligibleForTrialIndex)) {
      throw new RealmMigrationNeededException(transaction.g(), "Field 'isEligibleForTrial' does support null values in the existing Realm file. Use corresponding boxed type for field 'isEligibleForTrial' or migrate using RealmObjectSchema.setNullable().");
    }
    // The link field is checked differently. It must be an OBJECT column, class_User must exist,
    // and the column's target from g(userIndex) must match userTable through a(...); otherwise the
    // message names both tables.
    if(!columnTypes.containsKey("user")) {
      throw new RealmMigrationNeededException(transaction.g(), "Missing field 'user' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if(columnTypes.get("user") != RealmFieldType.OBJECT) {
      throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'User' for field 'user'");
    }
    if (!transaction.a("class_User")) {
      throw new RealmMigrationNeededException(transaction.g(), "Missing class 'class_User' for field 'user'");
    }
    Table userTable = transaction.b("class_User");
    if(!table.g(columnInfo.userIndex).a(userTable)) {
      throw new RealmMigrationNeededException(transaction.g(), "Invalid RealmObject for field 'user': '" + table.g(columnInfo.userIndex).k() + "' expected - was '" + userTable.k() + "'");
    }
    if(!columnTypes.containsKey("membershipSubscribersCount")) {
      throw new RealmMigrationNeededException(transaction.g(), "Missing field 'membershipSubscribersCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if(columnTypes.get("membershipSubscribersCount") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'long' for field 'membershipSubscribersCount' in existing Realm file.");
    }
    if(table.b(columnInfo.membershipSubscribersCountIndex)) {
      throw new RealmMigrationNeededException(transaction.g(), "Field 'membershipSubscribersCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'membershipSubscribersCount' or migrate using RealmObjectSchema.setNullable().");
    }
    if(!columnTypes.containsKey("membershipSubscriptionsCount")) {
      throw new RealmMigrationNeededException(transaction.g(), "Missing field 'membershipSubscriptionsCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    // Stored as INTEGER like the long fields; only the message text says int.
    if(columnTypes.get("membershipSubscriptionsCount") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'int' for field 'membershipSubscriptionsCount' in existing Realm file.");
    }
    if(table.b(columnInfo.membershipSubscriptionsCountIndex)) {
      throw new RealmMigrationNeededException(transaction.g(), "Field 'membershipSubscriptionsCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'membershipSubscriptionsCount' or migrate using RealmObjectSchema.setNullable().");
    }
    // Reached only when all fifteen fields pass. The returned info is the type the proxy
    // constructor casts to.
    return columnInfo;
  }

  /**
   * The same name that createTable and validateTable look up.
   */
  public static String getTableName() {
    return "class_Account";
  }

  /**
   * Returns object itself when its i_().a().h() equals realm.h(), a cached copy when cache already
   * maps it, and otherwise the result of copy.
   */
  @SuppressWarnings("cast")
  public static Account copyOrUpdate(Realm realm, Account object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
    // Runs before the h() comparison, so a proxy whose i_().a().c differs from realm.c is rejected
    // even if the h() strings would match. The message describes this case as another thread.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).i_().a() != null && ((RealmObjectProxy) object).i_().a().c != realm.c) {
      throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
    }
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).i_().a() != null && ((RealmObjectProxy) object).i_().a().h().equals(realm.h())) {
      return object;
    }
    // Keyed by the source object, so a hit means this same source was already copied with this
    // cache.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    Account realmObject = null;
    if (cachedRealmObject != null) {
      realmObject = (Account) cachedRealmObject;
    } else {
      realmObject = copy(realm, object, update, cache);
    }
    return realmObject;
  }

  /**
   * Creates a target with realm.a(Account.class) and copies each field from newObject through
   * AccountRealmProxyInterface, in FIELD_NAMES order.
   */
  public static Account copy(Realm realm, Account newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    Account realmObject = null;
    if (cachedRealmObject != null) {
      realmObject = (Account) cachedRealmObject;
    } else {
      realmObject = realm.a(Account.class);
      // Registered in cache before any field is copied. Any later copy or copyOrUpdate call in
      // this class that reaches newObject with the same cache then returns this target instead of
      // making a second one.
      cache.put(newObject, (RealmObjectProxy) realmObject);
    
      ((AccountRealmProxyInterface) realmObject).setEmail(((AccountRealmProxyInterface) newObject).getEmail());
      ((AccountRealmProxyInterface) realmObject).setSubscriptionsCount(((AccountRealmProxyInterface) newObject).getSubscriptionsCount());
      ((AccountRealmProxyInterface) realmObject).setSubscribersCount(((AccountRealmProxyInterface) newObject).getSubscribersCount());
      ((AccountRealmProxyInterface) realmObject).setEarnings(((AccountRealmProxyInterface) newObject).getEarnings());
      ((AccountRealmProxyInterface) realmObject).setBonus(((AccountRealmProxyInterface) newObject).getBonus());
      ((AccountRealmProxyInterface) realmObject).setCredits(((AccountRealmProxyInterface) newObject).getCredits());
      ((AccountRealmProxyInterface) realmObject).setReplyCost(((AccountRealmProxyInterface) newObject).getReplyCost());
      ((AccountRealmProxyInterface) realmObject).setBalance(((AccountRealmProxyInterface) newObject).getBalance());
      ((AccountRealmProxyInterface) realmObject).setPushNotifications(((AccountRealmProxyInterface) newObject).isPushNotifications());
      ((AccountRealmProxyInterface) realmObject).setPrivateProfile(((AccountRealmProxyInterface) newObject).isPrivateProfile());
      ((AccountRealmProxyInterface) realmObject).setMembership(((AccountRealmProxyInterface) newObject).isMembership());
      ((AccountRealmProxyInterface) realmObject).setEligibleForTrial(((AccountRealmProxyInterface) newObject).isEligibleForTrial());
    
      // A User already in cache is linked directly. Otherwise it is copied with
      // UserRealmProxy.copyOrUpdate using the same update flag and cache, and a null user clears
      // the link.
      User userObj = ((AccountRealmProxyInterface) newObject).getUser();
      if (userObj != null) {
        User cacheuser = (User) cache.get(userObj);
        if (cacheuser != null) {
          ((AccountRealmProxyInterface) realmObject).setUser(cacheuser);
        } else {
          ((AccountRealmProxyInterface) realmObject).setUser(UserRealmProxy.copyOrUpdate(realm, userObj, update, cache));
        }
      } else {
          ((AccountRealmProxyInterface) realmObject).setUser(null);
      }
    
      ((AccountRealmProxyInterface) realmObject).setMembershipSubscribersCount(((AccountRealmProxyInterface) newObject).getMembershipSubscribersCount());
      ((AccountRealmProxyInterface) realmObject).setMembershipSubscriptionsCount(((AccountRealmProxyInterface) newObject).getMembershipSubscriptionsCount());
    }
    // When cache already held newObject, the cached target is returned and no field is copied
    // again.
    return realmObject;
  }

  /**
   * Builds a new Account from realmObject, following the user link only while currentDepth stays
   * within maxDepth. cache records each source with its copy and the depth it was filled at, so
   * reaching the same source twice reuses one copy.
   */
  public static Account createDetachedCopy(Account realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    // Null input and a depth past the limit both return null at once. For example, currentDepth 3
    // with maxDepth 2 gives null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    Account standaloneObject;
    if (cachedObject != null) {
      // Reuse the cached object, refilling it when it is now reached at a lower depth.
      if (currentDepth >= cachedObject.a) {
        // Reached at the same or a greater depth, the earlier copy was filled with at least as
        // much depth budget, so it is returned unchanged.
        return (Account) cachedObject.b;
      } else {
        // For example, a copy cached at depth 2 and reached now at depth 1 is refilled below and
        // recorded at depth 1. Its user is then requested at depth 2 instead of 3, which falls
        // within a maxDepth of 2.
        standaloneObject = (Account) cachedObject.b;
        cachedObject.a = currentDepth;
      }
    } else {
      // On a first visit, the copy is registered with its depth before its fields are filled, so
      // any later call with this cache finds it.
      standaloneObject = new Account();
      cache.put(realmObject, new CacheData<RealmModel>(currentDepth, standaloneObject));
    }
    ((AccountRealmProxyInterface) standaloneObject).setEmail(((AccountRealmProxyInterface) realmObject).getEmail());
    ((AccountRealmProxyInterface) standaloneObject).setSubscriptionsCount(((AccountRealmProxyInterface) realmObject).getSubscriptionsCount());
    ((AccountRealmProxyInterface) standaloneObject).setSubscribersCount(((AccountRealmProxyInterface) realmObject).getSubscribersCount());
    ((AccountRealmProxyInterface) standaloneObject).setEarnings(((AccountRealmProxyInterface) realmObject).getEarnings());
    ((AccountRealmProxyInterface) standaloneObject).setBonus(((AccountRealmProxyInterface) realmObject).getBonus());
    ((AccountRealmProxyInterface) standaloneObject).setCredits(((AccountRealmProxyInterface) realmObject).getCredits());
    ((AccountRealmProxyInterface) standaloneObject).setReplyCost(((AccountRealmProxyInterface) realmObject).getReplyCost());
    ((AccountRealmProxyInterface) standaloneObject).setBalance(((AccountRealmProxyInterface) realmObject).getBalance());
    ((AccountRealmProxyInterface) standaloneObject).setPushNotifications(((AccountRealmProxyInterface) realmObject).isPushNotifications());
    ((AccountRealmProxyInterface) standaloneObject).setPrivateProfile(((AccountRealmProxyInterface) realmObject).isPrivateProfile());
    ((AccountRealmProxyInterface) standaloneObject).setMembership(((AccountRealmProxyInterface) realmObject).isMembership());
    ((AccountRealmProxyInterface) standaloneObject).setEligibleForTrial(((AccountRealmProxyInterface) realmObject).isEligibleForTrial());

    // Deep copy of user
    ((AccountRealmProxyInterface) standaloneObject).setUser(UserRealmProxy.createDetachedCopy(((AccountRealmProxyInterface) realmObject).getUser(), currentDepth + 1, maxDepth, cache));
    ((AccountRealmProxyInterface) standaloneObject).setMembershipSubscribersCount(((AccountRealmProxyInterface) realmObject).getMembershipSubscribersCount());
    ((AccountRealmProxyInterface) standaloneObject).setMembershipSubscriptionsCount(((AccountRealmProxyInterface) realmObject).getMembershipSubscriptionsCount());
    // The same instance that cache holds for realmObject.
    return standaloneObject;
  }

  @Override
  public String toString() {
    // An invalid proxy prints "Invalid object" before any getter runs, so no getter is called on a
    // proxy that fails RealmObject.b.
    if (!RealmObject.b(this)) {
        return "Invalid object";
    }
    // Produces Account = [{email:...},{subscriptionsCount:...},...] with fields in FIELD_NAMES
    // order. A null email prints as {email:null}.
    StringBuilder stringBuilder = new StringBuilder("Account = [");
    stringBuilder.append("{email:");
    stringBuilder.append(getEmail() != null ? getEmail() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{subscriptionsCount:");
    stringBuilder.append(getSubscriptionsCount());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{subscribersCount:");
    stringBuilder.append(getSubscribersCount());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{earnings:");
    stringBuilder.append(getEarnings());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{bonus:");
    stringBuilder.append(getBonus());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{credits:");
    stringBuilder.append(getCredits());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{replyCost:");
    stringBuilder.append(getReplyCost());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{balance:");
    stringBuilder.append(getBalance());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{pushNotifications:");
    stringBuilder.append(isPushNotifications());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{privateProfile:");
    stringBuilder.append(isPrivateProfile());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{membership:");
    stringBuilder.append(isMembership());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isEligibleForTrial:");
    stringBuilder.append(isEligibleForTrial());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{user:");
    // The linked user is shown only as the word User or as null, so printing never goes into the
    // User's own fields.
    stringBuilder.append(getUser() != null ? "User" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{membershipSubscribersCount:");
    stringBuilder.append(getMembershipSubscribersCount());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{membershipSubscriptionsCount:");
    stringBuilder.append(getMembershipSubscriptionsCount());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Exposes this proxy's state. setUser and copyOrUpdate read other objects' state through this
   * same method.
   */
  @Override
  public ProxyState i_() {
    return proxyState;
  }

  /**
   * Built from the same three values that equals compares, so equal proxies always share a hash.
   * The result starts at 17, and each part is added after multiplying by 31.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.a().h();
    String tableName = proxyState.b().b().k();
    long rowIndex = proxyState.b().c();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row value into an int by XOR of its high and low halves. For example, 5
    // gives 5, and 0x100000003 gives 3 ^ 1 = 2.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public boolean equals(Object o) {
    if (this == o) return true;
    // Because of the getClass() comparison, an object of any other class never equals this proxy,
    // even with identical field values.
    if (o == null || getClass() != o.getClass()) return false;

    AccountRealmProxy aAccount = (AccountRealmProxy)o;

    String path = proxyState.a().h();
    String otherPath = aAccount.proxyState.a().h();
    // Null-safe: two null h() strings count as equal, but one null and one non-null do not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.b().b().k();
    String otherTableName = aAccount.proxyState.b().b().k();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // With the same h() string and table name, a different row value c() still means a different
    // row.
    if (proxyState.b().c() != aAccount.proxyState.b().c()) return false;

    return true;
  }

}
