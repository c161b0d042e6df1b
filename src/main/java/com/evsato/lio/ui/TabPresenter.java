/*
 * Fetches the unread broadcast and direct counts and passes them to the tab bar.
 * loadUnreadCounters replaces any earlier subscription, and unregister ends it before leaving the
 * event bus, so counts arriving after the screen stops are dropped.
 */
package com.evsato.lio.ui;

import com.evsato.lio.refactor.domain.models.UnreadCounters;
import com.evsato.lio.refactor.domain.usecases.messages.ObtainUnreadCounters;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;

/**
 * Keeps the unread counts on the inbox tabs.
 */
public class TabPresenter extends BasePresenter<TabView> {

    private final ObtainUnreadCounters obtainUnreadCounters;
    private Disposable countersSubscription;

    public TabPresenter(TabView view, EventBus eventBus, ObtainUnreadCounters obtainUnreadCounters) {
        super(view, eventBus);
        this.obtainUnreadCounters = obtainUnreadCounters;
    }

    public void loadUnreadCounters() {
        // Disposing first means a repeated call, one per onStart, never leaves two subscriptions
        // writing to the same tabs.
        dispose();
        countersSubscription = obtainUnreadCounters.getUnreadCounters()
                .subscribe(this::showCounters);
    }

    @Override
    public void unregister() {
        dispose();
        super.unregister();
    }

    private void showCounters(UnreadCounters counters) {
        view.showUnreadCounters(counters.getPrimary(), counters.getSecondary());
    }

    private void dispose() {
        if (countersSubscription != null) {
            countersSubscription.dispose();
            countersSubscription = null;
        }
    }
}
