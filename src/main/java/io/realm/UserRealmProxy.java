/*
 * Backs a User with one row of the "class_User" table, and reads and writes each of its 18 columns
 * through proxyState and the column positions held in a UserColumnInfo. createTable builds that
 * table, together with the Asset, Passport and PublishersMessagesMetadata tables it links to.
 * validateTable checks an existing table field by field and then returns the UserColumnInfo that
 * the constructor casts and keeps. copyOrUpdate, copy and update write the values of a source User
 * into a User taken from a Realm, while createDetachedCopy copies a User out into new plain
 * objects down to a depth limit; each of them keeps an identity map, so an object reached twice is
 * handled once. Every realmGet and realmSet method calls proxyState.a().g() before it touches the
 * row.
 */
package io.realm;

import com.evsato.lio.domain.entities.Asset;
import com.evsato.lio.domain.entities.Passport;
import com.evsato.lio.domain.entities.PublishersMessagesMetadata;
import com.evsato.lio.domain.entities.User;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The constructor only receives column positions, so an instance gets its realm and row later
 * through the ProxyState returned by i_(), as copyOrUpdate shows. The accessors, toString,
 * hashCode and equals all read through that state.
 */
public class UserRealmProxy extends User implements RealmObjectProxy, UserRealmProxyInterface {

    /**
     * Holds one long per User column, each taken from a(path, table, "User", name), in the same
     * order as FIELD_NAMES and createTable. Every accessor passes these values to the row calls,
     * so a wrong value here makes reads and writes land on another column without any error.
     */
    static final class UserColumnInfo extends ColumnInfo {

        /**
         * Each index field is set once in the constructor and never reassigned. An accessor reads
         * only the index of its own field, and validateTable reads them for the nullability and
         * link checks.
         */
        public final long idIndex;
        public final long usernameIndex;
        public final long genderIndex;
        public final long bioIndex;
        public final long subscriberCountIndex;
        public final long membershipSubscriptionsCountIndex;
        public final long createdIndex;
        public final long modifiedIndex;
        public final long profileAssetIndex;
        public final long backgroundAssetIndex;
        public final long welcomeVideoIndex;
        /**
         * passportsIndex is read in three places: by realmGet$passports and realmSet$passports to
         * fetch the LinkView, and by validateTable for the LIST target check against
         * class_Passport.
         */
        public final long passportsIndex;
        public final long directMessagingMetadataIndex;
        public final long broadcastMessagingMetadataIndex;
        public final long featuredMessagingMetadataIndex;
        public final long distanceIndex;
        public final long membershipSubscribersCountIndex;
        public final long explicitIndex;

        /**
         * path is passed unchanged to every a(...) call, and validateTable supplies
         * transaction.g() for it. Each call also names the class "User" and one field name spelled
         * exactly as in createTable.
         */
        UserColumnInfo(String path, Table table) {
            // The map is sized for the 18 columns and receives the same name and value pairs as
            // the fields. All of them are then handed together to a(indicesMap) once the last
            // column is in.
            final Map<String, Long> indicesMap = new HashMap<>(18);
            this.idIndex = a(path, table, "User", "id");
            indicesMap.put("id", this.idIndex);
            this.usernameIndex = a(path, table, "User", "username");
            indicesMap.put("username", this.usernameIndex);
            this.genderIndex = a(path, table, "User", "gender");
            indicesMap.put("gender", this.genderIndex);
            this.bioIndex = a(path, table, "User", "bio");
            indicesMap.put("bio", this.bioIndex);
            this.subscriberCountIndex = a(path, table, "User", "subscriberCount");
            indicesMap.put("subscriberCount", this.subscriberCountIndex);
            this.membershipSubscriptionsCountIndex = a(path, table, "User", "membershipSubscriptionsCount");
            indicesMap.put("membershipSubscriptionsCount", this.membershipSubscriptionsCountIndex);
            this.createdIndex = a(path, table, "User", "created");
            indicesMap.put("created", this.createdIndex);
            this.modifiedIndex = a(path, table, "User", "modified");
            indicesMap.put("modified", this.modifiedIndex);
            this.profileAssetIndex = a(path, table, "User", "profileAsset");
            indicesMap.put("profileAsset", this.profileAssetIndex);
            this.backgroundAssetIndex = a(path, table, "User", "backgroundAsset");
            indicesMap.put("backgroundAsset", this.backgroundAssetIndex);
            this.welcomeVideoIndex = a(path, table, "User", "welcomeVideo");
            indicesMap.put("welcomeVideo", this.welcomeVideoIndex);
            this.passportsIndex = a(path, table, "User", "passports");
            indicesMap.put("passports", this.passportsIndex);
            this.directMessagingMetadataIndex = a(path, table, "User", "directMessagingMetadata");
            indicesMap.put("directMessagingMetadata", this.directMessagingMetadataIndex);
            this.broadcastMessagingMetadataIndex = a(path, table, "User", "broadcastMessagingMetadata");
            indicesMap.put("broadcastMessagingMetadata", this.broadcastMessagingMetadataIndex);
            this.featuredMessagingMetadataIndex = a(path, table, "User", "featuredMessagingMetadata");
            indicesMap.put("featuredMessagingMetadata", this.featuredMessagingMetadataIndex);
            this.distanceIndex = a(path, table, "User", "distance");
            indicesMap.put("distance", this.distanceIndex);
            this.membershipSubscribersCountIndex = a(path, table, "User", "membershipSubscribersCount");
            indicesMap.put("membershipSubscribersCount", this.membershipSubscribersCountIndex);
            this.explicitIndex = a(path, table, "User", "explicit");
            indicesMap.put("explicit", this.explicitIndex);

            // Runs only after all 18 entries are in the map. Adding a column means adding a field,
            // an a(...) call, a put here, and entries in the same position in FIELD_NAMES,
            // createTable and validateTable.
            a(indicesMap);
        }
    }

