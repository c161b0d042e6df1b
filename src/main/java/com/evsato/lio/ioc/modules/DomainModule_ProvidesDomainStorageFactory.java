/*
 * Supplies a DomainStorage to Dagger by passing a Realm configuration, twelve DB operation objects
 * and a SharedPreferences instance to DomainModule.createDomainStorage. The fourteen dependencies
 * arrive as Providers and are stored at construction, but none is called until get(). Each get()
 * asks every provider for a value in parameter order and passes the values positionally to the
 * module. It then rejects a null result with a NullPointerException. The factory keeps no earlier
 * result, so each get() calls the module again.
 */
package com.evsato.lio.ioc.modules;

import android.content.SharedPreferences;

import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.impl.AccountDBOperations;
import com.evsato.lio.domain.impl.AssetDBOperations;
import com.evsato.lio.domain.impl.AssetViewDBOperations;
import com.evsato.lio.domain.impl.AuthTokenDBOperations;
import com.evsato.lio.domain.impl.ConfigDBOperations;
import com.evsato.lio.domain.impl.MessageDBOperations;
import com.evsato.lio.domain.impl.PagedDataDBOperations;
import com.evsato.lio.domain.impl.PassportDBOperations;
import com.evsato.lio.domain.impl.ProductDBOperations;
import com.evsato.lio.domain.impl.TransactionDBOperations;
import com.evsato.lio.domain.impl.UserDBOperations;
import com.evsato.lio.domain.impl.UserRelationshipDBOperations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so the object graph can obtain a DomainStorage through get(). The
 * public constructor and create() take the same fifteen arguments.
 */
public final class DomainModule_ProvidesDomainStorageFactory implements Factory<DomainStorage> {
  /**
   * Module whose createDomainStorage method does the actual construction; this class only gathers
   * that method's arguments.
   */
  private final DomainModule module;

  /**
   * Supplies the Realm configuration passed as the first argument to createDomainStorage.
   */
  private final Provider<RealmConfiguration> realmConfigurationProvider;

  /**
   * The twelve DB operation providers from here down are each queried once per get(). If any of
   * them builds a new object per call, each DomainStorage receives its own fresh instance of that
   * operation object.
   */
  private final Provider<AuthTokenDBOperations> authTokenDBOperationsProvider;

  private final Provider<AccountDBOperations> accountDBOperationsProvider;

  private final Provider<UserDBOperations> userDBOperationsProvider;

  private final Provider<AssetDBOperations> assetDBOperationsProvider;

  private final Provider<UserRelationshipDBOperations> userRelationshipDBOperationsProvider;

  private final Provider<ConfigDBOperations> configDBOperationsProvider;

  private final Provider<MessageDBOperations> messageDBOperationsProvider;

  private final Provider<PagedDataDBOperations> pagedDataDBOperationsProvider;

  private final Provider<PassportDBOperations> passportDBOperationsProvider;

  private final Provider<TransactionDBOperations> transactionDBOperationsProvider;

  private final Provider<ProductDBOperations> productDBOperationsProvider;

  private final Provider<AssetViewDBOperations> assetViewDBOperationsProvider;

