/*
 * Saves the bio through the account repository and handles the finished patch event on the main
 * thread. saveBio shows progress and disables the view's buttons before the repository call. The
 * event handler hides progress, then shows a generic error on failure or sends the view back on
 * success.
 */
package com.evsato.lio.ui.accountprofile;

import com.evsato.lio.R;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.account.PatchAccountPropertyJob;
import com.evsato.lio.ui.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountEditBioPresenter extends BasePresenter<AccountEditBioView> {

    private AccountRepository repository;

    public AccountEditBioPresenter(AccountEditBioView view, EventBus eventBus, AccountRepository repository) {
        super(view, eventBus);
        this.repository = repository;
    }

    public void saveBio(String bio) {
        view.showProgress();
        view.disableButtons();

        repository.setBio(bio);
    }

    /**
     * Any PatchAccountPropertyJob finished event delivered while this presenter is subscribed
     * arrives here, whichever property was patched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountPatched(PatchAccountPropertyJob.FinishedEvent event) {
        view.hideProgress();

        if (!event.getSuccessful()) {
            view.showError(R.string.generic_error);
            return;
        }

        view.goBack();
    }
}
