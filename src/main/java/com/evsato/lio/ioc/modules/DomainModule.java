/*
 * Builds the objects of a Realm-backed storage layer. Each create method constructs one DB
 * operations helper, often from other helpers passed in, and createDomainStorage joins them all
 * with a RealmConfiguration and a SharedPreferences into a RealmDomainStorage. The methods hold no
 * state and return new objects, so helpers are shared only when the caller passes the same
 * instance to several methods. The dependency chain runs as follows: message needs the asset and
 * paged data helpers; user also needs passport and message; account and user relationship need
 * user in turn.
 */
package com.evsato.lio.ioc.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.impl.AccountDBOperations;
import com.evsato.lio.domain.impl.AssetDBOperations;
import com.evsato.lio.domain.impl.AssetViewDBOperations;
import com.evsato.lio.domain.impl.AuthTokenDBOperations;
import com.evsato.lio.domain.impl.ConfigDBOperations;
import com.evsato.lio.domain.impl.DBMigration;
import com.evsato.lio.domain.impl.MessageDBOperations;
import com.evsato.lio.domain.impl.MessageDateComparator;
import com.evsato.lio.domain.impl.PagedDataDBOperations;
import com.evsato.lio.domain.impl.PassportDBOperations;
import com.evsato.lio.domain.impl.ProductDBOperations;
import com.evsato.lio.domain.impl.RealmDomainStorage;
import com.evsato.lio.domain.impl.TransactionDBOperations;
import com.evsato.lio.domain.impl.UserDBOperations;
import com.evsato.lio.domain.impl.UserRelationshipDBOperations;

import io.realm.RealmConfiguration;

/**
 * domain dependency module
 */
public class DomainModule {


    AssetViewDBOperations createAssetViewDBOperations() {
        return new AssetViewDBOperations();
    }

    ProductDBOperations createProductDBOperations() {
        return new ProductDBOperations();
    }

    ConfigDBOperations createConfigDBOperations() {
        return new ConfigDBOperations();
    }

    /**
     * Parameters arrive as (paged data, user), but the constructor takes (user, paged data). Keep
     * this swap in mind when changing either signature.
     */
    UserRelationshipDBOperations createUserRelationshipDBOperations(PagedDataDBOperations pagedDataDBOperations, UserDBOperations userDBOperations) {
        return new UserRelationshipDBOperations(userDBOperations, pagedDataDBOperations);
    }

    TransactionDBOperations createTransactionDBOperations(AssetDBOperations assetDBOperations, PagedDataDBOperations pagedDataDBOperations, PassportDBOperations passportDBOperations) {
        return new TransactionDBOperations(assetDBOperations, pagedDataDBOperations, passportDBOperations);
    }

    AccountDBOperations createAccountDBOperations(AssetDBOperations assetDBOperations, UserDBOperations userDBOperations) {
        return new AccountDBOperations(assetDBOperations, userDBOperations);
    }

    /**
     * Needs a MessageDBOperations, so a message helper must exist before a user helper can be
     * built.
     */
    UserDBOperations createUserDBOperations(AssetDBOperations assetDBOperations, PagedDataDBOperations pagedDataDBOperations, PassportDBOperations passportDBOperations, MessageDBOperations messageDBOperations) {
        return new UserDBOperations(assetDBOperations, pagedDataDBOperations, passportDBOperations, messageDBOperations);
    }

    MessageDBOperations createMessageDBOperations(AssetDBOperations assetDBOperations, PagedDataDBOperations pagedDataDBOperations) {
        // The order differs from this method's own: paged data goes first, then asset. A new
        // MessageDateComparator is created on each call, so every MessageDBOperations gets its own
        // comparator.
        return new MessageDBOperations(pagedDataDBOperations, assetDBOperations, new MessageDateComparator());
    }

    PassportDBOperations createPassportDBOperations() {
        return new PassportDBOperations();
    }

    PagedDataDBOperations createPagedDataDBOperations() {
        return new PagedDataDBOperations();
    }

    AssetDBOperations createAssetDBOperations() {
        return new AssetDBOperations();
    }

    /**
     * Public, like createRealmConfiguration and createDomainStorage. The other create methods are
     * package-private, so only classes in this package, such as the factories, can call them.
     */
    public AuthTokenDBOperations createAuthTokenDBOperations() {
        return new AuthTokenDBOperations();
    }

    /**
     * Starts from the overridable builder below, so schema version 6 and DBMigration are applied
     * after anything a subclass sets there. Realm compares this version with the one stored in the
     * file and runs the migration when the file is older. A model change therefore needs both a
     * higher number here and a matching step in DBMigration.
     */
    public RealmConfiguration createRealmConfiguration(Context context, byte[] encryptionKey) {
        return createRealmConfigurationBuilder(context, encryptionKey)
                .schemaVersion(6L)
                .migration(new DBMigration())
                .build();
    }

    /**
     * Protected hook that supplies the base builder with the encryption key already set. Realm
     * checks the key when it is set and requires it to be 64 bytes long.
     */
    protected RealmConfiguration.Builder createRealmConfigurationBuilder(Context context, byte[] encryptionKey) {
        return new RealmConfiguration.Builder(context).encryptionKey(encryptionKey);
    }

    SharedPreferences createCompatTokenSharedPreferences(Context context) {
        // Opens the preferences file named "SharedPreferences" in MODE_PRIVATE, so only this app
        // can read it. Android returns the same object for the same name within a process.
        return context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
    }

    public DomainStorage createDomainStorage(RealmConfiguration realmConfiguration, AuthTokenDBOperations authTokenDBOperations, AccountDBOperations accountDBOperations,
                                             UserDBOperations userDBOperations, AssetDBOperations assetDBOperations, UserRelationshipDBOperations userRelationshipDBOperations,
                                             ConfigDBOperations configDBOperations, MessageDBOperations messageDBOperations, PagedDataDBOperations pagedDataDBOperations,
                                             PassportDBOperations passportDBOperations, TransactionDBOperations transactionDBOperations, ProductDBOperations productDBOperations,
                                             AssetViewDBOperations assetViewDBOperations, SharedPreferences compatTokenSharedPreferences) {
        // Passes all fourteen arguments through in the same order and keeps none of them in the
        // module. Each call creates a new RealmDomainStorage around whatever instances it is
        // given.
        return new RealmDomainStorage(realmConfiguration, authTokenDBOperations, accountDBOperations, userDBOperations, assetDBOperations, userRelationshipDBOperations, configDBOperations,
                messageDBOperations, pagedDataDBOperations, passportDBOperations, transactionDBOperations, productDBOperations, assetViewDBOperations, compatTokenSharedPreferences);
    }
}