  /**
   * Queried last, after all the DB operation providers.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Stores each provider without calling it, so building this factory touches neither the database
   * nor the preferences; work starts only at get().
   */
  public DomainModule_ProvidesDomainStorageFactory(
      DomainModule module,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<AuthTokenDBOperations> authTokenDBOperationsProvider,
      Provider<AccountDBOperations> accountDBOperationsProvider,
      Provider<UserDBOperations> userDBOperationsProvider,
      Provider<AssetDBOperations> assetDBOperationsProvider,
      Provider<UserRelationshipDBOperations> userRelationshipDBOperationsProvider,
      Provider<ConfigDBOperations> configDBOperationsProvider,
      Provider<MessageDBOperations> messageDBOperationsProvider,
      Provider<PagedDataDBOperations> pagedDataDBOperationsProvider,
      Provider<PassportDBOperations> passportDBOperationsProvider,
      Provider<TransactionDBOperations> transactionDBOperationsProvider,
      Provider<ProductDBOperations> productDBOperationsProvider,
      Provider<AssetViewDBOperations> assetViewDBOperationsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {

    // These null checks run only when the JVM has assertions enabled. Without them, a null
    // provider is stored and fails later with a NullPointerException inside provideDomainStorage.
    assert module != null;
    this.module = module;
    assert realmConfigurationProvider != null;
    this.realmConfigurationProvider = realmConfigurationProvider;
    assert authTokenDBOperationsProvider != null;
    this.authTokenDBOperationsProvider = authTokenDBOperationsProvider;
    assert accountDBOperationsProvider != null;
    this.accountDBOperationsProvider = accountDBOperationsProvider;
    assert userDBOperationsProvider != null;
    this.userDBOperationsProvider = userDBOperationsProvider;
    assert assetDBOperationsProvider != null;
    this.assetDBOperationsProvider = assetDBOperationsProvider;
    assert userRelationshipDBOperationsProvider != null;
    this.userRelationshipDBOperationsProvider = userRelationshipDBOperationsProvider;
    assert configDBOperationsProvider != null;
    this.configDBOperationsProvider = configDBOperationsProvider;
    assert messageDBOperationsProvider != null;
    this.messageDBOperationsProvider = messageDBOperationsProvider;
    assert pagedDataDBOperationsProvider != null;
    this.pagedDataDBOperationsProvider = pagedDataDBOperationsProvider;
    assert passportDBOperationsProvider != null;
    this.passportDBOperationsProvider = passportDBOperationsProvider;
    assert transactionDBOperationsProvider != null;
    this.transactionDBOperationsProvider = transactionDBOperationsProvider;
    assert productDBOperationsProvider != null;
    this.productDBOperationsProvider = productDBOperationsProvider;
    assert assetViewDBOperationsProvider != null;
    this.assetViewDBOperationsProvider = assetViewDBOperationsProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Dagger's entry point; it shares one construction path with direct callers of
   * provideDomainStorage.
   */
  @Override
  public DomainStorage get() {
    return provideDomainStorage();
  }

  /**
   * Takes the same arguments in the same order as the constructor. Every parameter has a distinct
   * type, so a misordered argument fails to compile instead of being wired to the wrong slot.
   */
  public static Factory<DomainStorage> create(
      DomainModule module,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<AuthTokenDBOperations> authTokenDBOperationsProvider,
      Provider<AccountDBOperations> accountDBOperationsProvider,
      Provider<UserDBOperations> userDBOperationsProvider,
      Provider<AssetDBOperations> assetDBOperationsProvider,
      Provider<UserRelationshipDBOperations> userRelationshipDBOperationsProvider,
      Provider<ConfigDBOperations> configDBOperationsProvider,
      Provider<MessageDBOperations> messageDBOperationsProvider,
      Provider<PagedDataDBOperations> pagedDataDBOperationsProvider,
      Provider<PassportDBOperations> passportDBOperationsProvider,
      Provider<TransactionDBOperations> transactionDBOperationsProvider,
      Provider<ProductDBOperations> productDBOperationsProvider,
      Provider<AssetViewDBOperations> assetViewDBOperationsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DomainModule_ProvidesDomainStorageFactory(
        module,
        realmConfigurationProvider,
        authTokenDBOperationsProvider,
        accountDBOperationsProvider,
        userDBOperationsProvider,
        assetDBOperationsProvider,
        userRelationshipDBOperationsProvider,
        configDBOperationsProvider,
        messageDBOperationsProvider,
        pagedDataDBOperationsProvider,
        passportDBOperationsProvider,
        transactionDBOperationsProvider,
        productDBOperationsProvider,
        assetViewDBOperationsProvider,
        sharedPreferencesProvider);
  }

  /**
   * Java evaluates the fourteen get() calls left to right: the Realm configuration is obtained
   * first and SharedPreferences last. A provider that throws stops the call before
   * createDomainStorage runs.
   */
  public DomainStorage provideDomainStorage() {
    // checkNotNull returns the module's value unchanged when it is non-null. Otherwise it throws a
    // NullPointerException carrying the message below, so callers never receive null.
    return Preconditions.checkNotNull(
        module.createDomainStorage(
            realmConfigurationProvider.get(),
            authTokenDBOperationsProvider.get(),
            accountDBOperationsProvider.get(),
            userDBOperationsProvider.get(),
            assetDBOperationsProvider.get(),
            userRelationshipDBOperationsProvider.get(),
            configDBOperationsProvider.get(),
            messageDBOperationsProvider.get(),
            pagedDataDBOperationsProvider.get(),
            passportDBOperationsProvider.get(),
            transactionDBOperationsProvider.get(),
            productDBOperationsProvider.get(),
            assetViewDBOperationsProvider.get(),
            sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
