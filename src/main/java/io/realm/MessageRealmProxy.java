/*
 * Backs a Message with a row of the "class_Message" table. Each getter and setter reads or writes
 * one of 28 columns through the ProxyState b, using the column values MessageColumnInfo looks up
 * once per table. The static methods do four jobs: build that table, creating the Asset and
 * PageItem tables it links to when they are absent; check an existing table against the 28
 * expected fields, raising RealmMigrationNeededException on any mismatch; copy an unmanaged
 * Message into a Realm, reusing the row with the same id when asked; and copy a managed one back
 * out to a plain Message down to a chosen link depth. The copies pass a cache map keyed by source
 * object, so an object reached twice maps to one result. equals and hashCode identify a proxy by
 * Realm path, table name and row value.
 */
package io.realm;

import com.evsato.lio.domain.entities.Asset;
import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.domain.entities.PageItem;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageRealmProxy extends Message
        implements RealmObjectProxy, MessageRealmProxyInterface {

    /**
     * Holds one long per Message field, each obtained in the constructor by passing the field name
     * to the inherited a(path, table, "Message", name). The accessors hand these longs to the row,
     * and b(ImplicitTransaction) uses them for its null, primary key and link checks. Fields a
     * through z and then A and B follow the 28 field names in the same order as the static list c
     * and the columns added in a(ImplicitTransaction).
     */
    static final class MessageColumnInfo extends ColumnInfo {
        public final long a;
        public final long b;
        public final long c;
        public final long d;
        public final long e;
        public final long f;
        public final long g;
        public final long h;
        public final long i;
        public final long j;
        public final long k;
        public final long l;
        public final long m;
        public final long n;
        public final long o;
        public final long p;
        public final long q;
        public final long r;
        public final long s;
        public final long t;
        public final long u;
        public final long v;
        public final long w;
        public final long x;
        public final long y;
        public final long z;
        /**
         * After z the letters continue in upper case: A holds the value for longitude and B for
         * explicit, so a field added later must take a new letter and a matching lookup, map entry
         * and schema column.
         */
        public final long A;
        public final long B;

        MessageColumnInfo(String path, Table table) {
            // The initial capacity of 28 matches the entries put below. Each entry is keyed by
            // field name and holds the value just stored in the matching field, so the map and the
            // fields agree entry for entry.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(28);
            this.a = a(path, table, "Message", "id");
            indicesMap.put("id", this.a);
            this.b = a(path, table, "Message", "snapId");
            indicesMap.put("snapId", this.b);
            this.c = a(path, table, "Message", "parentSnapId");
            indicesMap.put("parentSnapId", this.c);
            this.d = a(path, table, "Message", "notificationId");
            indicesMap.put("notificationId", this.d);
            this.e = a(path, table, "Message", "userId");
            indicesMap.put("userId", this.e);
            this.f = a(path, table, "Message", "sentStatus");
            indicesMap.put("sentStatus", this.f);
            this.g = a(path, table, "Message", "messageText");
            indicesMap.put("messageText", this.g);
            this.h = a(path, table, "Message", "messageRecipientType");
            indicesMap.put("messageRecipientType", this.h);
            this.i = a(path, table, "Message", "createdDate");
            indicesMap.put("createdDate", this.i);
            this.j = a(path, table, "Message", "lastModified");
            indicesMap.put("lastModified", this.j);
            this.k = a(path, table, "Message", "mExpiresTime");
            indicesMap.put("mExpiresTime", this.k);
            this.l = a(path, table, "Message", "messageTextPosition");
            indicesMap.put("messageTextPosition", this.l);
            this.m = a(path, table, "Message", "viewed");
            indicesMap.put("viewed", this.m);
            this.n = a(path, table, "Message", "userName");
            indicesMap.put("userName", this.n);
            this.o = a(path, table, "Message", "isWelcomeVideo");
            indicesMap.put("isWelcomeVideo", this.o);
            this.p = a(path, table, "Message", "asset");
            indicesMap.put("asset", this.p);
            this.q = a(path, table, "Message", "viewCost");
            indicesMap.put("viewCost", this.q);
            this.r = a(path, table, "Message", "replyCost");
            indicesMap.put("replyCost", this.r);
            this.s = a(path, table, "Message", "repliedTo");
            indicesMap.put("repliedTo", this.s);
            this.t = a(path, table, "Message", "locked");
            indicesMap.put("locked", this.t);
            this.u = a(path, table, "Message", "recipientIds");
            indicesMap.put("recipientIds", this.u);
            this.v = a(path, table, "Message", "pageItem");
            indicesMap.put("pageItem", this.v);
            this.w = a(path, table, "Message", "earnings");
            indicesMap.put("earnings", this.w);
            this.x = a(path, table, "Message", "tip");
            indicesMap.put("tip", this.x);
            this.y = a(path, table, "Message", "isRemoved");
            indicesMap.put("isRemoved", this.y);
            this.z = a(path, table, "Message", "latitude");
            indicesMap.put("latitude", this.z);
            this.A = a(path, table, "Message", "longitude");
            indicesMap.put("longitude", this.A);
            this.B = a(path, table, "Message", "explicit");
            indicesMap.put("explicit", this.B);

            // The map goes to the inherited a(Map) only after all 28 entries are in; moving this
            // call up would pass a partial map.
            a(indicesMap);
        }
    }

    /**
     * Column values for this Realm's Message table, read by every getter and setter; assigned
     * once, from the constructor argument.
     */
    private final MessageColumnInfo a;
    /**
     * Links this proxy to its Realm and row. b.a() is the Realm object the link setters compare by
     * identity and equals and hashCode ask for a path; b.b() is the row each getter and setter
     * reads or writes.
     */
    private final ProxyState b;
    /**
     * The 28 field names in column order, wrapped as unmodifiable so no holder of the shared list
     * can change it.
     */
    private static final List<String> c;
    static {
        // The names are gathered in a local list first because c is final and static and must be
        // assigned exactly once, after all names are added.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("snapId");
        fieldNames.add("parentSnapId");
        fieldNames.add("notificationId");
        fieldNames.add("userId");
        fieldNames.add("sentStatus");
        fieldNames.add("messageText");
        fieldNames.add("messageRecipientType");
        fieldNames.add("createdDate");
        fieldNames.add("lastModified");
        fieldNames.add("mExpiresTime");
        fieldNames.add("messageTextPosition");
        fieldNames.add("viewed");
        fieldNames.add("userName");
        fieldNames.add("isWelcomeVideo");
        fieldNames.add("asset");
        fieldNames.add("viewCost");
        fieldNames.add("replyCost");
        fieldNames.add("repliedTo");
        fieldNames.add("locked");
        fieldNames.add("recipientIds");
        fieldNames.add("pageItem");
        fieldNames.add("earnings");
        fieldNames.add("tip");
        fieldNames.add("isRemoved");
        fieldNames.add("latitude");
        fieldNames.add("longitude");
        fieldNames.add("explicit");
        c = Collections.unmodifiableList(fieldNames);
    }



    /**
     * The argument must be a MessageColumnInfo or the cast throws ClassCastException. The copy
     * path in a(Realm, Message, boolean, Map) follows construction with i_().a(realm) and
     * i_().a(row), so b.a() and b.b() reach the Realm and row before any accessor runs.
     */
    MessageRealmProxy(ColumnInfo columnInfo) {
        this.a = (MessageColumnInfo)columnInfo;
        this.b = new ProxyState<Message>(Message.class, this);
    }

    // id
    @Override
    @SuppressWarnings("cast")
    public String C() {
        // Every getter and setter in this class begins with b.a().g() before touching the row
        // through b.b(); a new accessor should keep that order.
        b.a().g();
        // id is the primary key: a(Realm, Message, boolean, Map) finds existing rows by this
        // value, and the update copy a(Realm, Message, Message, Map) never rewrites it.
        return (java.lang.String) b.b().k(a.a);
    }

    @Override
    public void f(String value) {
        b.a().g();
        // null is allowed for id: it goes to b.b().c(column) instead of the String write. The
        // schema creates this column with its boolean flag true, and the check requires a nullable
        // id.
        if (value == null) {
            b.b().c(a.a);
        } else {
            b.b().a(a.a, value);
        }
    }

    // snapId
    @Override
    @SuppressWarnings("cast")
    public String D() {
        b.a().g();
        return (java.lang.String) b.b().k(a.b);
    }

    @Override
    public void g(String value) {
        b.a().g();
        // snapId follows the same nullable pattern as id: null goes to c(column), any other value
        // is written as a String.
        if (value == null) {
            b.b().c(a.b);
        } else {
            b.b().a(a.b, value);
        }
    }

    // parentSnapId
    @Override
    @SuppressWarnings("cast")
    public String E() {
        b.a().g();
        return (java.lang.String) b.b().k(a.c);
    }

    @Override
    public void h(String value) {
        b.a().g();
        // parentSnapId is nullable in the same way; the schema and check agree with this setter.
        if (value == null) {
            b.b().c(a.c);
        } else {
            b.b().a(a.c, value);
        }
    }

    // notificationId
    @Override
    @SuppressWarnings("cast")
    public int F() {
        b.a().g();
        // notificationId is stored in an INTEGER column and read as a long; the (int) cast keeps
        // the low 32 bits, so a stored 4294967297 would read back as 1. Values written through
        // f(int) always fit, because that setter only widens an int.
        return (int) b.b().f(a.d);
    }

    @Override
    public void f(int value) {
        b.a().g();
        // Widening int to long loses nothing, so any int written here reads back unchanged through
        // F().
        b.b().a(a.d, (long) value);
    }

    // userId
    @Override
    @SuppressWarnings("cast")
    public long G() {
        b.a().g();
        // userId uses the full long range, so unlike the int fields nothing is narrowed on read.
        return (long) b.b().f(a.e);
    }

    @Override
    public void b(long value) {
        b.a().g();
        // The long is written unchanged; userId has no null form, matching the non-nullable column
        // the check expects.
        b.b().a(a.e, value);
    }

    // sentStatus
    @Override
    @SuppressWarnings("cast")
    public String H() {
        b.a().g();
        return (java.lang.String) b.b().k(a.f);
    }

    @Override
    public void i(String value) {
        b.a().g();
        // sentStatus is non-nullable: null is refused with IllegalArgumentException before any
        // write, where the nullable String setters clear the column instead. The copy methods pass
        // the source's value straight in, so a source Message with a null sentStatus makes them
        // throw.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'sentStatus' to null.");
        }
        b.b().a(a.f, value);
    }

    // messageText
    @Override
    @SuppressWarnings("cast")
    public String I() {
        b.a().g();
        return (java.lang.String) b.b().k(a.g);
    }

    @Override
    public void j(String value) {
        b.a().g();
        if (value == null) {
            b.b().c(a.g);
        } else {
            b.b().a(a.g, value);
        }
    }

    // messageRecipientType
    @Override
    @SuppressWarnings("cast")
    public String J() {
        b.a().g();
        return (java.lang.String) b.b().k(a.h);
    }

    @Override
    public void k(String value) {
        b.a().g();
        // messageRecipientType is non-nullable like sentStatus and throws on null before writing.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'messageRecipientType' to null.");
        }
        b.b().a(a.h, value);
    }

    // createdDate
    @Override
    @SuppressWarnings("cast")
    public Date K() {
        b.a().g();
        return (java.util.Date) b.b().j(a.i);
    }

    @Override
    public void d(Date value) {
        b.a().g();
        // createdDate, lastModified and mExpiresTime are all non-nullable and throw the same way,
        // so any Message copied in must have all three dates set.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'createdDate' to null.");
        }
        b.b().a(a.i, value);
    }

    // lastModified
    @Override
    @SuppressWarnings("cast")
    public Date L() {
        b.a().g();
        return (java.util.Date) b.b().j(a.j);
    }

    @Override
    public void e(Date value) {
        b.a().g();
        // lastModified follows the createdDate rule; the check also expects its column to refuse
        // null.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'lastModified' to null.");
        }
        b.b().a(a.j, value);
    }

    // mExpiresTime
    @Override
    @SuppressWarnings("cast")
    public Date M() {
        b.a().g();
        return (java.util.Date) b.b().j(a.k);
    }

    @Override
    public void f(Date value) {
        b.a().g();
        // mExpiresTime follows the same non-null rule as the other two dates.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'mExpiresTime' to null.");
        }
        b.b().a(a.k, value);
    }

    // messageTextPosition
    @Override
    @SuppressWarnings("cast")
    public float N() {
        b.a().g();
        // The FLOAT column is read through h and cast to float; the value has no null form.
        return (float) b.b().h(a.l);
    }

    @Override
    public void b(float value) {
        b.a().g();
        // messageTextPosition, latitude and longitude all take a primitive float, so none of them
        // can be cleared to null.
        b.b().a(a.l, value);
    }

    // viewed
    @Override
    @SuppressWarnings("cast")
    public boolean O() {
        b.a().g();
        // A primitive boolean read; the null case exists only for explicit, which checks for null
        // first.
        return (boolean) b.b().g(a.m);
    }

    @Override
    public void f(boolean value) {
        b.a().g();
        // viewed, isWelcomeVideo, repliedTo, locked and isRemoved all write a primitive boolean
        // with no null path.
        b.b().a(a.m, value);
    }

    // userName
    @Override
    @SuppressWarnings("cast")
    public String P() {
        b.a().g();
        return (java.lang.String) b.b().k(a.n);
    }

    @Override
    public void l(String value) {
        b.a().g();
        if (value == null) {
            // userName is nullable: null clears the cell through c(column).
            b.b().c(a.n);
        } else {
            b.b().a(a.n, value);
        }
    }

    // isWelcomeVideo
    @Override
    @SuppressWarnings("cast")
    public boolean Q() {
        b.a().g();
        return (boolean) b.b().g(a.o);
    }

    @Override
    public void g(boolean value) {
        b.a().g();
        b.b().a(a.o, value);
    }

    // asset
    @Override
    public Asset R() {
        b.a().g();
        // A link getter first asks b.b().a(column) and returns null when it is true. Otherwise it
        // asks the Realm from b.a() for an Asset at the value b.b().m(column) gives, so the result
        // is tied to this proxy's Realm.
        if (b.b().a(a.p)) {
            return null;
        }
        return b.a().a(Asset.class, b.b().m(a.p));
    }

    @Override
    public void b(Asset value) {
        b.a().g();
        // null removes the link through b.b().o(column), a different call from the c(column) used
        // to clear nullable scalar cells.
        if (value == null) {
            b.b().o(a.p);
            return;
        }
        // Only an object that RealmObject.b accepts can be linked; others are refused as not a
        // valid managed object. The copy methods below pass a cached result or the result of
        // AssetRealmProxy.a, never the raw source Asset.
        if (!RealmObject.b(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        // The linked object's ProxyState must return the very same Realm object as this proxy's
        // b.a(). The test is by identity, not path, so an object from another Realm instance is
        // refused even when the paths are equal.
        if (((RealmObjectProxy) value).i_().a() != b.a()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // The link column receives the linked object's i_().b().c() value rather than the Java
        // object, which is why the object must be managed and from this Realm.
        b.b().b(a.p, ((RealmObjectProxy) value).i_().b().c());
    }

    // viewCost
    @Override
    @SuppressWarnings("cast")
    public int S() {
        b.a().g();
        // viewCost, replyCost, earnings and tip are int fields stored as long and read back with
        // the same low-32-bit cast as notificationId.
        return (int) b.b().f(a.q);
    }

    @Override
    public void g(int value) {
        b.a().g();
        b.b().a(a.q, (long) value);
    }

    // replyCost
    @Override
    @SuppressWarnings("cast")
    public int T() {
        b.a().g();
        return (int) b.b().f(a.r);
    }

    @Override
    public void h(int value) {
        b.a().g();
        b.b().a(a.r, (long) value);
    }

    // repliedTo
    @Override
    @SuppressWarnings("cast")
    public boolean U() {
        b.a().g();
        return (boolean) b.b().g(a.s);
    }

    @Override
    public void h(boolean value) {
        b.a().g();
        b.b().a(a.s, value);
    }

    // locked
    @Override
    @SuppressWarnings("cast")
    public boolean V() {
        b.a().g();
        return (boolean) b.b().g(a.t);
    }

    @Override
    public void i(boolean value) {
        b.a().g();
        b.b().a(a.t, value);
    }

    // recipientIds
    @Override
    @SuppressWarnings("cast")
    public String W() {
        b.a().g();
        return (java.lang.String) b.b().k(a.u);
    }

    @Override
    public void m(String value) {
        b.a().g();
        if (value == null) {
            b.b().c(a.u);
        } else {
            b.b().a(a.u, value);
        }
    }

    // pageItem
    @Override
    public PageItem X() {
        b.a().g();
        // pageItem follows exactly the asset link rules: null test first, then a lookup through
        // b.a() with the value from m(column).
        if (b.b().a(a.v)) {
            return null;
        }
        return b.a().a(PageItem.class, b.b().m(a.v));
    }

    @Override
    public void b(PageItem value) {
        b.a().g();
        // Clearing, the managed-object test and the same-Realm identity test all work as in the
        // Asset setter.
        if (value == null) {
            b.b().o(a.v);
            return;
        }
        if (!RealmObject.b(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).i_().a() != b.a()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Stores the PageItem's i_().b().c() value, as the Asset setter does for its link.
        b.b().b(a.v, ((RealmObjectProxy) value).i_().b().c());
    }

    // earnings
    @Override
    @SuppressWarnings("cast")
    public int Y() {
        b.a().g();
        return (int) b.b().f(a.w);
    }

    @Override
    public void i(int value) {
        b.a().g();
        b.b().a(a.w, (long) value);
    }

    // tip
    @Override
    @SuppressWarnings("cast")
    public int Z() {
        b.a().g();
        return (int) b.b().f(a.x);
    }

    @Override
    public void j(int value) {
        b.a().g();
        b.b().a(a.x, (long) value);
    }

    // isRemoved
    @Override
    @SuppressWarnings("cast")
    public boolean aa() {
        b.a().g();
        return (boolean) b.b().g(a.y);
    }

    @Override
    public void j(boolean value) {
        b.a().g();
        b.b().a(a.y, value);
    }

    // latitude
    @Override
    @SuppressWarnings("cast")
    public float ab() {
        b.a().g();
        return (float) b.b().h(a.z);
    }

    @Override
    public void c(float value) {
        b.a().g();
        // latitude and longitude are separate FLOAT columns; each is written on its own, with no
        // check on range.
        b.b().a(a.z, value);
    }

    // longitude
    @Override
    @SuppressWarnings("cast")
    public float ac() {
        b.a().g();
        return (float) b.b().h(a.A);
    }

    @Override
    public void d(float value) {
        b.a().g();
        b.b().a(a.A, value);
    }

    // explicit (nullable)
    @Override
    @SuppressWarnings("cast")
    public Boolean ad() {
        b.a().g();
        // explicit is the only nullable Boolean: b.b().b(column) is tested first, so a null cell
        // returns null and only a non-null cell reaches the primitive read g, whose result is
        // boxed.
        if (b.b().b(a.B)) {
            return null;
        }
        return (java.lang.Boolean) b.b().g(a.B);
    }

    @Override
    public void b(Boolean value) {
        b.a().g();
        if (value == null) {
            // For null the cell is cleared and the method returns, so value.booleanValue() below
            // is only reached with a non-null Boolean.
            b.b().c(a.B);
            return;
        }
        b.b().a(a.B, value.booleanValue());
    }

    /**
     * Returns the Message table, creating it with all 28 columns when
     * transaction.a("class_Message") is false. An existing table is returned without its columns
     * being examined; that comparison is done only by b(ImplicitTransaction).
     */
    public static Table a(ImplicitTransaction transaction) {
        Table table;
        if (!transaction.a("class_Message")) {
            table = transaction.b("class_Message");
            // The boolean argument is true for exactly the seven columns whose setters accept null
            // (id, snapId, parentSnapId, messageText, userName, recipientIds, explicit) and false
            // for the rest, which is the nullability b(ImplicitTransaction) demands.
            table.a(RealmFieldType.STRING, "id", true);
            table.a(RealmFieldType.STRING, "snapId", true);
            table.a(RealmFieldType.STRING, "parentSnapId", true);
            table.a(RealmFieldType.INTEGER, "notificationId", false);
            table.a(RealmFieldType.INTEGER, "userId", false);
            table.a(RealmFieldType.STRING, "sentStatus", false);
            table.a(RealmFieldType.STRING, "messageText", true);
            table.a(RealmFieldType.STRING, "messageRecipientType", false);
            table.a(RealmFieldType.DATE, "createdDate", false);
            table.a(RealmFieldType.DATE, "lastModified", false);
            table.a(RealmFieldType.DATE, "mExpiresTime", false);
            table.a(RealmFieldType.FLOAT, "messageTextPosition", false);
            table.a(RealmFieldType.BOOLEAN, "viewed", false);
            table.a(RealmFieldType.STRING, "userName", true);
            table.a(RealmFieldType.BOOLEAN, "isWelcomeVideo", false);
            // The Asset table must exist before its link column is added, because the column takes
            // transaction.b("class_Asset") as its target; AssetRealmProxy.a creates that table
            // when it is missing.
            if (!transaction.a("class_Asset")) {
                AssetRealmProxy.a(transaction);
            }
            // Columns are added in the same order as the names in c and the lookups in
            // MessageColumnInfo; the links sit between isWelcomeVideo and viewCost and between
            // recipientIds and earnings.
            table.a(RealmFieldType.OBJECT, "asset", transaction.b("class_Asset"));
            table.a(RealmFieldType.INTEGER, "viewCost", false);
            table.a(RealmFieldType.INTEGER, "replyCost", false);
            table.a(RealmFieldType.BOOLEAN, "repliedTo", false);
            table.a(RealmFieldType.BOOLEAN, "locked", false);
            table.a(RealmFieldType.STRING, "recipientIds", true);
            // The PageItem table is created first for the same reason as Asset, so
            // transaction.b("class_PageItem") can serve as the target of the next column.
            if (!transaction.a("class_PageItem")) {
                PageItemRealmProxy.a(transaction);
            }
            table.a(RealmFieldType.OBJECT, "pageItem", transaction.b("class_PageItem"));
            table.a(RealmFieldType.INTEGER, "earnings", false);
            table.a(RealmFieldType.INTEGER, "tip", false);
            table.a(RealmFieldType.BOOLEAN, "isRemoved", false);
            table.a(RealmFieldType.FLOAT, "latitude", false);
            table.a(RealmFieldType.FLOAT, "longitude", false);
            table.a(RealmFieldType.BOOLEAN, "explicit", true);
            // These two calls are the only steps here that single out id. b(ImplicitTransaction)
            // later requires id to be the primary key and to carry an index, so a table built here
            // without them would fail that check.
            table.k(table.a("id"));
            table.b("id");
        } else {
            // An existing table is returned as found; a caller that needs it verified must also
            // call b(ImplicitTransaction).
            table = transaction.b("class_Message");
        }
        return table;
    }

    /**
     * Checks, without changing anything, that the stored Message table matches this class, and
     * returns its column values. Each failure throws RealmMigrationNeededException carrying
     * transaction.g() and naming the field. The order is: table present, exactly 28 columns, then
     * for each field presence, type and nullability, plus primary key and index for id and target
     * table for the two links. A table with 29 columns fails at the count even if all 28 expected
     * fields are correct.
     */
    public static MessageColumnInfo b(ImplicitTransaction transaction) {
        if (!transaction.a("class_Message")) {
            throw new RealmMigrationNeededException(transaction.g(), "The 'Message' class is missing from the schema for this Realm.");
        }
        Table table = transaction.b("class_Message");
        final long columnCount = table.c();
        // The count is compared before any name, so an extra or missing column fails here with the
        // expected and actual counts rather than with a field name.
        if (columnCount != 28) {
            throw new RealmMigrationNeededException(transaction.g(), "Field count does not match - expected 28 but was " + columnCount);
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // A name-to-type map lets each field below be checked by name, so the checks hold whatever
        // position a column has in the stored table.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the per-field checks because the nullability, primary key and link tests
        // need each field's value from columnInfo.
        final MessageColumnInfo columnInfo = new MessageColumnInfo(transaction.g(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        // id is checked the way the nullable Strings are: table.b must be true for its column,
        // matching the true flag the schema gives it.
        if (!table.b(columnInfo.a)) {
            throw new RealmMigrationNeededException(transaction.g(), "@PrimaryKey field 'id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // table.e() must equal the value table.a("id") gives, the primary key condition the
        // message names; then m must hold for the same column, the index condition.
        if (table.e() != table.a("id")) {
            throw new RealmMigrationNeededException(transaction.g(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.m(table.a("id"))) {
            throw new RealmMigrationNeededException(transaction.g(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("snapId")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'snapId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("snapId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'String' for field 'snapId' in existing Realm file.");
        }
        // snapId, parentSnapId, messageText, userName and recipientIds all require table.b to be
        // true for their column, mirroring their setters' acceptance of null.
        if (!table.b(columnInfo.b)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'snapId' is required. Either set @Required to field 'snapId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("parentSnapId")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'parentSnapId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("parentSnapId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'String' for field 'parentSnapId' in existing Realm file.");
        }
        if (!table.b(columnInfo.c)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'parentSnapId' is required. Either set @Required to field 'parentSnapId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("notificationId")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'notificationId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("notificationId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'int' for field 'notificationId' in existing Realm file.");
        }
        // For primitive fields the test is reversed: a column for which table.b is true fails,
        // since the message reports it as allowing null and an int cannot hold null.
        if (table.b(columnInfo.d)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'notificationId' does support null values in the existing Realm file. Use corresponding boxed type for field 'notificationId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("userId")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'userId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("userId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'long' for field 'userId' in existing Realm file.");
        }
        if (table.b(columnInfo.e)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'userId' does support null values in the existing Realm file. Use corresponding boxed type for field 'userId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("sentStatus")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'sentStatus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sentStatus") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'String' for field 'sentStatus' in existing Realm file.");
        }
        // sentStatus is a String but non-nullable, so it follows the primitive pattern and fails
        // when table.b is true; messageRecipientType and the three Dates do the same.
        if (table.b(columnInfo.f)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'sentStatus' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'sentStatus' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("messageText")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'messageText' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("messageText") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'String' for field 'messageText' in existing Realm file.");
        }
        if (!table.b(columnInfo.g)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'messageText' is required. Either set @Required to field 'messageText' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("messageRecipientType")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'messageRecipientType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("messageRecipientType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'String' for field 'messageRecipientType' in existing Realm file.");
        }
        if (table.b(columnInfo.h)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'messageRecipientType' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'messageRecipientType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("createdDate")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'createdDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("createdDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'Date' for field 'createdDate' in existing Realm file.");
        }
        if (table.b(columnInfo.i)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'createdDate' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'createdDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("lastModified")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'lastModified' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastModified") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'Date' for field 'lastModified' in existing Realm file.");
        }
        if (table.b(columnInfo.j)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'lastModified' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'lastModified' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mExpiresTime")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'mExpiresTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mExpiresTime") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'Date' for field 'mExpiresTime' in existing Realm file.");
        }
        if (table.b(columnInfo.k)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'mExpiresTime' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'mExpiresTime' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("messageTextPosition")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'messageTextPosition' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("messageTextPosition") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'float' for field 'messageTextPosition' in existing Realm file.");
        }
        if (table.b(columnInfo.l)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'messageTextPosition' does support null values in the existing Realm file. Use corresponding boxed type for field 'messageTextPosition' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("viewed")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'viewed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("viewed") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'boolean' for field 'viewed' in existing Realm file.");
        }
        if (table.b(columnInfo.m)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'viewed' does support null values in the existing Realm file. Use corresponding boxed type for field 'viewed' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("userName")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'userName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("userName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'String' for field 'userName' in existing Realm file.");
        }
        if (!table.b(columnInfo.n)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'userName' is required. Either set @Required to field 'userName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isWelcomeVideo")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'isWelcomeVideo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isWelcomeVideo") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'boolean' for field 'isWelcomeVideo' in existing Realm file.");
        }
        if (table.b(columnInfo.o)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'isWelcomeVideo' does support null values in the existing Realm file. Use corresponding boxed type for field 'isWelcomeVideo' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("asset")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'asset' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // A link must have type OBJECT and the Asset table must exist. Then
        // table.g(column).a(assetTable) must hold, comparing the link's target with the current
        // Asset table; on failure k() supplies both table names for the message.
        if (columnTypes.get("asset") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'Asset' for field 'asset'");
        }
        if (!transaction.a("class_Asset")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing class 'class_Asset' for field 'asset'");
        }
        Table assetTable = transaction.b("class_Asset");
        if (!table.g(columnInfo.p).a(assetTable)) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid RealmObject for field 'asset': '" + table.g(columnInfo.p).k() + "' expected - was '" + assetTable.k() + "'");
        }
        if (!columnTypes.containsKey("viewCost")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'viewCost' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("viewCost") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'int' for field 'viewCost' in existing Realm file.");
        }
        if (table.b(columnInfo.q)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'viewCost' does support null values in the existing Realm file. Use corresponding boxed type for field 'viewCost' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("replyCost")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'replyCost' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("replyCost") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'int' for field 'replyCost' in existing Realm file.");
        }
        if (table.b(columnInfo.r)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'replyCost' does support null values in the existing Realm file. Use corresponding boxed type for field 'replyCost' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("repliedTo")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'repliedTo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("repliedTo") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'boolean' for field 'repliedTo' in existing Realm file.");
        }
        if (table.b(columnInfo.s)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'repliedTo' does support null values in the existing Realm file. Use corresponding boxed type for field 'repliedTo' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("locked")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'locked' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("locked") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'boolean' for field 'locked' in existing Realm file.");
        }
        if (table.b(columnInfo.t)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'locked' does support null values in the existing Realm file. Use corresponding boxed type for field 'locked' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("recipientIds")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'recipientIds' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("recipientIds") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'String' for field 'recipientIds' in existing Realm file.");
        }
        if (!table.b(columnInfo.u)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'recipientIds' is required. Either set @Required to field 'recipientIds' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("pageItem")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'pageItem' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pageItem") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'PageItem' for field 'pageItem'");
        }
        // The PageItem link is checked in the same three steps as the Asset link, against the
        // PageItem table.
        if (!transaction.a("class_PageItem")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing class 'class_PageItem' for field 'pageItem'");
        }
        Table pageItemTable = transaction.b("class_PageItem");
        if (!table.g(columnInfo.v).a(pageItemTable)) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid RealmObject for field 'pageItem': '" + table.g(columnInfo.v).k() + "' expected - was '" + pageItemTable.k() + "'");
        }
        if (!columnTypes.containsKey("earnings")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'earnings' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("earnings") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'int' for field 'earnings' in existing Realm file.");
        }
        if (table.b(columnInfo.w)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'earnings' does support null values in the existing Realm file. Use corresponding boxed type for field 'earnings' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("tip")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'tip' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tip") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'int' for field 'tip' in existing Realm file.");
        }
        if (table.b(columnInfo.x)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'tip' does support null values in the existing Realm file. Use corresponding boxed type for field 'tip' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isRemoved")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'isRemoved' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isRemoved") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'boolean' for field 'isRemoved' in existing Realm file.");
        }
        if (table.b(columnInfo.y)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'isRemoved' does support null values in the existing Realm file. Use corresponding boxed type for field 'isRemoved' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("latitude")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'latitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("latitude") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'float' for field 'latitude' in existing Realm file.");
        }
        if (table.b(columnInfo.z)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'latitude' does support null values in the existing Realm file. Use corresponding boxed type for field 'latitude' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("longitude")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'longitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("longitude") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'float' for field 'longitude' in existing Realm file.");
        }
        if (table.b(columnInfo.A)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'longitude' does support null values in the existing Realm file. Use corresponding boxed type for field 'longitude' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("explicit")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'explicit' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("explicit") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'Boolean' for field 'explicit' in existing Realm file.");
        }
        // explicit is the nullable Boolean, so here table.b must be true; a stored column that
        // refuses null fails.
        if (!table.b(columnInfo.B)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'explicit' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'explicit' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when every one of the 28 fields has passed; the result is the ColumnInfo
        // this class's constructor casts back to MessageColumnInfo.
        return columnInfo;
    }

    /**
     * The same table name that a(ImplicitTransaction) and b(ImplicitTransaction) use; changing one
     * without the others would split them onto different tables.
     */
    public static String ae() {
        return "class_Message";
    }

    /**
     * Returns a Message managed by realm that carries object's values. It refuses an object whose
     * Realm belongs to another thread, returns object itself when it already lives in a Realm with
     * the same path, and returns a cached copy if there is one. With update true it then looks for
     * a row with object's id. A found row gets a new proxy, is cached and overwritten through
     * a(Realm, Message, Message, Map); otherwise b(...) inserts a new row.
     */
    public static Message a(Realm realm, Message object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The thread test compares the c field of the object's Realm with realm.c. Only objects
        // whose ProxyState has a non-null Realm reach it, so an unmanaged Message skips both this
        // test and the next.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).i_().a() != null
                && ((RealmObjectProxy)object).i_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Already managed by this Realm: nothing to copy
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).i_().a() != null && ((RealmObjectProxy)object).i_().a().h().equals(realm.h())) {
            return object;
        }
        // The cache is keyed by source object, so a Message reached twice during one copy, for
        // example through links that lead back to it, yields one managed result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Message) cachedRealmObject;
        }
        Message realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            // Look up an existing row by primary key; -1 means no match
            Table table = realm.d(Message.class);
            long pkColumnIndex = table.e();
            String value = ((MessageRealmProxyInterface) object).C();
            long rowIndex;
            // The primary key column allows null, so a null id is looked up with table.r and a
            // non-null one with table.a(column, value).
            if (value == null) {
                rowIndex = table.r(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            if (rowIndex != -1L) {
                // The new proxy takes its column values from realm.f.a(Message.class); the next
                // two lines give its ProxyState the realm and the row table.h(rowIndex) before it
                // goes into the cache.
                realmObject = new MessageRealmProxy(realm.f.a(Message.class));
                ((RealmObjectProxy)realmObject).i_().a(realm);
                ((RealmObjectProxy)realmObject).i_().a(table.h(rowIndex));
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // With no row for this id the update becomes an insert. b(...) below still
                // receives the caller's original update flag, so nested Assets and PageItems may
                // still be updated.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            // The update path returns the found row's proxy, now holding object's values in every
            // field but id, which already matches.
            return a(realm, realmObject, object, cache);
        } else {
            return b(realm, object, update, cache);
        }
    }

    /**
     * Inserts a new row for newObject and copies every field into it, returning the managed
     * object. realm.a receives the id along with the class when the row is made; a(Realm, Message,
     * boolean, Map) sends an object here only when no update applies.
     */
    public static Message b(Realm realm, Message newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Message) cachedRealmObject;
        }
        
        // The new object is cached under newObject before any field is copied, so a lookup for
        // newObject during the nested Asset and PageItem copies finds it.
        Message realmObject = realm.a(Message.class, ((MessageRealmProxyInterface)newObject).C());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((MessageRealmProxyInterface) realmObject).f(((MessageRealmProxyInterface) newObject).C());
        ((MessageRealmProxyInterface) realmObject).g(((MessageRealmProxyInterface) newObject).D());
        ((MessageRealmProxyInterface) realmObject).h(((MessageRealmProxyInterface) newObject).E());
        ((MessageRealmProxyInterface) realmObject).f(((MessageRealmProxyInterface) newObject).F());
        ((MessageRealmProxyInterface) realmObject).b(((MessageRealmProxyInterface) newObject).G());
        ((MessageRealmProxyInterface) realmObject).i(((MessageRealmProxyInterface) newObject).H());
        ((MessageRealmProxyInterface) realmObject).j(((MessageRealmProxyInterface) newObject).I());
        ((MessageRealmProxyInterface) realmObject).k(((MessageRealmProxyInterface) newObject).J());
        ((MessageRealmProxyInterface) realmObject).d(((MessageRealmProxyInterface) newObject).K());
        ((MessageRealmProxyInterface) realmObject).e(((MessageRealmProxyInterface) newObject).L());
        ((MessageRealmProxyInterface) realmObject).f(((MessageRealmProxyInterface) newObject).M());
        ((MessageRealmProxyInterface) realmObject).b(((MessageRealmProxyInterface) newObject).N());
        ((MessageRealmProxyInterface) realmObject).f(((MessageRealmProxyInterface) newObject).O());
        ((MessageRealmProxyInterface) realmObject).l(((MessageRealmProxyInterface) newObject).P());
        ((MessageRealmProxyInterface) realmObject).g(((MessageRealmProxyInterface) newObject).Q());

        // Links are copied after the scalar fields before them. A linked Asset already in the
        // cache is reused; otherwise AssetRealmProxy.a copies it with the same update flag, and a
        // null source link clears the link.
        Asset assetObj = ((MessageRealmProxyInterface) newObject).R();
        if (assetObj != null) {
            Asset cacheasset = (Asset) cache.get(assetObj);
            if (cacheasset != null) {
                ((MessageRealmProxyInterface) realmObject).b(cacheasset);
            } else {
                ((MessageRealmProxyInterface) realmObject).b(AssetRealmProxy.a(realm, assetObj, update, cache));
            }
        } else {
            ((MessageRealmProxyInterface) realmObject).b((Asset) null);
        }

        ((MessageRealmProxyInterface) realmObject).g(((MessageRealmProxyInterface) newObject).S());
        ((MessageRealmProxyInterface) realmObject).h(((MessageRealmProxyInterface) newObject).T());
        ((MessageRealmProxyInterface) realmObject).h(((MessageRealmProxyInterface) newObject).U());
        ((MessageRealmProxyInterface) realmObject).i(((MessageRealmProxyInterface) newObject).V());
        ((MessageRealmProxyInterface) realmObject).m(((MessageRealmProxyInterface) newObject).W());

        // PageItem is handled like Asset: a cached copy is reused, otherwise PageItemRealmProxy.a
        // copies it, and null clears the link.
        PageItem pageItemObj = ((MessageRealmProxyInterface) newObject).X();
        if (pageItemObj != null) {
            PageItem cachepageItem = (PageItem) cache.get(pageItemObj);
            if (cachepageItem != null) {
                ((MessageRealmProxyInterface) realmObject).b(cachepageItem);
            } else {
                ((MessageRealmProxyInterface) realmObject).b(PageItemRealmProxy.a(realm, pageItemObj, update, cache));
            }
        } else {
            ((MessageRealmProxyInterface) realmObject).b((PageItem) null);
        }

        ((MessageRealmProxyInterface) realmObject).i(((MessageRealmProxyInterface) newObject).Y());
        ((MessageRealmProxyInterface) realmObject).j(((MessageRealmProxyInterface) newObject).Z());
        ((MessageRealmProxyInterface) realmObject).j(((MessageRealmProxyInterface) newObject).aa());
        ((MessageRealmProxyInterface) realmObject).c(((MessageRealmProxyInterface) newObject).ab());
        ((MessageRealmProxyInterface) realmObject).d(((MessageRealmProxyInterface) newObject).ac());
        ((MessageRealmProxyInterface) realmObject).b(((MessageRealmProxyInterface) newObject).ad());
        // All 28 fields have been written, id included, even though realm.a already received the
        // id.
        return realmObject;
    }

    /**
     * Builds an unmanaged Message from realmObject, following Asset and PageItem links one level
     * deeper each time, until currentDepth exceeds maxDepth. Example: with maxDepth 0 the Message
     * is copied at depth 0; the Asset call gets depth 1, which is above 0, returns null, and the
     * copy has no links. The cache records for each source the depth it was copied at and the
     * copy.
     */
    public static Message a(Message realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null source or a depth beyond maxDepth yields null, which is how links past the limit
        // come out empty.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        Message unmanagedObject;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // A copy made at the same or a shallower depth is returned as is. A shallower visit
            // reuses the copy, lowers its recorded depth and copies all fields again, so links cut
            // off earlier can now be followed. Example: first reached at depth 2 with maxDepth 2,
            // its Asset came out null; reached again at depth 1, its Asset is copied at depth 2.
            if (currentDepth >= cachedObject.a) {
                return (Message) cachedObject.b;
            } else {
                unmanagedObject = (Message) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            // On a first visit a plain Message is cached before its fields are copied, so a link
            // cycle back to this source finds it and returns this same object.
            unmanagedObject = new Message();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((MessageRealmProxyInterface) unmanagedObject).f(((MessageRealmProxyInterface) realmObject).C());
        ((MessageRealmProxyInterface) unmanagedObject).g(((MessageRealmProxyInterface) realmObject).D());
        ((MessageRealmProxyInterface) unmanagedObject).h(((MessageRealmProxyInterface) realmObject).E());
        ((MessageRealmProxyInterface) unmanagedObject).f(((MessageRealmProxyInterface) realmObject).F());
        ((MessageRealmProxyInterface) unmanagedObject).b(((MessageRealmProxyInterface) realmObject).G());
        ((MessageRealmProxyInterface) unmanagedObject).i(((MessageRealmProxyInterface) realmObject).H());
        ((MessageRealmProxyInterface) unmanagedObject).j(((MessageRealmProxyInterface) realmObject).I());
        ((MessageRealmProxyInterface) unmanagedObject).k(((MessageRealmProxyInterface) realmObject).J());
        ((MessageRealmProxyInterface) unmanagedObject).d(((MessageRealmProxyInterface) realmObject).K());
        ((MessageRealmProxyInterface) unmanagedObject).e(((MessageRealmProxyInterface) realmObject).L());
        ((MessageRealmProxyInterface) unmanagedObject).f(((MessageRealmProxyInterface) realmObject).M());
        ((MessageRealmProxyInterface) unmanagedObject).b(((MessageRealmProxyInterface) realmObject).N());
        ((MessageRealmProxyInterface) unmanagedObject).f(((MessageRealmProxyInterface) realmObject).O());
        ((MessageRealmProxyInterface) unmanagedObject).l(((MessageRealmProxyInterface) realmObject).P());
        ((MessageRealmProxyInterface) unmanagedObject).g(((MessageRealmProxyInterface) realmObject).Q());
        ((MessageRealmProxyInterface) unmanagedObject).b(AssetRealmProxy.a(((MessageRealmProxyInterface) realmObject).R(), currentDepth + 1, maxDepth, cache));
        ((MessageRealmProxyInterface) unmanagedObject).g(((MessageRealmProxyInterface) realmObject).S());
        ((MessageRealmProxyInterface) unmanagedObject).h(((MessageRealmProxyInterface) realmObject).T());
        ((MessageRealmProxyInterface) unmanagedObject).h(((MessageRealmProxyInterface) realmObject).U());
        ((MessageRealmProxyInterface) unmanagedObject).i(((MessageRealmProxyInterface) realmObject).V());
        ((MessageRealmProxyInterface) unmanagedObject).m(((MessageRealmProxyInterface) realmObject).W());
        ((MessageRealmProxyInterface) unmanagedObject).b(PageItemRealmProxy.a(((MessageRealmProxyInterface) realmObject).X(), currentDepth + 1, maxDepth, cache));
        ((MessageRealmProxyInterface) unmanagedObject).i(((MessageRealmProxyInterface) realmObject).Y());
        ((MessageRealmProxyInterface) unmanagedObject).j(((MessageRealmProxyInterface) realmObject).Z());
        ((MessageRealmProxyInterface) unmanagedObject).j(((MessageRealmProxyInterface) realmObject).aa());
        ((MessageRealmProxyInterface) unmanagedObject).c(((MessageRealmProxyInterface) realmObject).ab());
        ((MessageRealmProxyInterface) unmanagedObject).d(((MessageRealmProxyInterface) realmObject).ac());
        ((MessageRealmProxyInterface) unmanagedObject).b(((MessageRealmProxyInterface) realmObject).ad());
        // The copy holds plain values and the copied links; the fields above are read from
        // realmObject's getters.
        return unmanagedObject;
    }

    // Copies every field except the primary key onto an existing managed object
    static Message a(Realm realm, Message realmObject, Message newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((MessageRealmProxyInterface) realmObject).g(((MessageRealmProxyInterface) newObject).D());
        ((MessageRealmProxyInterface) realmObject).h(((MessageRealmProxyInterface) newObject).E());
        ((MessageRealmProxyInterface) realmObject).f(((MessageRealmProxyInterface) newObject).F());
        ((MessageRealmProxyInterface) realmObject).b(((MessageRealmProxyInterface) newObject).G());
        ((MessageRealmProxyInterface) realmObject).i(((MessageRealmProxyInterface) newObject).H());
        ((MessageRealmProxyInterface) realmObject).j(((MessageRealmProxyInterface) newObject).I());
        ((MessageRealmProxyInterface) realmObject).k(((MessageRealmProxyInterface) newObject).J());
        ((MessageRealmProxyInterface) realmObject).d(((MessageRealmProxyInterface) newObject).K());
        ((MessageRealmProxyInterface) realmObject).e(((MessageRealmProxyInterface) newObject).L());
        ((MessageRealmProxyInterface) realmObject).f(((MessageRealmProxyInterface) newObject).M());
        ((MessageRealmProxyInterface) realmObject).b(((MessageRealmProxyInterface) newObject).N());
        ((MessageRealmProxyInterface) realmObject).f(((MessageRealmProxyInterface) newObject).O());
        ((MessageRealmProxyInterface) realmObject).l(((MessageRealmProxyInterface) newObject).P());
        ((MessageRealmProxyInterface) realmObject).g(((MessageRealmProxyInterface) newObject).Q());

        // The update path copies links as b(...) does but always passes true, which matches the
        // flag, since this path is reached only when update was true.
        Asset assetObj = ((MessageRealmProxyInterface) newObject).R();
        if (assetObj != null) {
            Asset cacheasset = (Asset) cache.get(assetObj);
            if (cacheasset != null) {
                ((MessageRealmProxyInterface) realmObject).b(cacheasset);
            } else {
                ((MessageRealmProxyInterface) realmObject).b(AssetRealmProxy.a(realm, assetObj, true, cache));
            }
        } else {
            ((MessageRealmProxyInterface) realmObject).b((Asset) null);
        }

        ((MessageRealmProxyInterface) realmObject).g(((MessageRealmProxyInterface) newObject).S());
        ((MessageRealmProxyInterface) realmObject).h(((MessageRealmProxyInterface) newObject).T());
        ((MessageRealmProxyInterface) realmObject).h(((MessageRealmProxyInterface) newObject).U());
        ((MessageRealmProxyInterface) realmObject).i(((MessageRealmProxyInterface) newObject).V());
        ((MessageRealmProxyInterface) realmObject).m(((MessageRealmProxyInterface) newObject).W());

        // PageItem is updated the same way, reusing a cached copy or passing true to
        // PageItemRealmProxy.a.
        PageItem pageItemObj = ((MessageRealmProxyInterface) newObject).X();
        if (pageItemObj != null) {
            PageItem cachepageItem = (PageItem) cache.get(pageItemObj);
            if (cachepageItem != null) {
                ((MessageRealmProxyInterface) realmObject).b(cachepageItem);
            } else {
                ((MessageRealmProxyInterface) realmObject).b(PageItemRealmProxy.a(realm, pageItemObj, true, cache));
            }
        } else {
            ((MessageRealmProxyInterface) realmObject).b((PageItem) null);
        }

        ((MessageRealmProxyInterface) realmObject).i(((MessageRealmProxyInterface) newObject).Y());
        ((MessageRealmProxyInterface) realmObject).j(((MessageRealmProxyInterface) newObject).Z());
        ((MessageRealmProxyInterface) realmObject).j(((MessageRealmProxyInterface) newObject).aa());
        ((MessageRealmProxyInterface) realmObject).c(((MessageRealmProxyInterface) newObject).ab());
        ((MessageRealmProxyInterface) realmObject).d(((MessageRealmProxyInterface) newObject).ac());
        ((MessageRealmProxyInterface) realmObject).b(((MessageRealmProxyInterface) newObject).ad());
        // Returns the same object it was given; the caller already placed it in the cache.
        return realmObject;
    }

    @Override
    public String toString() {
        // An object that RealmObject.b does not accept prints as "Invalid object" without any
        // getter being called on its row.
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        // The output reads Message = [{id:...},{snapId:...},...] with fields in column order, and
        // a null value prints as the word null.
        StringBuilder stringBuilder = new StringBuilder("Message = [");
        stringBuilder.append("{id:");
        // Nullable getters are called twice, once for the null test and once for the value, so
        // each such field costs two row reads.
        stringBuilder.append(C() != null ? C() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{snapId:");
        stringBuilder.append(D() != null ? D() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentSnapId:");
        stringBuilder.append(E() != null ? E() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notificationId:");
        stringBuilder.append(F());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(G());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sentStatus:");
        stringBuilder.append(H() != null ? H() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageText:");
        stringBuilder.append(I() != null ? I() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageRecipientType:");
        stringBuilder.append(J() != null ? J() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdDate:");
        stringBuilder.append(K() != null ? K() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastModified:");
        stringBuilder.append(L() != null ? L() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mExpiresTime:");
        stringBuilder.append(M() != null ? M() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageTextPosition:");
        stringBuilder.append(N());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{viewed:");
        stringBuilder.append(O());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userName:");
        stringBuilder.append(P() != null ? P() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isWelcomeVideo:");
        stringBuilder.append(Q());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{asset:");
        // A link prints only the class name Asset, or null, and never the linked object's fields,
        // so printing does not follow links.
        stringBuilder.append(R() != null ? "Asset" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{viewCost:");
        stringBuilder.append(S());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{replyCost:");
        stringBuilder.append(T());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{repliedTo:");
        stringBuilder.append(U());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locked:");
        stringBuilder.append(V());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recipientIds:");
        stringBuilder.append(W() != null ? W() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pageItem:");
        // pageItem prints the class name PageItem or null, like asset.
        stringBuilder.append(X() != null ? "PageItem" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{earnings:");
        stringBuilder.append(Y());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tip:");
        stringBuilder.append(Z());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRemoved:");
        stringBuilder.append(aa());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latitude:");
        stringBuilder.append(ab());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longitude:");
        stringBuilder.append(ac());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{explicit:");
        // explicit may be null, so it uses the same null test as the String fields; the other
        // booleans are primitive and print directly.
        stringBuilder.append(ad() != null ? ad() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState i_() {
        // Gives the static copy methods and the link setters access to this proxy's Realm and row
        // through ProxyState.
        return b;
    }

    @Override
    public int hashCode() {
        // Combines the Realm path, the table name and the row value b.b().c() in the 17/31 scheme.
        // The long is folded into an int by XOR of its high and low halves; for example a row
        // value of 5 contributes 5, since its high half is 0. equals compares the same three
        // parts, so equal proxies get equal hashes.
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
        // Comparing classes means a proxy never equals a plain Message or any other class, even
        // when every field value matches.
        if (o == null || getClass() != o.getClass()) return false;

        MessageRealmProxy aMessage = (MessageRealmProxy)o;

        String realmName = b.a().h();
        String otherRealmName = aMessage.b.a().h();
        // The path comparison treats two null paths as equal and a null against a non-null path as
        // different; the table name test below works the same way.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = b.b().b().k();
        String otherTableName = aMessage.b.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With path and table equal, proxies are equal exactly when b.b().c() gives the same value
        // for both, whatever their field values.
        if (b.b().c() != aMessage.b.b().c()) return false;

        return true;
    }

}
