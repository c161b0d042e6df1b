/*
 * Loads transaction pages for the history screen. getPages returns the repository's live Realm
 * results and, unless a fetch is pending, refreshes them and starts the first page. loadNextPage
 * starts further fetches, guarded by the loading flag. GetTransactionsJob events end each fetch as
 * data loaded, no transactions or no more pages, and each one updates the view.
 */
package com.evsato.lio.ui.settings.transaction;

import com.evsato.lio.R;
import com.evsato.lio.domain.entities.PageItem;
import com.evsato.lio.repository.transaction.GetTransactionsJob;
import com.evsato.lio.repository.transaction.TransactionRepository;
import com.evsato.lio.ui.BasePresenter;

import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransactionHistoryPresenter extends BasePresenter<TransactionHistoryView> {

    /**
     * True from the moment loadNextPage starts a fetch until onGetTransactionsFinished or
     * onNoTransactions clears it; while it is true, getPages and loadNextPage start nothing.
     */
    protected boolean loading = false;
    private TransactionRepository transactionRepository;
    private RealmResults<PageItem> pages;

    public TransactionHistoryPresenter(TransactionHistoryView view,
                                       EventBus eventBus,
                                       TransactionRepository transactionRepository) {
        super(view, eventBus);
        this.transactionRepository = transactionRepository;
    }

    public RealmResults<PageItem> getPages() {

        pages = transactionRepository.getTransactions();

        if (!loading) {

            transactionRepository.refreshTransactions();

            // The progress indicator appears only when nothing is cached, so cached rows show
            // without waiting.
            if(pages.size() <= 0) {
                view.showProgress();
            }

            loadNextPage();
        }

        return pages;
    }

    public void loadNextPage() {
        if (!loading) {
            loading = true;

            // A true return from fetchTransactions(false) ends infinite scrolling at once; the
            // meaning of the argument and the result is decided by the repository.
            if (transactionRepository.fetchTransactions(false)) {
                view.disableInfiniteScroll();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoMorePages(GetTransactionsJob.NoMorePagesEvent event) {
        // Only a successful event stops infinite scrolling.
        if (event.getSuccessful()) {
            view.disableInfiniteScroll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTransactionsFinished(GetTransactionsJob.FinishedEvent event) {

        view.hideProgress();
        // The empty state is hidden on every finish, failures included, before onDataLoaded
        // redraws the list.
        view.hideEmptyState();

        if (!event.getSuccessful()) {
            view.showError(R.string.generic_error);
        }
        view.onDataLoaded();
        // Clearing loading lets loadNextPage start another fetch, after a failed one too.
        loading = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoTransactions(GetTransactionsJob.NoTransactionsEvent event) {
        view.hideProgress();
        view.showEmptyState();
        // Clearing loading here too lets a later fetch start after an empty result.
        loading = false;
    }
}
