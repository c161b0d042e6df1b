package com.evsato.lio.repository.transaction;

import com.evsato.lio.domain.entities.PageItem;

import io.realm.RealmResults;

/**
 * The account's credit movements, loaded page by page (GetTransactionsJob events).
 */
public interface TransactionRepository {

    /**
     * The stored transactions.
     */
    RealmResults<PageItem> getTransactions();

    /**
     * Loads the first page again.
     */
    void refreshTransactions();

    /**
     * Loads the next page (the first one when first is set or nothing is stored). Returns true
     * when the stored pages already reach the last one.
     */
    boolean fetchTransactions(boolean first);
}
