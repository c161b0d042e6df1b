package com.evsato.lio.ui.common;

import com.evsato.lio.domain.entities.Account;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.account.GetAccountJob;
import com.evsato.lio.ui.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows whether the stored account holds a membership, again whenever the account is fetched, and
 * opens the subscribe screen for the account's own user.
 */
public class SubscribeMenuPresenter extends BasePresenter<SubscribeView> {

    private final AccountRepository accountRepository;

    public SubscribeMenuPresenter(SubscribeView view, EventBus eventBus, AccountRepository accountRepository) {
        super(view, eventBus);
        this.accountRepository = accountRepository;
    }

    /**
     * The membership comes only from the account the server sent.
     */
    public void loadMembership() {
        Account account = accountRepository.getAccount();
        if (account != null && account.isPremium()) {
            view.showSubscribed();
        } else {
            view.showSubscribe();
        }
    }

    public void onSubscribeClicked() {
        Account account = accountRepository.getAccount();
        if (account != null && account.getUser() != null) {
            view.openSubscribe(account.getUser().getId(), account.getUsername());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountUpdated(GetAccountJob.FinishedEvent event) {
        if (event.getSuccessful()) {
            loadMembership();
        }
    }
}
