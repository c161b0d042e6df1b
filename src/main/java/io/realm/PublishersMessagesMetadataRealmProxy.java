/*
 * Maps a PublishersMessagesMetadata object onto one table row of 14 columns, with its own code for
 * building, checking and copying that table. The nested column-info class records a column index
 * for each field once. Every accessor reads or writes the row through proxyState, using those
 * stored indices. initTable creates the table and any linked tables, validateTable checks a stored
 * table and builds the column info, copyOrUpdate/copy move an object into a Realm, and
 * createDetachedCopy builds depth-limited unmanaged copies. equals and hashCode are built from two
 * strings and a long taken from proxyState, so two proxies over the same row compare equal.
 */
package io.realm;

import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.domain.entities.PageItem;
import com.evsato.lio.domain.entities.PublishersMessagesMetadata;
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
 * Extends the model class so it can stand in wherever a PublishersMessagesMetadata is expected,
 * and overrides every accessor that the other methods here call. Each override sends the value to
 * the row instead of to a Java field.
 */
public class PublishersMessagesMetadataRealmProxy extends PublishersMessagesMetadata
    implements RealmObjectProxy, PublishersMessagesMetadataRealmProxyInterface {

    /**
     * Holds the 14 column indices that the accessors use, so no accessor has to look a column up
     * again. An instance is made once per validated table in validateTable, then handed to each
     * proxy's constructor.
     */
    static final class PublishersMessagesMetadataColumnInfo extends ColumnInfo {

        /**
         * The 14 index fields are final and set only in the constructor below, one per column, in
         * the same order as FIELD_NAMES and the columns that initTable adds.
         */
        public final long totalMessagesCountIndex;
        public final long unreadMessagesCountIndex;
        public final long lastMessageDateIndex;
        public final long lastMessageIndex;
        public final long lastViewedMessagesCarouselDateIndex;
        public final long lastDownloadedMessageDateIndex;
        public final long lastViewedMessageDateIndex;
        public final long messageEarningsIndex;
        public final long hasViewedLatestCarouselIndex;
        public final long isDownloadingMessagesIndex;
        public final long userIndex;
        public final long publishersPageItemIndex;
        public final long messageRecipientTypeIndex;
        public final long usernameIndex;

        /**
         * For each field it calls a(path, table, class name, field name) and stores the result
         * both in the matching final field and in indicesMap under the same field name. Adding a
         * field here needs both lines, plus matching entries in FIELD_NAMES, initTable and
         * validateTable.
         */
        PublishersMessagesMetadataColumnInfo(String path, Table table) {
            // Sized to 14 to match the number of entries put below. A new column should raise this
            // along with the field count checked in validateTable.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(14);
            this.totalMessagesCountIndex = a(path, table, "PublishersMessagesMetadata", "totalMessagesCount");
            indicesMap.put("totalMessagesCount", this.totalMessagesCountIndex);
            this.unreadMessagesCountIndex = a(path, table, "PublishersMessagesMetadata", "unreadMessagesCount");
            indicesMap.put("unreadMessagesCount", this.unreadMessagesCountIndex);
            this.lastMessageDateIndex = a(path, table, "PublishersMessagesMetadata", "lastMessageDate");
            indicesMap.put("lastMessageDate", this.lastMessageDateIndex);
            this.lastMessageIndex = a(path, table, "PublishersMessagesMetadata", "lastMessage");
            indicesMap.put("lastMessage", this.lastMessageIndex);
            this.lastViewedMessagesCarouselDateIndex = a(path, table, "PublishersMessagesMetadata", "lastViewedMessagesCarouselDate");
            indicesMap.put("lastViewedMessagesCarouselDate", this.lastViewedMessagesCarouselDateIndex);
            this.lastDownloadedMessageDateIndex = a(path, table, "PublishersMessagesMetadata", "lastDownloadedMessageDate");
            indicesMap.put("lastDownloadedMessageDate", this.lastDownloadedMessageDateIndex);
            this.lastViewedMessageDateIndex = a(path, table, "PublishersMessagesMetadata", "lastViewedMessageDate");
            indicesMap.put("lastViewedMessageDate", this.lastViewedMessageDateIndex);
            this.messageEarningsIndex = a(path, table, "PublishersMessagesMetadata", "messageEarnings");
            indicesMap.put("messageEarnings", this.messageEarningsIndex);
            this.hasViewedLatestCarouselIndex = a(path, table, "PublishersMessagesMetadata", "hasViewedLatestCarousel");
            indicesMap.put("hasViewedLatestCarousel", this.hasViewedLatestCarouselIndex);
            this.isDownloadingMessagesIndex = a(path, table, "PublishersMessagesMetadata", "isDownloadingMessages");
            indicesMap.put("isDownloadingMessages", this.isDownloadingMessagesIndex);
            this.userIndex = a(path, table, "PublishersMessagesMetadata", "user");
            indicesMap.put("user", this.userIndex);
            this.publishersPageItemIndex = a(path, table, "PublishersMessagesMetadata", "publishersPageItem");
            indicesMap.put("publishersPageItem", this.publishersPageItemIndex);
            this.messageRecipientTypeIndex = a(path, table, "PublishersMessagesMetadata", "messageRecipientType");
            indicesMap.put("messageRecipientType", this.messageRecipientTypeIndex);
            this.usernameIndex = a(path, table, "PublishersMessagesMetadata", "username");
            indicesMap.put("username", this.usernameIndex);

            // Runs only after all 14 entries are in the map, so it gets the full name-to-index map
            // at once.
            a(indicesMap);
        }
    }

    /**
     * Downcast once in the constructor. Every accessor reads its column index from here.
     */
    private final PublishersMessagesMetadataColumnInfo columnInfo;
    /**
     * One per proxy, created in the constructor and handed out by i_(). copyOrUpdate and the link
     * setters of this class read another object's state through that method.
     */
    private final ProxyState proxyState;

    /**
     * The 14 persisted field names in column order. The list is wrapped as unmodifiable, so
     * callers can read it but any attempt to add or remove throws UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("totalMessagesCount");
        fieldNames.add("unreadMessagesCount");
        fieldNames.add("lastMessageDate");
        fieldNames.add("lastMessage");
        fieldNames.add("lastViewedMessagesCarouselDate");
        fieldNames.add("lastDownloadedMessageDate");
        fieldNames.add("lastViewedMessageDate");
        fieldNames.add("messageEarnings");
        fieldNames.add("hasViewedLatestCarousel");
        fieldNames.add("isDownloadingMessages");
        fieldNames.add("user");
        fieldNames.add("publishersPageItem");
        fieldNames.add("messageRecipientType");
        fieldNames.add("username");
        // The wrapper is the only reference kept, so the list cannot change after class
        // initialisation.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The argument must be the column-info subclass above. Any other ColumnInfo fails the cast on
     * the next line with a ClassCastException before the proxy state is built.
     */
    PublishersMessagesMetadataRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (PublishersMessagesMetadataColumnInfo) columnInfo;
        // The state is tied to this proxy and to the model class, so i_() can return it to code
        // that only holds the object as a RealmObjectProxy.
        this.proxyState = new ProxyState(PublishersMessagesMetadata.class, this);
    }

    /**
     * The getter and setter names say "TotalCount", but both use the totalMessagesCount column.
     * The interface method names and the column name differ, and the column name is what
     * validateTable and toString use.
     */
    @Override
    public int getTotalCount() {
        // Every accessor in this class calls proxyState.a().g() before touching the row. A new
        // accessor should do the same so that all of them pass through the same step.
        proxyState.a().g();
        // The value read is cast to int, so only the low 32 bits reach the caller. The setter
        // below passes an int, so values it wrote come back unchanged.
        return (int) proxyState.b().f(columnInfo.totalMessagesCountIndex);
    }

    @Override
    public void setTotalCount(int value) {
        proxyState.a().g();
        // The int is widened on the way in. The column is stored as INTEGER (see initTable), the
        // same column type used for the long date fields.
        proxyState.b().a(columnInfo.totalMessagesCountIndex, value);
    }

    @Override
    public int getUnreadMessagesCount() {
        proxyState.a().g();
        return (int) proxyState.b().f(columnInfo.unreadMessagesCountIndex);
    }

    @Override
    public void setUnreadMessagesCount(int value) {
        proxyState.a().g();
        proxyState.b().a(columnInfo.unreadMessagesCountIndex, value);
    }

    /**
     * Kept as a long without a cast, unlike the count columns, so the full 64-bit value that
     * setLastMessageDate stored comes back.
     */
    @Override
    public long getLastMessageDate() {
        proxyState.a().g();
        return proxyState.b().f(columnInfo.lastMessageDateIndex);
    }

    @Override
    public void setLastMessageDate(long value) {
        proxyState.a().g();
        proxyState.b().a(columnInfo.lastMessageDateIndex, value);
    }

    /**
     * Returns null when the test on the link column is true. Otherwise the Message comes from
     * proxyState.a(), given the value read from the same column.
     */
    @Override
    public Message getLastMessage() {
        proxyState.a().g();
        // This test comes first, so an empty link yields null without building any Message object.
        if (proxyState.b().a(columnInfo.lastMessageIndex)) {
            return null;
        }
        return proxyState.a().a(Message.class, proxyState.b().m(columnInfo.lastMessageIndex));
    }

    /**
     * Accepts null or a managed Message of the same Realm. Anything else throws
     * IllegalArgumentException before the row is changed, so a failed call leaves the old link in
     * place.
     */
    @Override
    public void setLastMessage(Message value) {
        proxyState.a().g();
        // Null takes a separate call that handles the column and returns at once. The two checks
        // below therefore only ever see non-null values.
        if (value == null) {
            proxyState.b().o(columnInfo.lastMessageIndex);
            return;
        }
        // A plain Message that has not gone through a Realm copy fails this check. Pass it through
        // copyOrUpdate first, as copy() below does.
        if (!(RealmObject.b(value))) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        // Compares the two Realm references by identity, not with equals. Two separate instances
        // fail this check even if they refer to the same file.
        if (((RealmObjectProxy)value).i_().a() != proxyState.a()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // The value written is taken from the linked object's own proxy state, read through i_().
        // That is why the two checks above must pass first.
        proxyState.b().b(columnInfo.lastMessageIndex, ((RealmObjectProxy)value).i_().b().c());
    }

    @Override
    public long getLastViewedMessagesCarouselDate() {
        proxyState.a().g();
        return proxyState.b().f(columnInfo.lastViewedMessagesCarouselDateIndex);
    }

    @Override
    public void setLastViewedMessagesCarouselDate(long value) {
        proxyState.a().g();
        proxyState.b().a(columnInfo.lastViewedMessagesCarouselDateIndex, value);
    }

    @Override
    public long getLastDownloadedMessageDate() {
        proxyState.a().g();
        return proxyState.b().f(columnInfo.lastDownloadedMessageDateIndex);
    }

    @Override
    public void setLastDownloadedMessageDate(long value) {
        proxyState.a().g();
        proxyState.b().a(columnInfo.lastDownloadedMessageDateIndex, value);
    }

    @Override
    public long getLastViewedMessageDate() {
        proxyState.a().g();
        return proxyState.b().f(columnInfo.lastViewedMessageDateIndex);
    }

    @Override
    public void setLastViewedMessageDate(long value) {
        proxyState.a().g();
        proxyState.b().a(columnInfo.lastViewedMessageDateIndex, value);
    }

    @Override
    public int getMessageEarnings() {
        proxyState.a().g();
        return (int) proxyState.b().f(columnInfo.messageEarningsIndex);
    }

    @Override
    public void setMessageEarnings(int value) {
        proxyState.a().g();
        proxyState.b().a(columnInfo.messageEarningsIndex, value);
    }

    /**
     * Boolean columns are read and written without conversion. initTable creates both of them as
     * non-nullable BOOLEAN.
     */
    @Override
    public boolean isHasViewedLatestCarousel() {
        proxyState.a().g();
        return proxyState.b().g(columnInfo.hasViewedLatestCarouselIndex);
    }

    @Override
    public void setHasViewedLatestCarousel(boolean value) {
        proxyState.a().g();
        proxyState.b().a(columnInfo.hasViewedLatestCarouselIndex, value);
    }

    @Override
    public boolean isDownloadingMessages() {
        proxyState.a().g();
        return proxyState.b().g(columnInfo.isDownloadingMessagesIndex);
    }

    @Override
    public void setDownloadingMessages(boolean value) {
        proxyState.a().g();
        proxyState.b().a(columnInfo.isDownloadingMessagesIndex, value);
    }

    /**
     * Follows the same pattern as getLastMessage: the test on the link column gives null,
     * otherwise a User is built from the linked value.
     */
    @Override
    public User getUser() {
        proxyState.a().g();
        if (proxyState.b().a(columnInfo.userIndex)) {
            return null;
        }
        return proxyState.a().a(User.class, proxyState.b().m(columnInfo.userIndex));
    }

    /**
     * Applies the same rules as setLastMessage: null clears the link, and the value must pass both
     * the managed check and the same-Realm identity check, or it throws.
     */
    @Override
    public void setUser(User value) {
        proxyState.a().g();
        if (value == null) {
            proxyState.b().o(columnInfo.userIndex);
            return;
        }
        if (!(RealmObject.b(value))) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).i_().a() != proxyState.a()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.b().b(columnInfo.userIndex, ((RealmObjectProxy)value).i_().b().c());
    }

    /**
     * The same link-read pattern as the other two links, producing a PageItem.
     */
    @Override
    public PageItem getPublishersPageItem() {
        proxyState.a().g();
        if (proxyState.b().a(columnInfo.publishersPageItemIndex)) {
            return null;
        }
        return proxyState.a().a(PageItem.class, proxyState.b().m(columnInfo.publishersPageItemIndex));
    }

    /**
     * The same rules as the other link setters. A PageItem from another Realm instance is rejected
     * with IllegalArgumentException.
     */
    @Override
    public void setPublishersPageItem(PageItem value) {
        proxyState.a().g();
        if (value == null) {
            proxyState.b().o(columnInfo.publishersPageItemIndex);
            return;
        }
        if (!(RealmObject.b(value))) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).i_().a() != proxyState.a()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.b().b(columnInfo.publishersPageItemIndex, ((RealmObjectProxy)value).i_().b().c());
    }

    /**
     * Can return null, because both string columns are created nullable in initTable and
     * validateTable insists they stay that way.
     */
    @Override
    public String getMessageRecipientType() {
        proxyState.a().g();
        return proxyState.b().k(columnInfo.messageRecipientTypeIndex);
    }

    @Override
    public void setMessageRecipientType(String value) {
        proxyState.a().g();
        // Null goes through its own call, not the string write below, which is why both string
        // setters branch on it first.
        if (value == null) {
            proxyState.b().c(columnInfo.messageRecipientTypeIndex);
            return;
        }
        proxyState.b().a(columnInfo.messageRecipientTypeIndex, value);
    }

    @Override
    public String getUsername() {
        proxyState.a().g();
        return proxyState.b().k(columnInfo.usernameIndex);
    }

    /**
     * Follows the same null handling as setMessageRecipientType. Null is accepted and stored, not
     * rejected.
     */
    @Override
    public void setUsername(String value) {
        proxyState.a().g();
        if (value == null) {
            proxyState.b().c(columnInfo.usernameIndex);
            return;
        }
        proxyState.b().a(columnInfo.usernameIndex, value);
    }

    // Creates the table and its columns (and any linked tables) if missing, otherwise returns the existing one.
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        // Only a missing table is created here. If the table exists, the else branch returns it
        // without adding or checking columns, so schema drift is left for validateTable to detect.
        if (!transaction.a("class_PublishersMessagesMetadata")) {
            table = transaction.b("class_PublishersMessagesMetadata");
            // The final false is given to every INTEGER and BOOLEAN column, and true only to the
            // two STRING columns. validateTable expects exactly this split.
            table.a(RealmFieldType.INTEGER, "totalMessagesCount", false);
            table.a(RealmFieldType.INTEGER, "unreadMessagesCount", false);
            table.a(RealmFieldType.INTEGER, "lastMessageDate", false);
            // The linked table is created first, when absent, because the link column on the next
            // line is built from that table object.
            if (!transaction.a("class_Message")) {
                MessageRealmProxy.initTable(transaction);
            }
            // Columns are added in the same order as FIELD_NAMES, so a freshly created table gets
            // its columns at positions 0 to 13 in that order.
            table.a(RealmFieldType.OBJECT, "lastMessage", transaction.b("class_Message"));
            table.a(RealmFieldType.INTEGER, "lastViewedMessagesCarouselDate", false);
            table.a(RealmFieldType.INTEGER, "lastDownloadedMessageDate", false);
            table.a(RealmFieldType.INTEGER, "lastViewedMessageDate", false);
            table.a(RealmFieldType.INTEGER, "messageEarnings", false);
            table.a(RealmFieldType.BOOLEAN, "hasViewedLatestCarousel", false);
            table.a(RealmFieldType.BOOLEAN, "isDownloadingMessages", false);
            if (!transaction.a("class_User")) {
                UserRealmProxy.initTable(transaction);
            }
            table.a(RealmFieldType.OBJECT, "user", transaction.b("class_User"));
            if (!transaction.a("class_PageItem")) {
                PageItemRealmProxy.initTable(transaction);
            }
            table.a(RealmFieldType.OBJECT, "publishersPageItem", transaction.b("class_PageItem"));
            // These two columns get true, unlike every other column, which is the condition
            // validateTable checks for them.
            table.a(RealmFieldType.STRING, "messageRecipientType", true);
            table.a(RealmFieldType.STRING, "username", true);
            table.b("");
        } else {
            // Reopening an existing table goes through the same transaction.b call that created it
            // above.
            table = transaction.b("class_PublishersMessagesMetadata");
        }
        return table;
    }

    // Checks the stored schema against this model and throws if a migration is needed.
    public static PublishersMessagesMetadataColumnInfo validateTable(ImplicitTransaction transaction) {
        // A missing class throws RealmMigrationNeededException before any column is looked at.
        // That exception is the only failure this method raises for a bad schema.
        if (!transaction.a("class_PublishersMessagesMetadata")) {
            throw new RealmMigrationNeededException(transaction.g(), "The 'PublishersMessagesMetadata' class is missing from the schema for this Realm.");
        }
        Table table = transaction.b("class_PublishersMessagesMetadata");
        // The count must be exactly 14. For example, a file with one extra column (15) fails here,
        // even if all 14 expected columns are present and correct.
        if (table.c() != 14) {
            throw new RealmMigrationNeededException(transaction.g(), "Field count does not match - expected 14 but was " + table.c());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Builds a name-to-type map over every column. The checks below look fields up by name, so
        // they do not depend on the columns' positions.
        for (long i = 0; i < 14; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // The column info is built before the per-field checks, so the nullability and link tests
        // below can use its indices.
        final PublishersMessagesMetadataColumnInfo columnInfo = new PublishersMessagesMetadataColumnInfo(transaction.g(), table);

        // Each field goes through the same three checks in turn: the name exists, the type
        // matches, and the nullability test. The first failure throws with a message naming that
        // field.
        if (!columnTypes.containsKey("totalMessagesCount")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'totalMessagesCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("totalMessagesCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'int' for field 'totalMessagesCount' in existing Realm file.");
        }
        // For this and every other numeric or boolean field, a true result throws. The message
        // describes that case as the stored column allowing null where the Java field is a
        // primitive.
        if (table.b(columnInfo.totalMessagesCountIndex)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'totalMessagesCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'totalMessagesCount' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("unreadMessagesCount")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'unreadMessagesCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("unreadMessagesCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'int' for field 'unreadMessagesCount' in existing Realm file.");
        }
        if (table.b(columnInfo.unreadMessagesCountIndex)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'unreadMessagesCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'unreadMessagesCount' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("lastMessageDate")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'lastMessageDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastMessageDate") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'long' for field 'lastMessageDate' in existing Realm file.");
        }
        if (table.b(columnInfo.lastMessageDateIndex)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'lastMessageDate' does support null values in the existing Realm file. Use corresponding boxed type for field 'lastMessageDate' or migrate using RealmObjectSchema.setNullable().");
        }

        // Link fields are checked in a different way: the type must be OBJECT, the target class
        // table must exist, and then the link must point at that table.
        if (!columnTypes.containsKey("lastMessage")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'lastMessage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastMessage") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'Message' for field 'lastMessage'");
        }
        // The target table is checked before the next step, which needs it as an argument.
        if (!transaction.a("class_Message")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing class 'class_Message' for field 'lastMessage'");
        }
        Table messageTable = transaction.b("class_Message");
        // Per its message, this rejects a link column that points at a table other than Message,
        // even though the type check above passed.
        if (!table.g(columnInfo.lastMessageIndex).a(messageTable)) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid RealmObject for field 'lastMessage': '" + table.g(columnInfo.lastMessageIndex).k() + "' expected - was '" + messageTable.k() + "'");
        }

        if (!columnTypes.containsKey("lastViewedMessagesCarouselDate")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'lastViewedMessagesCarouselDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastViewedMessagesCarouselDate") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'long' for field 'lastViewedMessagesCarouselDate' in existing Realm file.");
        }
        if (table.b(columnInfo.lastViewedMessagesCarouselDateIndex)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'lastViewedMessagesCarouselDate' does support null values in the existing Realm file. Use corresponding boxed type for field 'lastViewedMessagesCarouselDate' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("lastDownloadedMessageDate")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'lastDownloadedMessageDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastDownloadedMessageDate") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'long' for field 'lastDownloadedMessageDate' in existing Realm file.");
        }
        if (table.b(columnInfo.lastDownloadedMessageDateIndex)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'lastDownloadedMessageDate' does support null values in the existing Realm file. Use corresponding boxed type for field 'lastDownloadedMessageDate' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("lastViewedMessageDate")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'lastViewedMessageDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastViewedMessageDate") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'long' for field 'lastViewedMessageDate' in existing Realm file.");
        }
        if (table.b(columnInfo.lastViewedMessageDateIndex)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'lastViewedMessageDate' does support null values in the existing Realm file. Use corresponding boxed type for field 'lastViewedMessageDate' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("messageEarnings")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'messageEarnings' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("messageEarnings") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'int' for field 'messageEarnings' in existing Realm file.");
        }
        if (table.b(columnInfo.messageEarningsIndex)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'messageEarnings' does support null values in the existing Realm file. Use corresponding boxed type for field 'messageEarnings' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("hasViewedLatestCarousel")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'hasViewedLatestCarousel' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hasViewedLatestCarousel") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'boolean' for field 'hasViewedLatestCarousel' in existing Realm file.");
        }
        if (table.b(columnInfo.hasViewedLatestCarouselIndex)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'hasViewedLatestCarousel' does support null values in the existing Realm file. Use corresponding boxed type for field 'hasViewedLatestCarousel' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("isDownloadingMessages")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'isDownloadingMessages' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isDownloadingMessages") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'boolean' for field 'isDownloadingMessages' in existing Realm file.");
        }
        if (table.b(columnInfo.isDownloadingMessagesIndex)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'isDownloadingMessages' does support null values in the existing Realm file. Use corresponding boxed type for field 'isDownloadingMessages' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("user")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'user' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("user") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'User' for field 'user'");
        }
        if (!transaction.a("class_User")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing class 'class_User' for field 'user'");
        }
        Table userTable = transaction.b("class_User");
        if (!table.g(columnInfo.userIndex).a(userTable)) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid RealmObject for field 'user': '" + table.g(columnInfo.userIndex).k() + "' expected - was '" + userTable.k() + "'");
        }

        if (!columnTypes.containsKey("publishersPageItem")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'publishersPageItem' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("publishersPageItem") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'PageItem' for field 'publishersPageItem'");
        }
        if (!transaction.a("class_PageItem")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing class 'class_PageItem' for field 'publishersPageItem'");
        }
        Table pageItemTable = transaction.b("class_PageItem");
        if (!table.g(columnInfo.publishersPageItemIndex).a(pageItemTable)) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid RealmObject for field 'publishersPageItem': '" + table.g(columnInfo.publishersPageItemIndex).k() + "' expected - was '" + pageItemTable.k() + "'");
        }

        if (!columnTypes.containsKey("messageRecipientType")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'messageRecipientType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("messageRecipientType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'String' for field 'messageRecipientType' in existing Realm file.");
        }
        // The reverse of the numeric checks: here a false result throws. The message treats that
        // case as the column being required, so the string columns must stay nullable.
        if (!table.b(columnInfo.messageRecipientTypeIndex)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'messageRecipientType' is required. Either set @Required to field 'messageRecipientType' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("username")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'username' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("username") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'String' for field 'username' in existing Realm file.");
        }
        if (!table.b(columnInfo.usernameIndex)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'username' is required. Either set @Required to field 'username' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reached only when all 14 fields pass. The caller gets the same instance that the checks
        // used.
        return (PublishersMessagesMetadataColumnInfo)columnInfo;
    }

    /**
     * Matches the literal that initTable and validateTable use. Changing one of them means
     * changing all three.
     */
    public static String getTableName() {
        return "class_PublishersMessagesMetadata";
    }

    /**
     * Returns the object unchanged if it already belongs to this Realm, returns a cached copy if
     * one exists, and otherwise makes a new copy. update is only passed on to copy and from there
     * to the linked objects.
     */
    public static PublishersMessagesMetadata copyOrUpdate(Realm realm, PublishersMessagesMetadata object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        PublishersMessagesMetadata realmObject = null;

        // Both conditions test that the object's proxy state is not null before reading it. A
        // plain unmanaged object skips both checks. Per the exception text, a mismatch in the c
        // field means a Realm instance on another thread.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).i_().a() != null && ((RealmObjectProxy)object).i_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A managed object whose h() value equals this Realm's h() is returned as is, with no copy
        // and no cache entry.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).i_().a() != null && ((RealmObjectProxy)object).i_().a().h().equals(realm.h())) {
            return object;
        }

        // The cache is keyed by the source object. An object reached twice in one copy operation
        // yields the same copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            realmObject = (PublishersMessagesMetadata) cachedRealmObject;
        } else {
            realmObject = copy(realm, object, update, cache);
        }

        return realmObject;
    }

    /**
     * Creates a new managed object and copies all 14 fields. The three link fields are copied with
     * the same cache, so shared or cyclic references stay shared.
     */
    public static PublishersMessagesMetadata copy(Realm realm, PublishersMessagesMetadata newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PublishersMessagesMetadata) cachedRealmObject;
        }

        // The object is created inside the Realm before any field is set. Each setter below
        // therefore writes to the new row.
        PublishersMessagesMetadata realmObject = realm.a(PublishersMessagesMetadata.class);
        // The cache entry is stored before the fields are copied. If a linked object leads back to
        // newObject, the lookup at the top of this method returns this half-filled copy instead of
        // copying again without end.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        ((PublishersMessagesMetadataRealmProxyInterface) realmObject).setTotalCount(((PublishersMessagesMetadataRealmProxyInterface) newObject).getTotalCount());
        ((PublishersMessagesMetadataRealmProxyInterface) realmObject).setUnreadMessagesCount(((PublishersMessagesMetadataRealmProxyInterface) newObject).getUnreadMessagesCount());
        ((PublishersMessagesMetadataRealmProxyInterface) realmObject).setLastMessageDate(((PublishersMessagesMetadataRealmProxyInterface) newObject).getLastMessageDate());

        // For each link: if the linked object is already cached, the cached copy is reused;
        // otherwise it is copied through its own class's copyOrUpdate. The setter then requires
        // that result to be managed by this Realm.
        Message lastMessageObj = ((PublishersMessagesMetadataRealmProxyInterface) newObject).getLastMessage();
        if (lastMessageObj != null) {
            // The cached value is cast to Message. The cache holds whatever copy was stored for
            // lastMessageObj earlier in the same operation.
            Message cachelastMessage = (Message) cache.get(lastMessageObj);
            if (cachelastMessage != null) {
                ((PublishersMessagesMetadataRealmProxyInterface) realmObject).setLastMessage(cachelastMessage);
            } else {
                ((PublishersMessagesMetadataRealmProxyInterface) realmObject).setLastMessage(MessageRealmProxy.copyOrUpdate(realm, lastMessageObj, update, cache));
            }
        } else {
            ((PublishersMessagesMetadataRealmProxyInterface) realmObject).setLastMessage(null);
        }
        ((PublishersMessagesMetadataRealmProxyInterface) realmObject).setLastViewedMessagesCarouselDate(((PublishersMessagesMetadataRealmProxyInterface) newObject).getLastViewedMessagesCarouselDate());
        ((PublishersMessagesMetadataRealmProxyInterface) realmObject).setLastDownloadedMessageDate(((PublishersMessagesMetadataRealmProxyInterface) newObject).getLastDownloadedMessageDate());
        ((PublishersMessagesMetadataRealmProxyInterface) realmObject).setLastViewedMessageDate(((PublishersMessagesMetadataRealmProxyInterface) newObject).getLastViewedMessageDate());
        ((PublishersMessagesMetadataRealmProxyInterface) realmObject).setMessageEarnings(((PublishersMessagesMetadataRealmProxyInterface) newObject).getMessageEarnings());
        ((PublishersMessagesMetadataRealmProxyInterface) realmObject).setHasViewedLatestCarousel(((PublishersMessagesMetadataRealmProxyInterface) newObject).isHasViewedLatestCarousel());
        ((PublishersMessagesMetadataRealmProxyInterface) realmObject).setDownloadingMessages(((PublishersMessagesMetadataRealmProxyInterface) newObject).isDownloadingMessages());

        // The same cache-or-copy step as for lastMessage, for the User link.
        User userObj = ((PublishersMessagesMetadataRealmProxyInterface) newObject).getUser();
        if (userObj != null) {
            User cacheduser = (User) cache.get(userObj);
            if (cacheduser != null) {
                ((PublishersMessagesMetadataRealmProxyInterface) realmObject).setUser(cacheduser);
            } else {
                ((PublishersMessagesMetadataRealmProxyInterface) realmObject).setUser(UserRealmProxy.copyOrUpdate(realm, userObj, update, cache));
            }
        } else {
            ((PublishersMessagesMetadataRealmProxyInterface) realmObject).setUser(null);
        }

        // The same step again for the PageItem link. A null source link is stored as null.
        PageItem publishersPageItemObj = ((PublishersMessagesMetadataRealmProxyInterface) newObject).getPublishersPageItem();
        if (publishersPageItemObj != null) {
            PageItem cachedpublishersPageItem = (PageItem) cache.get(publishersPageItemObj);
            if (cachedpublishersPageItem != null) {
                ((PublishersMessagesMetadataRealmProxyInterface) realmObject).setPublishersPageItem(cachedpublishersPageItem);
            } else {
                ((PublishersMessagesMetadataRealmProxyInterface) realmObject).setPublishersPageItem(PageItemRealmProxy.copyOrUpdate(realm, publishersPageItemObj, update, cache));
            }
        } else {
            ((PublishersMessagesMetadataRealmProxyInterface) realmObject).setPublishersPageItem(null);
        }

        ((PublishersMessagesMetadataRealmProxyInterface) realmObject).setMessageRecipientType(((PublishersMessagesMetadataRealmProxyInterface) newObject).getMessageRecipientType());
        ((PublishersMessagesMetadataRealmProxyInterface) realmObject).setUsername(((PublishersMessagesMetadataRealmProxyInterface) newObject).getUsername());
        // All 14 fields have now been set, and the cache entry added earlier points to this same
        // object.
        return realmObject;
    }

    // Builds an unmanaged copy, following links down to maxDepth.
    public static PublishersMessagesMetadata createDetachedCopy(PublishersMessagesMetadata realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null once the depth limit is passed, so links stop at maxDepth. For example,
        // with maxDepth 1 the root is copied at depth 0, its links at depth 1, and their links, at
        // depth 2, become null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        PublishersMessagesMetadata unmanagedObject;
        if (cachedObject != null) {
            // If the cached copy was made at this depth or shallower, its links already reach at
            // least as far, so it is returned as is.
            if (currentDepth >= cachedObject.a) {
                return (PublishersMessagesMetadata) cachedObject.b;
            }
            unmanagedObject = (PublishersMessagesMetadata) cachedObject.b;
            // The object was first reached deeper than now, so its recorded depth is lowered and
            // all fields are copied again. Its links then go as far as this shallower path allows.
            cachedObject.a = currentDepth;
        } else {
            // New copies are cached before their links are followed, so a cycle back to this
            // object finds the cache entry instead of recursing without end.
            unmanagedObject = new PublishersMessagesMetadata();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((PublishersMessagesMetadataRealmProxyInterface) unmanagedObject).setTotalCount(((PublishersMessagesMetadataRealmProxyInterface) realmObject).getTotalCount());
        ((PublishersMessagesMetadataRealmProxyInterface) unmanagedObject).setUnreadMessagesCount(((PublishersMessagesMetadataRealmProxyInterface) realmObject).getUnreadMessagesCount());
        ((PublishersMessagesMetadataRealmProxyInterface) unmanagedObject).setLastMessageDate(((PublishersMessagesMetadataRealmProxyInterface) realmObject).getLastMessageDate());

        ((PublishersMessagesMetadataRealmProxyInterface) unmanagedObject).setLastMessage(MessageRealmProxy.createDetachedCopy(((PublishersMessagesMetadataRealmProxyInterface) realmObject).getLastMessage(), currentDepth + 1, maxDepth, cache));
        ((PublishersMessagesMetadataRealmProxyInterface) unmanagedObject).setLastViewedMessagesCarouselDate(((PublishersMessagesMetadataRealmProxyInterface) realmObject).getLastViewedMessagesCarouselDate());
        ((PublishersMessagesMetadataRealmProxyInterface) unmanagedObject).setLastDownloadedMessageDate(((PublishersMessagesMetadataRealmProxyInterface) realmObject).getLastDownloadedMessageDate());
        ((PublishersMessagesMetadataRealmProxyInterface) unmanagedObject).setLastViewedMessageDate(((PublishersMessagesMetadataRealmProxyInterface) realmObject).getLastViewedMessageDate());
        ((PublishersMessagesMetadataRealmProxyInterface) unmanagedObject).setMessageEarnings(((PublishersMessagesMetadataRealmProxyInterface) realmObject).getMessageEarnings());
        ((PublishersMessagesMetadataRealmProxyInterface) unmanagedObject).setHasViewedLatestCarousel(((PublishersMessagesMetadataRealmProxyInterface) realmObject).isHasViewedLatestCarousel());
        ((PublishersMessagesMetadataRealmProxyInterface) unmanagedObject).setDownloadingMessages(((PublishersMessagesMetadataRealmProxyInterface) realmObject).isDownloadingMessages());

        ((PublishersMessagesMetadataRealmProxyInterface) unmanagedObject).setUser(UserRealmProxy.createDetachedCopy(((PublishersMessagesMetadataRealmProxyInterface) realmObject).getUser(), currentDepth + 1, maxDepth, cache));
        ((PublishersMessagesMetadataRealmProxyInterface) unmanagedObject).setPublishersPageItem(PageItemRealmProxy.createDetachedCopy(((PublishersMessagesMetadataRealmProxyInterface) realmObject).getPublishersPageItem(), currentDepth + 1, maxDepth, cache));
        ((PublishersMessagesMetadataRealmProxyInterface) unmanagedObject).setMessageRecipientType(((PublishersMessagesMetadataRealmProxyInterface) realmObject).getMessageRecipientType());
        ((PublishersMessagesMetadataRealmProxyInterface) unmanagedObject).setUsername(((PublishersMessagesMetadataRealmProxyInterface) realmObject).getUsername());
        // The result is a plain PublishersMessagesMetadata. Its links are detached copies too, or
        // null beyond maxDepth.
        return unmanagedObject;
    }

    /**
     * Links appear only as their class name or "null", so printing never goes into the linked
     * objects. For example: "PublishersMessagesMetadata =
     * [{totalMessagesCount:3},{unreadMessagesCount:1},...]".
     */
    @Override
    public String toString() {
        // When the RealmObject.b check fails, this fixed string is returned, and none of the
        // getters below are called.
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PublishersMessagesMetadata = [");
        stringBuilder.append("{totalMessagesCount:");
        stringBuilder.append(getTotalCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unreadMessagesCount:");
        stringBuilder.append(getUnreadMessagesCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastMessageDate:");
        stringBuilder.append(getLastMessageDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastMessage:");
        // The link getter is called only to test for null. The linked Message is not printed.
        stringBuilder.append(getLastMessage() != null ? "Message" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastViewedMessagesCarouselDate:");
        stringBuilder.append(getLastViewedMessagesCarouselDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastDownloadedMessageDate:");
        stringBuilder.append(getLastDownloadedMessageDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastViewedMessageDate:");
        stringBuilder.append(getLastViewedMessageDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageEarnings:");
        stringBuilder.append(getMessageEarnings());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasViewedLatestCarousel:");
        stringBuilder.append(isHasViewedLatestCarousel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDownloadingMessages:");
        stringBuilder.append(isDownloadingMessages());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        stringBuilder.append(getUser() != null ? "User" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{publishersPageItem:");
        stringBuilder.append(getPublishersPageItem() != null ? "PageItem" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageRecipientType:");
        // The getter is called twice. A null value is printed as the text "null".
        stringBuilder.append(getMessageRecipientType() != null ? getMessageRecipientType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{username:");
        stringBuilder.append(getUsername() != null ? getUsername() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The same instance the constructor created. Other proxies' copy and link-setter code reach
     * this object's state through this method.
     */
    @Override
    public ProxyState i_() {
        return proxyState;
    }

    /**
     * Uses the same three values as equals, so equal proxies hash the same. For example, with both
     * strings null and row 5: 17 becomes 527, then 16337, then 31*16337+5 = 506452.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.a().h();
        String tableName = proxyState.b().b().k();
        long currentRow = proxyState.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high half of the long into the low half before the int cast. For example, row
        // 4294967297 gives 4294967297 ^ 1 = 4294967296, which casts to 0.
        result = 31 * result + (int) (currentRow ^ (currentRow >>> 32));
        return result;
    }

    /**
     * Equal only if both are this exact proxy class and the two strings and the row value all
     * match. Field contents are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so a plain PublishersMessagesMetadata is never equal to a proxy,
        // even with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        PublishersMessagesMetadataRealmProxy aPublishersMessagesMetadata = (PublishersMessagesMetadataRealmProxy)o;

        String path = proxyState.a().h();
        String otherPath = aPublishersMessagesMetadata.proxyState.a().h();
        // Two null strings count as equal here. A null on only one side makes the proxies unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;;

        String tableName = proxyState.b().b().k();
        String otherTableName = aPublishersMessagesMetadata.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Checked last, after the two string comparisons. Two proxies over the same row of the
        // same table are equal even when they are different Java objects.
        if (proxyState.b().c() != aPublishersMessagesMetadata.proxyState.b().c()) return false;

        return true;
    }

}
