/*
 * Fills DirectMessagesListFragment's presenter field from a provider: the constructor keeps the
 * provider, and each injectMembers call asks it for a presenter and assigns it.
 */
package com.evsato.lio.ui.inbox.messages_list.direct;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirectMessagesListFragment_MembersInjector
implements MembersInjector<DirectMessagesListFragment> {
    private final Provider<DirectMessagesListPresenter> presenterProvider;

    public DirectMessagesListFragment_MembersInjector(
    Provider<DirectMessagesListPresenter> presenterProvider) {  
        // The assert only checks when assertions are enabled; otherwise a null provider only fails
        // later at get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DirectMessagesListFragment> create(
            Provider<DirectMessagesListPresenter> presenterProvider) {  
        return new DirectMessagesListFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DirectMessagesListFragment instance) {  
        // A null fragment fails fast with NullPointerException, before the provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

}
