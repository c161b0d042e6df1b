package com.evsato.lio.repository.transaction;

import com.path.android.jobqueue.JobManager;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.entities.PageGroup;
import com.evsato.lio.domain.entities.PageItem;
import com.evsato.lio.repository.JobFactory;

import io.realm.RealmResults;

/**
 * Pages through the transactions the same way DiscoverRepositoryImpl pages the user search: the
 * stored page group tells which page comes next.
 */
public class TransactionRepositoryImpl implements TransactionRepository {

    /**
     * The first-page link the server gives the transaction listing; it keys its page group.
     */
    private static final String TRANSACTIONS_PAGE_GROUP = "/services/transaction-events";

    private final JobManager jobManager;
    private final JobFactory jobFactory;
    private final DomainStorage domainStorage;

    public TransactionRepositoryImpl(JobManager jobManager, JobFactory jobFactory, DomainStorage domainStorage) {
        this.jobManager = jobManager;
        this.jobFactory = jobFactory;
        this.domainStorage = domainStorage;
    }

    @Override
    public RealmResults<PageItem> getTransactions() {
        return domainStorage.queryRecentPageItems();
    }

    @Override
    public void refreshTransactions() {
        jobManager.addJobInBackground(jobFactory.getTransactions(1));
    }

    @Override
    public boolean fetchTransactions(boolean first) {
        PageGroup pageGroup = domainStorage.getPageGroup(TRANSACTIONS_PAGE_GROUP);
        if (pageGroup == null) {
            first = true;
        }

        if (first || !pageGroup.isLastPage()) {
            jobManager.addJobInBackground(jobFactory.getTransactions(first ? 1 : pageGroup.getNextPage()));
        }

        return pageGroup != null && pageGroup.isLastPage();
    }
}