    /**
     * Shared by every accessor of this instance and cast from the ColumnInfo given to the
     * constructor. It is never replaced, so the positions stay those of the table it was built
     * for.
     */
    private final UserColumnInfo columnInfo;
    /**
     * Returned by i_(). copyOrUpdate sets the realm and row on it through i_().a(...) after
     * construction, and every accessor here reads through proxyState.a() and proxyState.b().
     */
    private final ProxyState proxyState;
    /**
     * Stays null until the first realmGet$passports call, which fills it; later calls return the
     * same RealmList. realmSet$passports works on a freshly fetched LinkView and never resets this
     * field.
     */
    private RealmList<Passport> passportsRealmList;
    /**
     * Lists the 18 persisted field names in the same order as the UserColumnInfo fields and the
     * createTable columns.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("username");
        fieldNames.add("gender");
        fieldNames.add("bio");
        fieldNames.add("subscriberCount");
        fieldNames.add("membershipSubscriptionsCount");
        fieldNames.add("created");
        fieldNames.add("modified");
        fieldNames.add("profileAsset");
        fieldNames.add("backgroundAsset");
        fieldNames.add("welcomeVideo");
        fieldNames.add("passports");
        fieldNames.add("directMessagingMetadata");
        fieldNames.add("broadcastMessagingMetadata");
        fieldNames.add("featuredMessagingMetadata");
        fieldNames.add("distance");
        fieldNames.add("membershipSubscribersCount");
        fieldNames.add("explicit");
        // Wrapping makes add, remove or set on FIELD_NAMES throw UnsupportedOperationException, so
        // the list stays exactly as built in this block.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Casts its argument, so any ColumnInfo that is not a UserColumnInfo fails here with
     * ClassCastException. copyOrUpdate passes realm.f.a(User.class).
     */
    UserRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (UserColumnInfo) columnInfo;
        // The ProxyState is created with User.class and this proxy only. Realm and row are
        // attached afterwards, as copyOrUpdate does right after constructing a proxy for an
        // existing row.
        this.proxyState = new ProxyState<User>(User.class, this);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        // This proxyState.a().g() call comes first in every getter and setter, before the column
        // is read or written.
        proxyState.a().g();
        // id sits in an INTEGER column (see createTable) and is read through f(idIndex). created,
        // modified and membershipSubscribersCount use the same read with a long cast, while the
        // int counters cast to int.
        return (long) proxyState.b().f(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        proxyState.a().g();
        // id is written through the same b().a(index, value) form as the other numbers. copy sets
        // id on the new object, but update leaves it alone because copyOrUpdate found the row by
        // that id.
        proxyState.b().a(columnInfo.idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$username() {
        proxyState.a().g();
        // username is a nullable STRING column, so this may return null. toString then prints the
        // four letters null in its place.
        return (java.lang.String) proxyState.b().k(columnInfo.usernameIndex);
    }

    @Override
    public void realmSet$username(String value) {
        proxyState.a().g();
        // A null value goes to b().c(usernameIndex) and returns. Only a non-null String reaches
        // b().a(index, value), so each setter needs both branches.
        if (value == null) {
            proxyState.b().c(columnInfo.usernameIndex);
            return;
        }
        proxyState.b().a(columnInfo.usernameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$gender() {
        proxyState.a().g();
        // gender follows the same nullable String read as username.
        return (java.lang.String) proxyState.b().k(columnInfo.genderIndex);
    }

    @Override
    public void realmSet$gender(String value) {
        proxyState.a().g();
        // Same null routing as realmSet$username: null goes to c(genderIndex), any other value to
        // a(genderIndex, value).
        if (value == null) {
            proxyState.b().c(columnInfo.genderIndex);
            return;
        }
        proxyState.b().a(columnInfo.genderIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$bio() {
        proxyState.a().g();
        // bio is the third nullable String column, read through k(bioIndex) like username and
        // gender.
        return (java.lang.String) proxyState.b().k(columnInfo.bioIndex);
    }

    @Override
    public void realmSet$bio(String value) {
        proxyState.a().g();
        // Same two-branch write as the other String setters: null takes the c(bioIndex) path and
        // returns early.
        if (value == null) {
            proxyState.b().c(columnInfo.bioIndex);
            return;
        }
        proxyState.b().a(columnInfo.bioIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$subscriberCount() {
        proxyState.a().g();
        // subscriberCount is an int field stored in an INTEGER column, so the value from
        // f(subscriberCountIndex) is cast to int on the way out.
        return (int) proxyState.b().f(columnInfo.subscriberCountIndex);
    }

    @Override
    public void realmSet$subscriberCount(int value) {
        proxyState.a().g();
        // The int is passed to the same b().a(index, value) write form used for the long fields.
        proxyState.b().a(columnInfo.subscriberCountIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$membershipSubscriptionsCount() {
        proxyState.a().g();
        // membershipSubscriptionsCount is also int, unlike membershipSubscribersCount further
        // down, which is long; both sit in INTEGER columns.
        return (int) proxyState.b().f(columnInfo.membershipSubscriptionsCountIndex);
    }

    @Override
    public void realmSet$membershipSubscriptionsCount(int value) {
        proxyState.a().g();
        proxyState.b().a(columnInfo.membershipSubscriptionsCountIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$created() {
        proxyState.a().g();
        // created and modified share the long read path of id, and validateTable rejects either
        // column if table.b reports true for it.
        return (long) proxyState.b().f(columnInfo.createdIndex);
    }

    @Override
    public void realmSet$created(long value) {
        proxyState.a().g();
        proxyState.b().a(columnInfo.createdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$modified() {
        proxyState.a().g();
        return (long) proxyState.b().f(columnInfo.modifiedIndex);
    }

    @Override
    public void realmSet$modified(long value) {
        proxyState.a().g();
        proxyState.b().a(columnInfo.modifiedIndex, value);
    }

    @Override
    public Asset realmGet$profileAsset() {
        proxyState.a().g();
        // When b().a(profileAssetIndex) is true, null is returned and no Asset is built. Otherwise
        // the result of proxyState.a().a(Asset.class, ...) is returned, called with
        // m(profileAssetIndex).
        if (proxyState.b().a(columnInfo.profileAssetIndex)) {
            return null;
        }
        return proxyState.a().a(Asset.class, proxyState.b().m(columnInfo.profileAssetIndex));
    }

    @Override
    public void realmSet$profileAsset(Asset value) {
        proxyState.a().g();
        if (value == null) {
            // A null value goes to o(profileAssetIndex) and returns before the managed-object and
            // same-Realm checks, so clearing the link never throws here.
            proxyState.b().o(columnInfo.profileAssetIndex);
            return;
        }
        // Only values for which RealmObject.b(value) is true pass. Any other Asset is rejected
        // with IllegalArgumentException before this row is written.
        if (!RealmObject.b(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        // Compares by reference the a() of the value's ProxyState with this proxy's
        // proxyState.a(). Two distinct instances count as different here even if they name the
        // same file, and a mismatch throws.
        if (((RealmObjectProxy) value).i_().a() != proxyState.a()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Stores in this column the c() of the value's row, taken from its ProxyState. The casts
        // on this line run only after both checks above have passed.
        proxyState.b().b(columnInfo.profileAssetIndex, ((RealmObjectProxy) value).i_().b().c());
    }

    @Override
    public Asset realmGet$backgroundAsset() {
        proxyState.a().g();
        // backgroundAsset is read exactly like profileAsset: null when b().a(backgroundAssetIndex)
        // is true, otherwise the Asset from proxyState.a().a.
        if (proxyState.b().a(columnInfo.backgroundAssetIndex)) {
            return null;
        }
        return proxyState.a().a(Asset.class, proxyState.b().m(columnInfo.backgroundAssetIndex));
    }

    @Override
    public void realmSet$backgroundAsset(Asset value) {
        proxyState.a().g();
        if (value == null) {
            // Same order as realmSet$profileAsset: null clears through o(index) first, then the
            // RealmObject.b check and the same-Realm check, then the write.
            proxyState.b().o(columnInfo.backgroundAssetIndex);
            return;
        }
        if (!RealmObject.b(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).i_().a() != proxyState.a()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.b().b(columnInfo.backgroundAssetIndex, ((RealmObjectProxy) value).i_().b().c());
    }

    @Override
    public Asset realmGet$welcomeVideo() {
        proxyState.a().g();
        // welcomeVideo is the third Asset link and reads the same way, returning null when
        // b().a(welcomeVideoIndex) is true.
        if (proxyState.b().a(columnInfo.welcomeVideoIndex)) {
            return null;
        }
        return proxyState.a().a(Asset.class, proxyState.b().m(columnInfo.welcomeVideoIndex));
    }

    @Override
    public void realmSet$welcomeVideo(Asset value) {
        proxyState.a().g();
        if (value == null) {
            // Same null, validity and same-Realm sequence as the other Asset setters. Only the
            // column index differs.
            proxyState.b().o(columnInfo.welcomeVideoIndex);
            return;
        }
        if (!RealmObject.b(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).i_().a() != proxyState.a()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.b().b(columnInfo.welcomeVideoIndex, ((RealmObjectProxy) value).i_().b().c());
    }

    @Override
    public RealmList<Passport> realmGet$passports() {
        proxyState.a().g();
        // use the cached value if available
        if (passportsRealmList != null) {
            return passportsRealmList;
        } else {
            // Runs only on the first call: it fetches the LinkView for passportsIndex and wraps it
            // with Passport.class and proxyState.a(). Every later call hands back this same
            // RealmList instance.
            LinkView linkView = proxyState.b().n(columnInfo.passportsIndex);
            passportsRealmList = new RealmList<Passport>(Passport.class, linkView, proxyState.a());
            return passportsRealmList;
        }
    }

    @Override
    public void realmSet$passports(RealmList<Passport> value) {
        proxyState.a().g();
        // The LinkView is fetched and links.a() called before value is looked at. A null value
        // therefore also goes through links.a() and then returns with nothing added.
        LinkView links = proxyState.b().n(columnInfo.passportsIndex);
        links.a();
        if (value == null) {
            return;
        }
        // Elements are checked and passed to links.b one at a time. An invalid element part way
        // through throws after earlier ones were already passed: with [p1, p2, plain], p1 and p2
        // reach links.b and then the third element throws.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!RealmObject.b(linkedObject)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).i_().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Passes each element's row value c() in list order. A Passport listed twice is passed
            // twice, since nothing here removes duplicates.
            links.b(((RealmObjectProxy) linkedObject).i_().b().c());
        }
    }

    @Override
    public PublishersMessagesMetadata realmGet$directMessagingMetadata() {
        proxyState.a().g();
        // directMessagingMetadata is read like the Asset links but with
        // PublishersMessagesMetadata.class as the requested type.
        if (proxyState.b().a(columnInfo.directMessagingMetadataIndex)) {
            return null;
        }
        return proxyState.a().a(PublishersMessagesMetadata.class, proxyState.b().m(columnInfo.directMessagingMetadataIndex));
    }

    @Override
    public void realmSet$directMessagingMetadata(PublishersMessagesMetadata value) {
        proxyState.a().g();
        if (value == null) {
            // Null goes to o(directMessagingMetadataIndex) and returns before the validity and
            // same-Realm checks.
            proxyState.b().o(columnInfo.directMessagingMetadataIndex);
            return;
        }
        // The same two IllegalArgumentException checks as the Asset setters guard this link.
        if (!RealmObject.b(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).i_().a() != proxyState.a()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.b().b(columnInfo.directMessagingMetadataIndex, ((RealmObjectProxy) value).i_().b().c());
    }

    @Override
    public PublishersMessagesMetadata realmGet$broadcastMessagingMetadata() {
        proxyState.a().g();
        // broadcastMessagingMetadata is the second link of type PublishersMessagesMetadata, read
        // through its own index.
        if (proxyState.b().a(columnInfo.broadcastMessagingMetadataIndex)) {
            return null;
        }
        return proxyState.a().a(PublishersMessagesMetadata.class, proxyState.b().m(columnInfo.broadcastMessagingMetadataIndex));
    }

    @Override
    public void realmSet$broadcastMessagingMetadata(PublishersMessagesMetadata value) {
        proxyState.a().g();
        if (value == null) {
            // Null clears through o(broadcastMessagingMetadataIndex). Non-null values must pass
            // RealmObject.b and share this proxy's proxyState.a().
            proxyState.b().o(columnInfo.broadcastMessagingMetadataIndex);
            return;
        }
        if (!RealmObject.b(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).i_().a() != proxyState.a()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.b().b(columnInfo.broadcastMessagingMetadataIndex, ((RealmObjectProxy) value).i_().b().c());
    }

    @Override
    public PublishersMessagesMetadata realmGet$featuredMessagingMetadata() {
        proxyState.a().g();
        // featuredMessagingMetadata is the third metadata link and is read the same way as the
        // other two.
        if (proxyState.b().a(columnInfo.featuredMessagingMetadataIndex)) {
            return null;
        }
        return proxyState.a().a(PublishersMessagesMetadata.class, proxyState.b().m(columnInfo.featuredMessagingMetadataIndex));
    }

    @Override
    public void realmSet$featuredMessagingMetadata(PublishersMessagesMetadata value) {
        proxyState.a().g();
        if (value == null) {
            // Same null-then-check sequence as the other two metadata setters.
            proxyState.b().o(columnInfo.featuredMessagingMetadataIndex);
            return;
        }
        if (!RealmObject.b(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).i_().a() != proxyState.a()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.b().b(columnInfo.featuredMessagingMetadataIndex, ((RealmObjectProxy) value).i_().b().c());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$distance() {
        proxyState.a().g();
        // distance is typed String and stored in a nullable STRING column, so null is a possible
        // result even though the name suggests a number.
        return (java.lang.String) proxyState.b().k(columnInfo.distanceIndex);
    }

    @Override
    public void realmSet$distance(String value) {
        proxyState.a().g();
        // Null goes to c(distanceIndex) and returns, as in the other String setters.
        if (value == null) {
            proxyState.b().c(columnInfo.distanceIndex);
            return;
        }
        proxyState.b().a(columnInfo.distanceIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$membershipSubscribersCount() {
        proxyState.a().g();
        // membershipSubscribersCount is read as long, while membershipSubscriptionsCount is read
        // as int, although both are INTEGER columns.
        return (long) proxyState.b().f(columnInfo.membershipSubscribersCountIndex);
    }

    @Override
    public void realmSet$membershipSubscribersCount(long value) {
        proxyState.a().g();
        proxyState.b().a(columnInfo.membershipSubscribersCountIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$explicit() {
        proxyState.a().g();
        // explicit is read through g(explicitIndex) and cast to boolean, and written through the
        // boolean form of b().a.
        return (boolean) proxyState.b().g(columnInfo.explicitIndex);
    }

    @Override
    public void realmSet$explicit(boolean value) {
        proxyState.a().g();
        proxyState.b().a(columnInfo.explicitIndex, value);
    }

    /**
     * Adds the columns only when transaction.a("class_User") is false. Otherwise it returns
     * transaction.b("class_User") without looking at its columns; checking those is left to
     * validateTable.
     */
    public static Table createTable(ImplicitTransaction transaction) {
        if (!transaction.a("class_User")) {
            Table table = transaction.b("class_User");
            // Columns are added in FIELD_NAMES order. The third argument is false for id, the
            // counters, created, modified and explicit, and true for username, gender, bio and
            // distance, which matches what validateTable requires of table.b for each.
            table.a(RealmFieldType.INTEGER, "id", false);
            table.a(RealmFieldType.STRING, "username", true);
            table.a(RealmFieldType.STRING, "gender", true);
            table.a(RealmFieldType.STRING, "bio", true);
            table.a(RealmFieldType.INTEGER, "subscriberCount", false);
            table.a(RealmFieldType.INTEGER, "membershipSubscriptionsCount", false);
            table.a(RealmFieldType.INTEGER, "created", false);
            table.a(RealmFieldType.INTEGER, "modified", false);
            // Before each link column, AssetRealmProxy.createTable runs when
            // transaction.a("class_Asset") is false, so transaction.b("class_Asset") can be passed
            // as the target. The same test repeats before backgroundAsset and welcomeVideo.
            if (!transaction.a("class_Asset")) {
                AssetRealmProxy.createTable(transaction);
            }
            table.a(RealmFieldType.OBJECT, "profileAsset", transaction.b("class_Asset"));
            if (!transaction.a("class_Asset")) {
                AssetRealmProxy.createTable(transaction);
            }
            table.a(RealmFieldType.OBJECT, "backgroundAsset", transaction.b("class_Asset"));
            if (!transaction.a("class_Asset")) {
                AssetRealmProxy.createTable(transaction);
            }
            table.a(RealmFieldType.OBJECT, "welcomeVideo", transaction.b("class_Asset"));
            if (!transaction.a("class_Passport")) {
                PassportRealmProxy.createTable(transaction);
            }
            // passports is the only LIST column and targets class_Passport.
            // PassportRealmProxy.createTable runs just before it under the same kind of test.
            table.a(RealmFieldType.LIST, "passports", transaction.b("class_Passport"));
            if (!transaction.a("class_PublishersMessagesMetadata")) {
                PublishersMessagesMetadataRealmProxy.createTable(transaction);
            }
            // All three metadata links target class_PublishersMessagesMetadata, each preceded by
            // its own conditional PublishersMessagesMetadataRealmProxy.createTable call.
            table.a(RealmFieldType.OBJECT, "directMessagingMetadata", transaction.b("class_PublishersMessagesMetadata"));
            if (!transaction.a("class_PublishersMessagesMetadata")) {
                PublishersMessagesMetadataRealmProxy.createTable(transaction);
            }
            table.a(RealmFieldType.OBJECT, "broadcastMessagingMetadata", transaction.b("class_PublishersMessagesMetadata"));
            if (!transaction.a("class_PublishersMessagesMetadata")) {
                PublishersMessagesMetadataRealmProxy.createTable(transaction);
            }
            table.a(RealmFieldType.OBJECT, "featuredMessagingMetadata", transaction.b("class_PublishersMessagesMetadata"));
            table.a(RealmFieldType.STRING, "distance", true);
            table.a(RealmFieldType.INTEGER, "membershipSubscribersCount", false);
            table.a(RealmFieldType.BOOLEAN, "explicit", false);
            // Applied to id only after all 18 columns exist. validateTable later requires
            // table.e() to equal table.a("id") and table.m of that column to be true, and throws
            // its primary-key or index error otherwise.
            table.k(table.a("id"));
            table.b("id");
            return table;
        }
        // A table that already exists is returned as it stands, even if its columns differ from
        // those listed above.
        return transaction.b("class_User");
    }

    /**
     * Checks run in a fixed order and stop at the first mismatch: class presence, column count,
     * then each field's presence, type, and nullability or link target. Only a table that passes
     * all of them yields the UserColumnInfo.
     */
    public static UserColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.a("class_User")) {
            throw new RealmMigrationNeededException(transaction.g(), "The 'User' class is missing from the schema for this Realm.");
        }
        Table table = transaction.b("class_User");
        // Exactly 18 columns are required, so an extra column fails here before any per-field
        // check. A table with 19 columns gives "expected 18 but was 19".
        if (table.c() != 18) {
            throw new RealmMigrationNeededException(transaction.g(), "Field count does not match - expected 18 but was " + table.c());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Reading indices 0 to 17 stays within the table because the count was just found to be
        // 18. The map then lets each field be found by name whatever its column position.
        for (long i = 0; i < 18; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the per-field checks, because the nullability and link-target checks below
        // read column positions from it.
        final UserColumnInfo columnInfo = new UserColumnInfo(transaction.g(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // For id, when table.b(idIndex) is true and table.r(idIndex) is not -1, an
        // IllegalStateException is thrown instead of RealmMigrationNeededException. Callers that
        // catch only the latter will not catch this one.
        if (table.b(columnInfo.idIndex) && table.r(columnInfo.idIndex) != -1) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
        }
        // The primary key column must be the one named id, otherwise the migration error asks for
        // @PrimaryKey.
        if (table.e() != table.a("id")) {
            throw new RealmMigrationNeededException(transaction.g(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        // table.m must be true for the id column, otherwise the index message is thrown. This
        // pairs with the table.k call made in createTable.
        if (!table.m(table.a("id"))) {
            throw new RealmMigrationNeededException(transaction.g(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("username")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'username' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("username") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'String' for field 'username' in existing Realm file.");
        }
        // Each String field must have table.b true for its column. Otherwise the "is required"
        // message for that field is thrown.
        if (!table.b(columnInfo.usernameIndex)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'username' is required. Either set @Required to field 'username' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("gender")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'gender' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("gender") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'String' for field 'gender' in existing Realm file.");
        }
        if (!table.b(columnInfo.genderIndex)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'gender' is required. Either set @Required to field 'gender' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("bio")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'bio' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bio") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'String' for field 'bio' in existing Realm file.");
        }
        if (!table.b(columnInfo.bioIndex)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'bio' is required. Either set @Required to field 'bio' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("subscriberCount")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'subscriberCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("subscriberCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'int' for field 'subscriberCount' in existing Realm file.");
        }
        // For the numeric and boolean fields the rule is reversed: a true table.b is the failure,
        // reported as "does support null values".
        if (table.b(columnInfo.subscriberCountIndex)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'subscriberCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'subscriberCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("membershipSubscriptionsCount")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'membershipSubscriptionsCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("membershipSubscriptionsCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'int' for field 'membershipSubscriptionsCount' in existing Realm file.");
        }
        if (table.b(columnInfo.membershipSubscriptionsCountIndex)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'membershipSubscriptionsCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'membershipSubscriptionsCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("created")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'created' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("created") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'long' for field 'created' in existing Realm file.");
        }
        if (table.b(columnInfo.createdIndex)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'created' does support null values in the existing Realm file. Use corresponding boxed type for field 'created' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("modified")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'modified' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("modified") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'long' for field 'modified' in existing Realm file.");
        }
        if (table.b(columnInfo.modifiedIndex)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'modified' does support null values in the existing Realm file. Use corresponding boxed type for field 'modified' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("profileAsset")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'profileAsset' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("profileAsset") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'Asset' for field 'profileAsset'");
        }
        // Each link field is checked in three steps: its column type must be OBJECT, class_Asset
        // must exist, and table.g(index).a(target) must be true for the target table held in
        // table_4 through table_10.
        if (!transaction.a("class_Asset")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing class 'class_Asset' for field 'profileAsset'");
        }
        Table table_4 = transaction.b("class_Asset");
        if (!table.g(columnInfo.profileAssetIndex).a(table_4)) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid RealmObject for field 'profileAsset': '" + table.g(columnInfo.profileAssetIndex).k() + "' expected - was '" + table_4.k() + "'");
        }
        if (!columnTypes.containsKey("backgroundAsset")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'backgroundAsset' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("backgroundAsset") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'Asset' for field 'backgroundAsset'");
        }
        if (!transaction.a("class_Asset")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing class 'class_Asset' for field 'backgroundAsset'");
        }
        Table table_5 = transaction.b("class_Asset");
        if (!table.g(columnInfo.backgroundAssetIndex).a(table_5)) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid RealmObject for field 'backgroundAsset': '" + table.g(columnInfo.backgroundAssetIndex).k() + "' expected - was '" + table_5.k() + "'");
        }
        if (!columnTypes.containsKey("welcomeVideo")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'welcomeVideo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("welcomeVideo") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'Asset' for field 'welcomeVideo'");
        }
        if (!transaction.a("class_Asset")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing class 'class_Asset' for field 'welcomeVideo'");
        }
        Table table_6 = transaction.b("class_Asset");
        if (!table.g(columnInfo.welcomeVideoIndex).a(table_6)) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid RealmObject for field 'welcomeVideo': '" + table.g(columnInfo.welcomeVideoIndex).k() + "' expected - was '" + table_6.k() + "'");
        }
        // passports is checked the same way, except its type must be LIST rather than OBJECT and
        // its target is class_Passport.
        if (!columnTypes.containsKey("passports")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'passports'");
        }
        if (columnTypes.get("passports") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'Passport' for field 'passports'");
        }
        if (!transaction.a("class_Passport")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing class 'class_Passport' for field 'passports'");
        }
        Table table_7 = transaction.b("class_Passport");
        if (!table.g(columnInfo.passportsIndex).a(table_7)) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid RealmList type for field 'passports': '" + table.g(columnInfo.passportsIndex).k() + "' expected - was '" + table_7.k() + "'");
        }
        if (!columnTypes.containsKey("directMessagingMetadata")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'directMessagingMetadata' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("directMessagingMetadata") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'PublishersMessagesMetadata' for field 'directMessagingMetadata'");
        }
        // Each metadata link needs class_PublishersMessagesMetadata to exist before its target
        // comparison runs, so a missing class is reported against the first metadata field.
        if (!transaction.a("class_PublishersMessagesMetadata")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing class 'class_PublishersMessagesMetadata' for field 'directMessagingMetadata'");
        }
        Table table_8 = transaction.b("class_PublishersMessagesMetadata");
        if (!table.g(columnInfo.directMessagingMetadataIndex).a(table_8)) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid RealmObject for field 'directMessagingMetadata': '" + table.g(columnInfo.directMessagingMetadataIndex).k() + "' expected - was '" + table_8.k() + "'");
        }
        if (!columnTypes.containsKey("broadcastMessagingMetadata")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'broadcastMessagingMetadata' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("broadcastMessagingMetadata") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'PublishersMessagesMetadata' for field 'broadcastMessagingMetadata'");
        }
        if (!transaction.a("class_PublishersMessagesMetadata")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing class 'class_PublishersMessagesMetadata' for field 'broadcastMessagingMetadata'");
        }
        Table table_9 = transaction.b("class_PublishersMessagesMetadata");
        if (!table.g(columnInfo.broadcastMessagingMetadataIndex).a(table_9)) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid RealmObject for field 'broadcastMessagingMetadata': '" + table.g(columnInfo.broadcastMessagingMetadataIndex).k() + "' expected - was '" + table_9.k() + "'");
        }
        if (!columnTypes.containsKey("featuredMessagingMetadata")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'featuredMessagingMetadata' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("featuredMessagingMetadata") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'PublishersMessagesMetadata' for field 'featuredMessagingMetadata'");
        }
        if (!transaction.a("class_PublishersMessagesMetadata")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing class 'class_PublishersMessagesMetadata' for field 'featuredMessagingMetadata'");
        }
        Table table_10 = transaction.b("class_PublishersMessagesMetadata");
        if (!table.g(columnInfo.featuredMessagingMetadataIndex).a(table_10)) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid RealmObject for field 'featuredMessagingMetadata': '" + table.g(columnInfo.featuredMessagingMetadataIndex).k() + "' expected - was '" + table_10.k() + "'");
        }
        if (!columnTypes.containsKey("distance")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'distance' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("distance") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'String' for field 'distance' in existing Realm file.");
        }
        // distance must report true from table.b, like the other String fields, since createTable
        // added it as nullable.
        if (!table.b(columnInfo.distanceIndex)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'distance' is required. Either set @Required to field 'distance' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("membershipSubscribersCount")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'membershipSubscribersCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("membershipSubscribersCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'long' for field 'membershipSubscribersCount' in existing Realm file.");
        }
        if (table.b(columnInfo.membershipSubscribersCountIndex)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'membershipSubscribersCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'membershipSubscribersCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("explicit")) {
            throw new RealmMigrationNeededException(transaction.g(), "Missing field 'explicit' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("explicit") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.g(), "Invalid type 'boolean' for field 'explicit' in existing Realm file.");
        }
        // explicit is the last check. Once it passes, every one of the 18 columns has been matched
        // by name, type and nullability or target.
        if (table.b(columnInfo.explicitIndex)) {
            throw new RealmMigrationNeededException(transaction.g(), "Field 'explicit' does support null values in the existing Realm file. Use corresponding boxed type for field 'explicit' or migrate using RealmObjectSchema.setNullable().");
        }
        // The returned UserColumnInfo is the one built before the checks, so its positions come
        // from this table's actual column order.
        return columnInfo;
    }

    /**
     * Returns the same name that createTable and validateTable pass to the transaction.
     */
    public static String getTableName() {
        return "class_User";
    }

    /**
     * Returns the same object when it is already attached to a realm whose h() equals realm.h().
     * Otherwise it copies, or it updates an existing row when update is true and a row with the
     * same id is found.
     */
    public static User copyOrUpdate(Realm realm, User object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Rejects a proxy whose attached realm has a c field different from realm.c, and does so
        // before the h() comparison below. A User that is not a RealmObjectProxy, or whose
        // i_().a() is null, skips both checks.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).i_().a() != null && ((RealmObjectProxy) object).i_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).i_().a() != null && ((RealmObjectProxy) object).i_().a().h().equals(realm.h())) {
            return object;
        }
        // The cache is keyed by the source object. A hit returns the object already produced for
        // that source during this operation.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (User) cachedRealmObject;
        } else {
            User realmObject = null;
            // canUpdate starts as update and is set to false when no row has this id. So update ==
            // true still falls back to copy for a new id.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.d(User.class);
                long pkColumnIndex = table.e();
                // Looks up the row by the source's id in the primary key column given by
                // table.e().
                long rowIndex = table.c(pkColumnIndex, ((UserRealmProxyInterface) object).realmGet$id());
                // -1 means no row with this primary key
                if (rowIndex != -1L) {
                    // Builds a fresh proxy for the found row and caches it before update runs, so
                    // any link that leads back to the same source during update gets this proxy
                    // from the cache.
                    realmObject = new UserRealmProxy(realm.f.a(User.class));
                    ((RealmObjectProxy)realmObject).i_().a(realm);
                    ((RealmObjectProxy)realmObject).i_().a(table.h(rowIndex));
                    cache.put(object, (RealmObjectProxy) realmObject);
                } else {
                    canUpdate = false;
                }
            }

            // With update true and id 42 present, update overwrites row 42's fields. With id 42
            // absent, copy is used. With update false, copy is always used, whatever rows exist.
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Copies every field of newObject into the User returned by realm.a(User.class, id), following
     * links through the shared cache and passing update on to each nested copyOrUpdate call.
     */
    public static User copy(Realm realm, User newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (User) cachedRealmObject;
        } else {
            // The id is passed to realm.a as a Long, and is then set again on the result through
            // realmSet$id.
            User realmObject = realm.a(User.class, Long.valueOf(((UserRealmProxyInterface) newObject).realmGet$id()));
            // Cached before any link is followed, so reaching newObject again through its own
            // links returns this object instead of starting a second copy.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((UserRealmProxyInterface) realmObject).realmSet$id(((UserRealmProxyInterface) newObject).realmGet$id());
            ((UserRealmProxyInterface) realmObject).realmSet$username(((UserRealmProxyInterface) newObject).realmGet$username());
            ((UserRealmProxyInterface) realmObject).realmSet$gender(((UserRealmProxyInterface) newObject).realmGet$gender());
            ((UserRealmProxyInterface) realmObject).realmSet$bio(((UserRealmProxyInterface) newObject).realmGet$bio());
            ((UserRealmProxyInterface) realmObject).realmSet$subscriberCount(((UserRealmProxyInterface) newObject).realmGet$subscriberCount());
            ((UserRealmProxyInterface) realmObject).realmSet$membershipSubscriptionsCount(((UserRealmProxyInterface) newObject).realmGet$membershipSubscriptionsCount());
            ((UserRealmProxyInterface) realmObject).realmSet$created(((UserRealmProxyInterface) newObject).realmGet$created());
            ((UserRealmProxyInterface) realmObject).realmSet$modified(((UserRealmProxyInterface) newObject).realmGet$modified());

            // Each single link is taken from the cache when its source was already handled, and
            // otherwise goes through AssetRealmProxy.copyOrUpdate with the same update flag. A
            // null link is written as null.
            Asset profileAssetObj = ((UserRealmProxyInterface) newObject).realmGet$profileAsset();
            if (profileAssetObj != null) {
                Asset cacheprofileAsset = (Asset) cache.get(profileAssetObj);
                if (cacheprofileAsset != null) {
                    ((UserRealmProxyInterface) realmObject).realmSet$profileAsset(cacheprofileAsset);
                } else {
                    ((UserRealmProxyInterface) realmObject).realmSet$profileAsset(AssetRealmProxy.copyOrUpdate(realm, profileAssetObj, update, cache));
                }
            } else {
                ((UserRealmProxyInterface) realmObject).realmSet$profileAsset(null);
            }

            // backgroundAsset follows the same cache-or-copy rule. If it is the same Asset object
            // as profileAsset, the cache returns the earlier result.
            Asset backgroundAssetObj = ((UserRealmProxyInterface) newObject).realmGet$backgroundAsset();
            if (backgroundAssetObj != null) {
                Asset cachebackgroundAsset = (Asset) cache.get(backgroundAssetObj);
                if (cachebackgroundAsset != null) {
                    ((UserRealmProxyInterface) realmObject).realmSet$backgroundAsset(cachebackgroundAsset);
                } else {
                    ((UserRealmProxyInterface) realmObject).realmSet$backgroundAsset(AssetRealmProxy.copyOrUpdate(realm, backgroundAssetObj, update, cache));
                }
            } else {
                ((UserRealmProxyInterface) realmObject).realmSet$backgroundAsset(null);
            }

            Asset welcomeVideoObj = ((UserRealmProxyInterface) newObject).realmGet$welcomeVideo();
            if (welcomeVideoObj != null) {
                Asset cachewelcomeVideo = (Asset) cache.get(welcomeVideoObj);
                if (cachewelcomeVideo != null) {
                    ((UserRealmProxyInterface) realmObject).realmSet$welcomeVideo(cachewelcomeVideo);
                } else {
                    ((UserRealmProxyInterface) realmObject).realmSet$welcomeVideo(AssetRealmProxy.copyOrUpdate(realm, welcomeVideoObj, update, cache));
                }
            } else {
                ((UserRealmProxyInterface) realmObject).realmSet$welcomeVideo(null);
            }

            // Passports are appended to the list realmGet$passports returns, without clearing it
            // first, unlike update. A null source list adds nothing.
            RealmList<Passport> passportsList = ((UserRealmProxyInterface) newObject).realmGet$passports();
            if (passportsList != null) {
                RealmList<Passport> passportsRealmList = ((UserRealmProxyInterface) realmObject).realmGet$passports();
                for (int i = 0; i < passportsList.size(); i++) {
                    // Each item is first looked up in the cache. On a miss,
                    // PassportRealmProxy.copyOrUpdate receives passportsList.b(i) read again and
                    // adds the result to the list.
                    Passport passportsItem = passportsList.b(i);
                    Passport cachepassports = (Passport) cache.get(passportsItem);
                    if (cachepassports != null) {
                        passportsRealmList.a(cachepassports);
                    } else {
                        passportsRealmList.a(PassportRealmProxy.copyOrUpdate(realm, passportsList.b(i), update, cache));
                    }
                }
            }

            // The three metadata links use the same cache-or-copy rule as the Asset links, via
            // PublishersMessagesMetadataRealmProxy.copyOrUpdate.
            PublishersMessagesMetadata directMessagingMetadataObj = ((UserRealmProxyInterface) newObject).realmGet$directMessagingMetadata();
            if (directMessagingMetadataObj != null) {
                PublishersMessagesMetadata cachedirectMessagingMetadata = (PublishersMessagesMetadata) cache.get(directMessagingMetadataObj);
                if (cachedirectMessagingMetadata != null) {
                    ((UserRealmProxyInterface) realmObject).realmSet$directMessagingMetadata(cachedirectMessagingMetadata);
                } else {
                    ((UserRealmProxyInterface) realmObject).realmSet$directMessagingMetadata(PublishersMessagesMetadataRealmProxy.copyOrUpdate(realm, directMessagingMetadataObj, update, cache));
                }
            } else {
                ((UserRealmProxyInterface) realmObject).realmSet$directMessagingMetadata(null);
            }

            PublishersMessagesMetadata broadcastMessagingMetadataObj = ((UserRealmProxyInterface) newObject).realmGet$broadcastMessagingMetadata();
            if (broadcastMessagingMetadataObj != null) {
                PublishersMessagesMetadata cachebroadcastMessagingMetadata = (PublishersMessagesMetadata) cache.get(broadcastMessagingMetadataObj);
                if (cachebroadcastMessagingMetadata != null) {
                    ((UserRealmProxyInterface) realmObject).realmSet$broadcastMessagingMetadata(cachebroadcastMessagingMetadata);
                } else {
                    ((UserRealmProxyInterface) realmObject).realmSet$broadcastMessagingMetadata(PublishersMessagesMetadataRealmProxy.copyOrUpdate(realm, broadcastMessagingMetadataObj, update, cache));
                }
            } else {
                ((UserRealmProxyInterface) realmObject).realmSet$broadcastMessagingMetadata(null);
            }

            PublishersMessagesMetadata featuredMessagingMetadataObj = ((UserRealmProxyInterface) newObject).realmGet$featuredMessagingMetadata();
            if (featuredMessagingMetadataObj != null) {
                PublishersMessagesMetadata cachefeaturedMessagingMetadata = (PublishersMessagesMetadata) cache.get(featuredMessagingMetadataObj);
                if (cachefeaturedMessagingMetadata != null) {
                    ((UserRealmProxyInterface) realmObject).realmSet$featuredMessagingMetadata(cachefeaturedMessagingMetadata);
                } else {
                    ((UserRealmProxyInterface) realmObject).realmSet$featuredMessagingMetadata(PublishersMessagesMetadataRealmProxy.copyOrUpdate(realm, featuredMessagingMetadataObj, update, cache));
                }
            } else {
                ((UserRealmProxyInterface) realmObject).realmSet$featuredMessagingMetadata(null);
            }

            ((UserRealmProxyInterface) realmObject).realmSet$distance(((UserRealmProxyInterface) newObject).realmGet$distance());
            ((UserRealmProxyInterface) realmObject).realmSet$membershipSubscribersCount(((UserRealmProxyInterface) newObject).realmGet$membershipSubscribersCount());
            ((UserRealmProxyInterface) realmObject).realmSet$explicit(((UserRealmProxyInterface) newObject).realmGet$explicit());
            // The scalar fields after the links are plain value copies with no cache involvement.
            return realmObject;
        }
    }

    /**
     * Builds a new User holding realmObject's values and follows links down to maxDepth. It
     * returns null when currentDepth exceeds maxDepth or realmObject is null.
     */
    public static User createDetachedCopy(User realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        User standaloneObject;
        // The cache is keyed by the managed object and shared across the whole detached copy,
        // including nested Asset, Passport and metadata copies.
        RealmObjectProxy.CacheData<RealmModel> cacheData = (RealmObjectProxy.CacheData) cache.get(realmObject);
        if (cacheData != null) {
            // When currentDepth is at least cacheData.a, the cached User is returned untouched.
            // Otherwise it is refilled and cacheData.a is lowered to currentDepth. For example,
            // with cacheData.a at 2 and a later visit at 0, the User is refilled with links to
            // depth 2 and cacheData.a becomes 0.
            if (currentDepth >= cacheData.a) {
                return (User)cacheData.b;
            } else {
                standaloneObject = (User)cacheData.b;
                cacheData.a = currentDepth;
            }
        } else {
            // A new entry is cached before its fields are filled, so a cycle that leads back to
            // realmObject at a deeper level returns this same object instead of recursing.
            standaloneObject = new User();
            cacheData = new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject);
            cache.put(realmObject, cacheData);
        }
        ((UserRealmProxyInterface) standaloneObject).realmSet$id(((UserRealmProxyInterface) realmObject).realmGet$id());
        ((UserRealmProxyInterface) standaloneObject).realmSet$username(((UserRealmProxyInterface) realmObject).realmGet$username());
        ((UserRealmProxyInterface) standaloneObject).realmSet$gender(((UserRealmProxyInterface) realmObject).realmGet$gender());
        ((UserRealmProxyInterface) standaloneObject).realmSet$bio(((UserRealmProxyInterface) realmObject).realmGet$bio());
        ((UserRealmProxyInterface) standaloneObject).realmSet$subscriberCount(((UserRealmProxyInterface) realmObject).realmGet$subscriberCount());
        ((UserRealmProxyInterface) standaloneObject).realmSet$membershipSubscriptionsCount(((UserRealmProxyInterface) realmObject).realmGet$membershipSubscriptionsCount());
        ((UserRealmProxyInterface) standaloneObject).realmSet$created(((UserRealmProxyInterface) realmObject).realmGet$created());
        ((UserRealmProxyInterface) standaloneObject).realmSet$modified(((UserRealmProxyInterface) realmObject).realmGet$modified());

        // Deep copy of profileAsset
        ((UserRealmProxyInterface) standaloneObject).realmSet$profileAsset(AssetRealmProxy.createDetachedCopy(((UserRealmProxyInterface) realmObject).realmGet$profileAsset(), currentDepth + 1, maxDepth, cache));

        // Deep copy of backgroundAsset
        ((UserRealmProxyInterface) standaloneObject).realmSet$backgroundAsset(AssetRealmProxy.createDetachedCopy(((UserRealmProxyInterface) realmObject).realmGet$backgroundAsset(), currentDepth + 1, maxDepth, cache));

        // Deep copy of welcomeVideo
        ((UserRealmProxyInterface) standaloneObject).realmSet$welcomeVideo(AssetRealmProxy.createDetachedCopy(((UserRealmProxyInterface) realmObject).realmGet$welcomeVideo(), currentDepth + 1, maxDepth, cache));

        // Deep copy of passports
        if (currentDepth == maxDepth) {
            ((UserRealmProxyInterface) standaloneObject).realmSet$passports(null);
        } else {
            // When currentDepth equals maxDepth, passports is set to null instead of an empty
            // list. Below that, this branch attaches a new RealmList and then fills it.
            RealmList<Passport> managedpassportsList = ((UserRealmProxyInterface) realmObject).realmGet$passports();
            RealmList<Passport> standalonepassportsList = new RealmList<Passport>();
            ((UserRealmProxyInterface) standaloneObject).realmSet$passports(standalonepassportsList);
            // Items are copied at currentDepth + 1. For example, with maxDepth 1 and currentDepth
            // 0, each Passport is copied at depth 1, where its own lists get cut off.
            int nextDepth = currentDepth + 1;
            int size = managedpassportsList.size();
            for (int i = 0; i < size; i++) {
                // Each slot holds whatever PassportRealmProxy.createDetachedCopy returns for
                // nextDepth, added in the managed list's order.
                Passport item = PassportRealmProxy.createDetachedCopy(managedpassportsList.b(i), nextDepth, maxDepth, cache);
                standalonepassportsList.a(item);
            }
        }

        // Deep copy of directMessagingMetadata
        ((UserRealmProxyInterface) standaloneObject).realmSet$directMessagingMetadata(PublishersMessagesMetadataRealmProxy.createDetachedCopy(((UserRealmProxyInterface) realmObject).realmGet$directMessagingMetadata(), currentDepth + 1, maxDepth, cache));

        // Deep copy of broadcastMessagingMetadata
        ((UserRealmProxyInterface) standaloneObject).realmSet$broadcastMessagingMetadata(PublishersMessagesMetadataRealmProxy.createDetachedCopy(((UserRealmProxyInterface) realmObject).realmGet$broadcastMessagingMetadata(), currentDepth + 1, maxDepth, cache));

        // Deep copy of featuredMessagingMetadata
        ((UserRealmProxyInterface) standaloneObject).realmSet$featuredMessagingMetadata(PublishersMessagesMetadataRealmProxy.createDetachedCopy(((UserRealmProxyInterface) realmObject).realmGet$featuredMessagingMetadata(), currentDepth + 1, maxDepth, cache));

        ((UserRealmProxyInterface) standaloneObject).realmSet$distance(((UserRealmProxyInterface) realmObject).realmGet$distance());
        ((UserRealmProxyInterface) standaloneObject).realmSet$membershipSubscribersCount(((UserRealmProxyInterface) realmObject).realmGet$membershipSubscribersCount());
        ((UserRealmProxyInterface) standaloneObject).realmSet$explicit(((UserRealmProxyInterface) realmObject).realmGet$explicit());
        // Single links were passed currentDepth + 1, so at currentDepth == maxDepth this method's
        // own check returns null for any nested User. The nested Asset and metadata copies apply
        // their own depth rules.
        return standaloneObject;
    }

    /**
     * Overwrites every field except id on realmObject from newObject. Nested objects go through
     * copyOrUpdate with update fixed to true, whatever flag the caller first passed.
     */
    static User update(Realm realm, User realmObject, User newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((UserRealmProxyInterface) realmObject).realmSet$username(((UserRealmProxyInterface) newObject).realmGet$username());
        ((UserRealmProxyInterface) realmObject).realmSet$gender(((UserRealmProxyInterface) newObject).realmGet$gender());
        ((UserRealmProxyInterface) realmObject).realmSet$bio(((UserRealmProxyInterface) newObject).realmGet$bio());
        ((UserRealmProxyInterface) realmObject).realmSet$subscriberCount(((UserRealmProxyInterface) newObject).realmGet$subscriberCount());
        ((UserRealmProxyInterface) realmObject).realmSet$membershipSubscriptionsCount(((UserRealmProxyInterface) newObject).realmGet$membershipSubscriptionsCount());
        ((UserRealmProxyInterface) realmObject).realmSet$created(((UserRealmProxyInterface) newObject).realmGet$created());
        ((UserRealmProxyInterface) realmObject).realmSet$modified(((UserRealmProxyInterface) newObject).realmGet$modified());
        // Same cache-or-copy rule as in copy, but the nested AssetRealmProxy.copyOrUpdate always
        // receives true.
        Asset profileAssetObj = ((UserRealmProxyInterface) newObject).realmGet$profileAsset();
        if (profileAssetObj != null) {
            Asset cacheprofileAsset = (Asset) cache.get(profileAssetObj);
            if (cacheprofileAsset != null) {
                ((UserRealmProxyInterface) realmObject).realmSet$profileAsset(cacheprofileAsset);
            } else {
                ((UserRealmProxyInterface) realmObject).realmSet$profileAsset(AssetRealmProxy.copyOrUpdate(realm, profileAssetObj, true, cache));
            }
        } else {
            ((UserRealmProxyInterface) realmObject).realmSet$profileAsset(null);
        }
        Asset backgroundAssetObj = ((UserRealmProxyInterface) newObject).realmGet$backgroundAsset();
        if (backgroundAssetObj != null) {
            Asset cachebackgroundAsset = (Asset) cache.get(backgroundAssetObj);
            if (cachebackgroundAsset != null) {
                ((UserRealmProxyInterface) realmObject).realmSet$backgroundAsset(cachebackgroundAsset);
            } else {
                ((UserRealmProxyInterface) realmObject).realmSet$backgroundAsset(AssetRealmProxy.copyOrUpdate(realm, backgroundAssetObj, true, cache));
            }
        } else {
            ((UserRealmProxyInterface) realmObject).realmSet$backgroundAsset(null);
        }
        Asset welcomeVideoObj = ((UserRealmProxyInterface) newObject).realmGet$welcomeVideo();
        if (welcomeVideoObj != null) {
            Asset cachewelcomeVideo = (Asset) cache.get(welcomeVideoObj);
            if (cachewelcomeVideo != null) {
                ((UserRealmProxyInterface) realmObject).realmSet$welcomeVideo(cachewelcomeVideo);
            } else {
                ((UserRealmProxyInterface) realmObject).realmSet$welcomeVideo(AssetRealmProxy.copyOrUpdate(realm, welcomeVideoObj, true, cache));
            }
        } else {
            ((UserRealmProxyInterface) realmObject).realmSet$welcomeVideo(null);
        }
        // Reads both lists before anything changes. The target list is then cleared, so afterwards
        // it holds exactly newObject's passports.
        RealmList<Passport> passportsList = ((UserRealmProxyInterface) newObject).realmGet$passports();
        RealmList<Passport> passportsRealmList = ((UserRealmProxyInterface) realmObject).realmGet$passports();
        // Unlike copy, the clear runs even when passportsList is null, which leaves the stored
        // list empty.
        passportsRealmList.clear();
        if (passportsList != null) {
            for (int i = 0; i < passportsList.size(); i++) {
                Passport passportsItem = passportsList.b(i);
                Passport cachepassports = (Passport) cache.get(passportsItem);
                if (cachepassports != null) {
                    passportsRealmList.a(cachepassports);
                } else {
                    // Uncached passports are passed to PassportRealmProxy.copyOrUpdate with true,
                    // so a Passport whose row already exists is updated rather than copied.
                    passportsRealmList.a(PassportRealmProxy.copyOrUpdate(realm, passportsList.b(i), true, cache));
                }
            }
        }
        // The metadata links follow the same pattern, each passing true to
        // PublishersMessagesMetadataRealmProxy.copyOrUpdate.
        PublishersMessagesMetadata directMessagingMetadataObj = ((UserRealmProxyInterface) newObject).realmGet$directMessagingMetadata();
        if (directMessagingMetadataObj != null) {
            PublishersMessagesMetadata cachedirectMessagingMetadata = (PublishersMessagesMetadata) cache.get(directMessagingMetadataObj);
            if (cachedirectMessagingMetadata != null) {
                ((UserRealmProxyInterface) realmObject).realmSet$directMessagingMetadata(cachedirectMessagingMetadata);
            } else {
                ((UserRealmProxyInterface) realmObject).realmSet$directMessagingMetadata(PublishersMessagesMetadataRealmProxy.copyOrUpdate(realm, directMessagingMetadataObj, true, cache));
            }
        } else {
            ((UserRealmProxyInterface) realmObject).realmSet$directMessagingMetadata(null);
        }
        PublishersMessagesMetadata broadcastMessagingMetadataObj = ((UserRealmProxyInterface) newObject).realmGet$broadcastMessagingMetadata();
        if (broadcastMessagingMetadataObj != null) {
            PublishersMessagesMetadata cachebroadcastMessagingMetadata = (PublishersMessagesMetadata) cache.get(broadcastMessagingMetadataObj);
            if (cachebroadcastMessagingMetadata != null) {
                ((UserRealmProxyInterface) realmObject).realmSet$broadcastMessagingMetadata(cachebroadcastMessagingMetadata);
            } else {
                ((UserRealmProxyInterface) realmObject).realmSet$broadcastMessagingMetadata(PublishersMessagesMetadataRealmProxy.copyOrUpdate(realm, broadcastMessagingMetadataObj, true, cache));
            }
        } else {
            ((UserRealmProxyInterface) realmObject).realmSet$broadcastMessagingMetadata(null);
        }
        PublishersMessagesMetadata featuredMessagingMetadataObj = ((UserRealmProxyInterface) newObject).realmGet$featuredMessagingMetadata();
        if (featuredMessagingMetadataObj != null) {
            PublishersMessagesMetadata cachefeaturedMessagingMetadata = (PublishersMessagesMetadata) cache.get(featuredMessagingMetadataObj);
            if (cachefeaturedMessagingMetadata != null) {
                ((UserRealmProxyInterface) realmObject).realmSet$featuredMessagingMetadata(cachefeaturedMessagingMetadata);
            } else {
                ((UserRealmProxyInterface) realmObject).realmSet$featuredMessagingMetadata(PublishersMessagesMetadataRealmProxy.copyOrUpdate(realm, featuredMessagingMetadataObj, true, cache));
            }
        } else {
            ((UserRealmProxyInterface) realmObject).realmSet$featuredMessagingMetadata(null);
        }
        ((UserRealmProxyInterface) realmObject).realmSet$distance(((UserRealmProxyInterface) newObject).realmGet$distance());
        ((UserRealmProxyInterface) realmObject).realmSet$membershipSubscribersCount(((UserRealmProxyInterface) newObject).realmGet$membershipSubscribersCount());
        ((UserRealmProxyInterface) realmObject).realmSet$explicit(((UserRealmProxyInterface) newObject).realmGet$explicit());
        // Returns the same realmObject it was given, now holding newObject's values.
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // When RealmObject.b(this) is false, the fixed text "Invalid object" is returned without
        // reading any column.
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        // Example output: User =
        // [{id:7},{username:null},{gender:f},...,{passports:RealmList<Passport>[2]},...,{explicit:false}],
        // with a comma between the braces.
        StringBuilder stringBuilder = new StringBuilder("User = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{username:");
        stringBuilder.append(realmGet$username() != null ? realmGet$username() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gender:");
        stringBuilder.append(realmGet$gender() != null ? realmGet$gender() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bio:");
        stringBuilder.append(realmGet$bio() != null ? realmGet$bio() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subscriberCount:");
        stringBuilder.append(realmGet$subscriberCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{membershipSubscriptionsCount:");
        stringBuilder.append(realmGet$membershipSubscriptionsCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{created:");
        stringBuilder.append(realmGet$created());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{modified:");
        stringBuilder.append(realmGet$modified());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{profileAsset:");
        // Linked objects show only their type name or null, never their contents, so toString
        // never calls into the linked objects' toString.
        stringBuilder.append(realmGet$profileAsset() != null ? "Asset" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backgroundAsset:");
        stringBuilder.append(realmGet$backgroundAsset() != null ? "Asset" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{welcomeVideo:");
        stringBuilder.append(realmGet$welcomeVideo() != null ? "Asset" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{passports:");
        // passports shows only its size, read through realmGet$passports, which also fills the
        // cached list if it was still null.
        stringBuilder.append("RealmList<Passport>[").append(realmGet$passports().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{directMessagingMetadata:");
        stringBuilder.append(realmGet$directMessagingMetadata() != null ? "PublishersMessagesMetadata" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{broadcastMessagingMetadata:");
        stringBuilder.append(realmGet$broadcastMessagingMetadata() != null ? "PublishersMessagesMetadata" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{featuredMessagingMetadata:");
        stringBuilder.append(realmGet$featuredMessagingMetadata() != null ? "PublishersMessagesMetadata" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{distance:");
        stringBuilder.append(realmGet$distance() != null ? realmGet$distance() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{membershipSubscribersCount:");
        stringBuilder.append(realmGet$membershipSubscribersCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{explicit:");
        stringBuilder.append(realmGet$explicit());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState i_() {
        // This is the ProxyState that copyOrUpdate attaches the realm and row to, and that the
        // link setters compare by reference.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // hashCode combines the same three values equals compares, so two proxies that are equal
        // also hash alike.
        String realmName = proxyState.a().h();
        String tableName = proxyState.b().b().k();
        long rowIndex = proxyState.b().c();

        // With realmName and tableName null and rowIndex 5, the sums run 31*17 = 527, then 31*527
        // = 16337, then 31*16337 + 5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high 32 bits of rowIndex into the low ones, so the upper half of a large row
        // index still changes the hash.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass() test means a plain User, or any other class, never equals a proxy, even
        // when every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        UserRealmProxy aUser = (UserRealmProxy)o;

        String realmName = proxyState.a().h();
        String otherRealmName = aUser.proxyState.a().h();
        // Null-tolerant comparison: realm names that are both null count as a match, while null
        // against non-null does not.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aUser.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Field values are never compared; two proxies on the same realm name, table name and row
        // index are equal even if read at different times.
        if (proxyState.b().c() != aUser.proxyState.b().c()) return false;

        return true;
    }

}
