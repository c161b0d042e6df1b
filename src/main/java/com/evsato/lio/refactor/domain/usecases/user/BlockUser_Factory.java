/*
 * Dagger factory that builds a new BlockUser on each get() from the UserRepository the provider
 * returns then; create wraps the constructor.
 */
package com.evsato.lio.refactor.domain.usecases.user;

import com.evsato.lio.repository.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlockUser_Factory implements Factory<BlockUser> {
  private final Provider<UserRepository> userRepositoryProvider;

  public BlockUser_Factory(Provider<UserRepository> userRepositoryProvider) {
    // Only checked with Java assertions enabled; otherwise a null provider fails on get().
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public BlockUser get() {
    return new BlockUser(userRepositoryProvider.get());
  }

  public static Factory<BlockUser> create(Provider<UserRepository> userRepositoryProvider) {
    return new BlockUser_Factory(userRepositoryProvider);
  }
}
