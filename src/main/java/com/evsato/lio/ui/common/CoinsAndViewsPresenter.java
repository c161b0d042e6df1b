/*
 * Keeps a CoinsView in step with the stored account: loadAccount reads the repository and pushes
 * balance and views, and the two bus handlers call it again on realtime balance updates and on
 * successful account fetches. The handlers need the presenter registered on the EventBus, which
 * CoinsMenuView does while attached.
 */
package com.evsato.lio.ui.common;

import com.evsato.lio.domain.entities.Account;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.account.GetAccountJob;
import com.evsato.lio.services.BalancesUpdateListener;
import com.evsato.lio.ui.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the stored account's balance and views, again whenever the realtime channel reports new
 * balances or the account is fetched.
 */
public class CoinsAndViewsPresenter extends BasePresenter<CoinsView> {

    private final AccountRepository accountRepository;

    public CoinsAndViewsPresenter(CoinsView view, EventBus eventBus, AccountRepository accountRepository) {
        super(view, eventBus);
        this.accountRepository = accountRepository;
    }

    /**
     * Shows nothing while no account is stored.
     */
    public void loadAccount() {
        Account account = accountRepository.getAccount();
        if (account != null) {
            view.showBalance(account.getBalance());
            view.showViews(account.getViewsCount());
        }
    }

    /**
     * Main thread because it touches the view; the event's contents are ignored and the repository
     * is read again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceUpdated(BalancesUpdateListener.BalanceUpdateEvent event) {
        loadAccount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountUpdated(GetAccountJob.FinishedEvent event) {
        // A failed fetch leaves the shown values as they were.
        if (event.getSuccessful()) {
            loadAccount();
        }
    }
}
