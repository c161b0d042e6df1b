/*
 * Fills OutboxFragment's presenter and message-behaviour fields from two providers, asking each
 * provider once per injectMembers call.
 */
package com.evsato.lio.ui.inbox.outbox;

import com.evsato.lio.ui.common.behaviours.ShowMessageBehaviour;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutboxFragment_MembersInjector
implements MembersInjector<OutboxFragment> {
    /**
     * Providers are kept rather than instances, so each injection gets whatever the provider
     * returns at that moment.
     */
    private final Provider<OutboxPresenter> presenterProvider;

    private final Provider<ShowMessageBehaviour> showMessageBehaviourProvider;

    public OutboxFragment_MembersInjector(
    Provider<OutboxPresenter> presenterProvider,
    Provider<ShowMessageBehaviour> showMessageBehaviourProvider) {  
        // These asserts only run with assertions enabled; otherwise a null provider fails later at
        // get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert showMessageBehaviourProvider != null;
        this.showMessageBehaviourProvider = showMessageBehaviourProvider;
    }

    public static MembersInjector<OutboxFragment> create(
            Provider<OutboxPresenter> presenterProvider,
            Provider<ShowMessageBehaviour> showMessageBehaviourProvider) {  
        return new OutboxFragment_MembersInjector(presenterProvider, showMessageBehaviourProvider);
    }

    @Override
    public void injectMembers(OutboxFragment instance) {  
        // A null fragment is rejected with NullPointerException before any provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
        instance.showMessageBehaviour = showMessageBehaviourProvider.get();
    }

}
