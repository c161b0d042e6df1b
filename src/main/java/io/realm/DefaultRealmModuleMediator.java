/*
 * Routes requests about nineteen persistent model classes to the proxy class written for each one,
 * so that callers holding only a Class object or a model instance reach the right per-type static
 * methods and constructors. The model classes are gathered once into a shared unmodifiable set in
 * the static initializer. Each dispatching method compares the class it is given with each model
 * class, in the same fixed order, using exact equality. It forwards to the matching proxy and
 * throws whatever c(clazz) returns when nothing matches. Methods that take a Class call b(clazz)
 * before comparing, while the two methods that take an instance work out the class from the object
 * itself.
 */
package io.realm;

import com.evsato.lio.domain.entities.Account;
import com.evsato.lio.domain.entities.AppConfiguration;
import com.evsato.lio.domain.entities.Asset;
import com.evsato.lio.domain.entities.AssetView;
import com.evsato.lio.domain.entities.AuthToken;
import com.evsato.lio.domain.entities.Country;
import com.evsato.lio.domain.entities.Membership;
import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.domain.entities.Page;
import com.evsato.lio.domain.entities.PageGroup;
import com.evsato.lio.domain.entities.PageItem;
import com.evsato.lio.domain.entities.Passport;
import com.evsato.lio.domain.entities.Product;
import com.evsato.lio.domain.entities.PublishersMessagesMetadata;
import com.evsato.lio.domain.entities.TodayViews;
import com.evsato.lio.domain.entities.Transaction;
import com.evsato.lio.domain.entities.User;
import com.evsato.lio.domain.entities.UserRelationship;
import com.evsato.lio.domain.entities.ViewsCountRealm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds no instance state, so one instance can serve any number of callers. The only shared data
 * is the static MODEL_CLASSES set, which every method reads and none changes. Each override keeps
 * the same nineteen-way comparison chain, so a model class must appear in the set and in all six
 * chains to be handled everywhere.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * The registry of model classes that this mediator accepts. After the static block it is a
     * read-only view, and a() hands out this same instance on every call.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The set is filled through a local variable and published only once it is complete and
        // wrapped. Code reading MODEL_CLASSES therefore never sees a partly filled or writable
        // set. HashSet keeps no insertion order, so iteration order need not match the order of
        // the add calls.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>();
        modelClasses.add(Membership.class);
        modelClasses.add(Product.class);
        modelClasses.add(TodayViews.class);
        modelClasses.add(ViewsCountRealm.class);
        modelClasses.add(PageGroup.class);
        modelClasses.add(Country.class);
        modelClasses.add(Transaction.class);
        modelClasses.add(AssetView.class);
        modelClasses.add(AppConfiguration.class);
        modelClasses.add(PublishersMessagesMetadata.class);
        modelClasses.add(Asset.class);
        modelClasses.add(PageItem.class);
        modelClasses.add(User.class);
        modelClasses.add(UserRelationship.class);
        modelClasses.add(AuthToken.class);
        modelClasses.add(Message.class);
        modelClasses.add(Page.class);
        modelClasses.add(Passport.class);
        modelClasses.add(Account.class);
        // Callers that try to add or remove through this view get UnsupportedOperationException.
        // The registry can change only by editing the static block.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Returns the Table for a model class by handing the transaction to that class's proxy.
     * Matching uses Class.equals, so a subclass of a listed model does not match its parent and
     * falls through to the throw.
     */
    @Override
    public Table a(Class<? extends RealmModel> clazz, ImplicitTransaction transaction) {
        // Runs before any comparison, so any outcome of b for this class comes before the
        // dispatch. The same call opens every method here that takes a Class argument.
        b(clazz);

        // The branches are mutually exclusive, so their order affects only how many comparisons
        // run. For example, Account is reached after 18 failed equals checks, and an unknown class
        // fails all 19 before reaching the throw.
        if (clazz.equals(Membership.class)) {
            return MembershipRealmProxy.a(transaction);
        } else if (clazz.equals(Product.class)) {
            return ProductRealmProxy.a(transaction);
        } else if (clazz.equals(TodayViews.class)) {
            return TodayViewsRealmProxy.a(transaction);
        } else if (clazz.equals(ViewsCountRealm.class)) {
            return ViewsCountRealmRealmProxy.a(transaction);
        } else if (clazz.equals(PageGroup.class)) {
            return PageGroupRealmProxy.a(transaction);
        } else if (clazz.equals(Country.class)) {
            return CountryRealmProxy.a(transaction);
        } else if (clazz.equals(Transaction.class)) {
            return TransactionRealmProxy.a(transaction);
        } else if (clazz.equals(AssetView.class)) {
            return AssetViewRealmProxy.a(transaction);
        } else if (clazz.equals(AppConfiguration.class)) {
            return AppConfigurationRealmProxy.a(transaction);
        } else if (clazz.equals(PublishersMessagesMetadata.class)) {
            return PublishersMessagesMetadataRealmProxy.a(transaction);
        } else if (clazz.equals(Asset.class)) {
            return AssetRealmProxy.a(transaction);
        } else if (clazz.equals(PageItem.class)) {
            return PageItemRealmProxy.a(transaction);
        } else if (clazz.equals(User.class)) {
            return UserRealmProxy.a(transaction);
        } else if (clazz.equals(UserRelationship.class)) {
            return UserRelationshipRealmProxy.a(transaction);
        } else if (clazz.equals(AuthToken.class)) {
            return AuthTokenRealmProxy.a(transaction);
        } else if (clazz.equals(Message.class)) {
            return MessageRealmProxy.a(transaction);
        } else if (clazz.equals(Page.class)) {
            return PageRealmProxy.a(transaction);
        } else if (clazz.equals(Passport.class)) {
            return PassportRealmProxy.a(transaction);
        } else if (clazz.equals(Account.class)) {
            return AccountRealmProxy.a(transaction);
        } else {
            // The value from c(clazz) is thrown rather than returned, so an unmatched class always
            // ends in an exception and never in a null Table.
            throw c(clazz);
        }
    }

    /**
     * Same dispatch as the Table lookup above, but asks each proxy's static b for a ColumnInfo
     * built from the transaction. The class is chosen the same way, so an unlisted class gets the
     * same thrown result.
     */
    @Override
    public ColumnInfo b(Class<? extends RealmModel> clazz, ImplicitTransaction transaction) {
        b(clazz);

        if (clazz.equals(Membership.class)) {
            return MembershipRealmProxy.b(transaction);
        } else if (clazz.equals(Product.class)) {
            return ProductRealmProxy.b(transaction);
        } else if (clazz.equals(TodayViews.class)) {
            return TodayViewsRealmProxy.b(transaction);
        } else if (clazz.equals(ViewsCountRealm.class)) {
            return ViewsCountRealmRealmProxy.b(transaction);
        } else if (clazz.equals(PageGroup.class)) {
            return PageGroupRealmProxy.b(transaction);
        } else if (clazz.equals(Country.class)) {
            return CountryRealmProxy.b(transaction);
        } else if (clazz.equals(Transaction.class)) {
            return TransactionRealmProxy.b(transaction);
        } else if (clazz.equals(AssetView.class)) {
            return AssetViewRealmProxy.b(transaction);
        } else if (clazz.equals(AppConfiguration.class)) {
            return AppConfigurationRealmProxy.b(transaction);
        } else if (clazz.equals(PublishersMessagesMetadata.class)) {
            return PublishersMessagesMetadataRealmProxy.b(transaction);
        } else if (clazz.equals(Asset.class)) {
            return AssetRealmProxy.b(transaction);
        } else if (clazz.equals(PageItem.class)) {
            return PageItemRealmProxy.b(transaction);
        } else if (clazz.equals(User.class)) {
            return UserRealmProxy.b(transaction);
        } else if (clazz.equals(UserRelationship.class)) {
            return UserRelationshipRealmProxy.b(transaction);
        } else if (clazz.equals(AuthToken.class)) {
            return AuthTokenRealmProxy.b(transaction);
        } else if (clazz.equals(Message.class)) {
            return MessageRealmProxy.b(transaction);
        } else if (clazz.equals(Page.class)) {
            return PageRealmProxy.b(transaction);
        } else if (clazz.equals(Passport.class)) {
            return PassportRealmProxy.b(transaction);
        } else if (clazz.equals(Account.class)) {
            return AccountRealmProxy.b(transaction);
        } else {
            throw c(clazz);
        }
    }

    /**
     * Returns a String for the model class from a no-argument static method on its proxy. The
     * method name differs from proxy to proxy (b, w, c, f, and others), so each branch must call
     * exactly the method shown. Copying a neighbouring branch's call would compile only if that
     * name also exists on the target proxy.
     */
    @Override
    public String a(Class<? extends RealmModel> clazz) {
        b(clazz);

        if (clazz.equals(Membership.class)) {
            return MembershipRealmProxy.b();
        } else if (clazz.equals(Product.class)) {
            return ProductRealmProxy.w();
        } else if (clazz.equals(TodayViews.class)) {
            return TodayViewsRealmProxy.c();
        } else if (clazz.equals(ViewsCountRealm.class)) {
            return ViewsCountRealmRealmProxy.f();
        } else if (clazz.equals(PageGroup.class)) {
            return PageGroupRealmProxy.i();
        } else if (clazz.equals(Country.class)) {
            return CountryRealmProxy.c();
        } else if (clazz.equals(Transaction.class)) {
            return TransactionRealmProxy.n();
        } else if (clazz.equals(AssetView.class)) {
            return AssetViewRealmProxy.l();
        } else if (clazz.equals(AppConfiguration.class)) {
            return AppConfigurationRealmProxy.d();
        } else if (clazz.equals(PublishersMessagesMetadata.class)) {
            return PublishersMessagesMetadataRealmProxy.A();
        } else if (clazz.equals(Asset.class)) {
            return AssetRealmProxy.C();
        } else if (clazz.equals(PageItem.class)) {
            return PageItemRealmProxy.i();
        } else if (clazz.equals(User.class)) {
            return UserRealmProxy.D();
        } else if (clazz.equals(UserRelationship.class)) {
            return UserRelationshipRealmProxy.l();
        } else if (clazz.equals(AuthToken.class)) {
            return AuthTokenRealmProxy.h();
        } else if (clazz.equals(Message.class)) {
            return MessageRealmProxy.ae();
        } else if (clazz.equals(Page.class)) {
            return PageRealmProxy.g();
        } else if (clazz.equals(Passport.class)) {
            return PassportRealmProxy.f();
        } else if (clazz.equals(Account.class)) {
            return AccountRealmProxy.A();
        } else {
            throw c(clazz);
        }
    }

    /**
     * Creates a new proxy instance for the class, passing columnInfo to its constructor. Because
     * clazz is typed Class<E>, clazz.cast checks at run time that the new proxy is an instance of
     * E. If it is not, a ClassCastException is raised here instead of at the caller.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E a(Class<E> clazz, ColumnInfo columnInfo) {
        b(clazz);

        if (clazz.equals(Membership.class)) {
            // A fresh proxy is built on every call. Nothing is cached, so two calls with the same
            // arguments return two distinct objects.
            return clazz.cast(new MembershipRealmProxy(columnInfo));
        } else if (clazz.equals(Product.class)) {
            return clazz.cast(new ProductRealmProxy(columnInfo));
        } else if (clazz.equals(TodayViews.class)) {
            return clazz.cast(new TodayViewsRealmProxy(columnInfo));
        } else if (clazz.equals(ViewsCountRealm.class)) {
            return clazz.cast(new ViewsCountRealmRealmProxy(columnInfo));
        } else if (clazz.equals(PageGroup.class)) {
            return clazz.cast(new PageGroupRealmProxy(columnInfo));
        } else if (clazz.equals(Country.class)) {
            return clazz.cast(new CountryRealmProxy(columnInfo));
        } else if (clazz.equals(Transaction.class)) {
            return clazz.cast(new TransactionRealmProxy(columnInfo));
        } else if (clazz.equals(AssetView.class)) {
            return clazz.cast(new AssetViewRealmProxy(columnInfo));
        } else if (clazz.equals(AppConfiguration.class)) {
            return clazz.cast(new AppConfigurationRealmProxy(columnInfo));
        } else if (clazz.equals(PublishersMessagesMetadata.class)) {
            return clazz.cast(new PublishersMessagesMetadataRealmProxy(columnInfo));
        } else if (clazz.equals(Asset.class)) {
            return clazz.cast(new AssetRealmProxy(columnInfo));
        } else if (clazz.equals(PageItem.class)) {
            return clazz.cast(new PageItemRealmProxy(columnInfo));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(new UserRealmProxy(columnInfo));
        } else if (clazz.equals(UserRelationship.class)) {
            return clazz.cast(new UserRelationshipRealmProxy(columnInfo));
        } else if (clazz.equals(AuthToken.class)) {
            return clazz.cast(new AuthTokenRealmProxy(columnInfo));
        } else if (clazz.equals(Message.class)) {
            return clazz.cast(new MessageRealmProxy(columnInfo));
        } else if (clazz.equals(Page.class)) {
            return clazz.cast(new PageRealmProxy(columnInfo));
        } else if (clazz.equals(Passport.class)) {
            return clazz.cast(new PassportRealmProxy(columnInfo));
        } else if (clazz.equals(Account.class)) {
            return clazz.cast(new AccountRealmProxy(columnInfo));
        } else {
            throw c(clazz);
        }
    }

    /**
     * Returns the shared unmodifiable set itself, not a copy. It is the same object on every call,
     * and it always holds exactly the nineteen classes added in the static block.
     */
    @Override
    public Set<Class<? extends RealmModel>> a() {
        return MODEL_CLASSES;
    }

    /**
     * Passes an object, the update flag and the identity cache to the matching proxy's static a.
     * The result is returned as E. No b(clazz) check runs here; the class comes from the object,
     * so a null obj fails with a NullPointerException at getClass.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E a(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An instance that implements RealmObjectProxy is matched by its direct superclass, and
        // any other instance by its own class. So a plain Country instance matches Country
        // directly, while a proxy instance matches only if its direct superclass is one of the
        // nineteen. The raw Class type makes clazz.cast return Object, which is why the unchecked
        // (E) cast follows on each branch.
        Class clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(Membership.class)) {
            // The downcast to the model type is safe once equals has matched, because obj's class
            // or superclass is exactly that model class. The cache map is passed through
            // unchanged, so the proxy method shares it with the caller.
            return (E) clazz.cast(MembershipRealmProxy.a(realm, (Membership) obj, update, cache));
        } else if (clazz.equals(Product.class)) {
            return (E) clazz.cast(ProductRealmProxy.a(realm, (Product) obj, update, cache));
        } else if (clazz.equals(TodayViews.class)) {
            return (E) clazz.cast(TodayViewsRealmProxy.a(realm, (TodayViews) obj, update, cache));
        } else if (clazz.equals(ViewsCountRealm.class)) {
            return (E) clazz.cast(ViewsCountRealmRealmProxy.a(realm, (ViewsCountRealm) obj, update, cache));
        } else if (clazz.equals(PageGroup.class)) {
            return (E) clazz.cast(PageGroupRealmProxy.a(realm, (PageGroup) obj, update, cache));
        } else if (clazz.equals(Country.class)) {
            return (E) clazz.cast(CountryRealmProxy.a(realm, (Country) obj, update, cache));
        } else if (clazz.equals(Transaction.class)) {
            return (E) clazz.cast(TransactionRealmProxy.a(realm, (Transaction) obj, update, cache));
        } else if (clazz.equals(AssetView.class)) {
            return (E) clazz.cast(AssetViewRealmProxy.a(realm, (AssetView) obj, update, cache));
        } else if (clazz.equals(AppConfiguration.class)) {
            return (E) clazz.cast(AppConfigurationRealmProxy.a(realm, (AppConfiguration) obj, update, cache));
        } else if (clazz.equals(PublishersMessagesMetadata.class)) {
            return (E) clazz.cast(PublishersMessagesMetadataRealmProxy.a(realm, (PublishersMessagesMetadata) obj, update, cache));
        } else if (clazz.equals(Asset.class)) {
            return (E) clazz.cast(AssetRealmProxy.a(realm, (Asset) obj, update, cache));
        } else if (clazz.equals(PageItem.class)) {
            return (E) clazz.cast(PageItemRealmProxy.a(realm, (PageItem) obj, update, cache));
        } else if (clazz.equals(User.class)) {
            return (E) clazz.cast(UserRealmProxy.a(realm, (User) obj, update, cache));
        } else if (clazz.equals(UserRelationship.class)) {
            return (E) clazz.cast(UserRelationshipRealmProxy.a(realm, (UserRelationship) obj, update, cache));
        } else if (clazz.equals(AuthToken.class)) {
            return (E) clazz.cast(AuthTokenRealmProxy.a(realm, (AuthToken) obj, update, cache));
        } else if (clazz.equals(Message.class)) {
            return (E) clazz.cast(MessageRealmProxy.a(realm, (Message) obj, update, cache));
        } else if (clazz.equals(Page.class)) {
            return (E) clazz.cast(PageRealmProxy.a(realm, (Page) obj, update, cache));
        } else if (clazz.equals(Passport.class)) {
            return (E) clazz.cast(PassportRealmProxy.a(realm, (Passport) obj, update, cache));
        } else if (clazz.equals(Account.class)) {
            return (E) clazz.cast(AccountRealmProxy.a(realm, (Account) obj, update, cache));
        } else {
            throw c(clazz);
        }
    }

    /**
     * Hands realmObject, maxDepth and the cache to the proxy's static a, with a starting depth of
     * 0 added by this method. The top-level object is therefore always passed at depth 0, whatever
     * maxDepth is. With maxDepth 0, for example, the proxy receives depth 0 and limit 0.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E a(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Unlike the method above, this always takes the superclass and never checks for
        // RealmObjectProxy. An instance is matched only by its superclass, and one whose
        // superclass is not among the nineteen model classes reaches the throw.
        Class clazz = realmObject.getClass().getSuperclass();

        if (clazz.equals(Membership.class)) {
            // The literal 0 is the starting depth given to the proxy. Callers of this method
            // cannot choose a different start; they set only maxDepth.
            return (E) clazz.cast(MembershipRealmProxy.a((Membership) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Product.class)) {
            return (E) clazz.cast(ProductRealmProxy.a((Product) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TodayViews.class)) {
            return (E) clazz.cast(TodayViewsRealmProxy.a((TodayViews) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ViewsCountRealm.class)) {
            return (E) clazz.cast(ViewsCountRealmRealmProxy.a((ViewsCountRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PageGroup.class)) {
            return (E) clazz.cast(PageGroupRealmProxy.a((PageGroup) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Country.class)) {
            return (E) clazz.cast(CountryRealmProxy.a((Country) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Transaction.class)) {
            return (E) clazz.cast(TransactionRealmProxy.a((Transaction) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AssetView.class)) {
            return (E) clazz.cast(AssetViewRealmProxy.a((AssetView) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AppConfiguration.class)) {
            return (E) clazz.cast(AppConfigurationRealmProxy.a((AppConfiguration) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PublishersMessagesMetadata.class)) {
            return (E) clazz.cast(PublishersMessagesMetadataRealmProxy.a((PublishersMessagesMetadata) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Asset.class)) {
            return (E) clazz.cast(AssetRealmProxy.a((Asset) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PageItem.class)) {
            return (E) clazz.cast(PageItemRealmProxy.a((PageItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(User.class)) {
            return (E) clazz.cast(UserRealmProxy.a((User) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserRelationship.class)) {
            return (E) clazz.cast(UserRelationshipRealmProxy.a((UserRelationship) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AuthToken.class)) {
            return (E) clazz.cast(AuthTokenRealmProxy.a((AuthToken) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Message.class)) {
            return (E) clazz.cast(MessageRealmProxy.a((Message) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Page.class)) {
            return (E) clazz.cast(PageRealmProxy.a((Page) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Passport.class)) {
            return (E) clazz.cast(PassportRealmProxy.a((Passport) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Account.class)) {
            return (E) clazz.cast(AccountRealmProxy.a((Account) realmObject, 0, maxDepth, cache));
        } else {
            throw c(clazz);
        }
    }

    /**
     * Always returns true, whatever the state, and reads no fields.
     */
    @Override
    public boolean b() {
        return true;
    }
}
