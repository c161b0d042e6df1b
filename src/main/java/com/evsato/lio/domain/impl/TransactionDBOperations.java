/*
 * Stores paged transaction lists from server responses in a Realm database. createTransactionPage
 * saves the page record through the paged-data helper, then upserts each transaction and wraps it
 * in a page item linked to that page. saveTransaction looks up a transaction by id and creates it
 * only when missing, so fetching the same data again updates rows instead of duplicating them.
 * Every method writes through the Realm it is given, so callers must already be inside a write
 * transaction.
 */
package com.evsato.lio.domain.impl;

import com.evsato.lio.domain.entities.Page;
import com.evsato.lio.domain.entities.PageItem;
import com.evsato.lio.domain.entities.Transaction;
import com.evsato.lio.net.response.GetTransactionsResponse;
import com.evsato.lio.net.response.TransactionResponse;

import io.realm.Realm;

import java.util.List;

public class TransactionDBOperations {
    private final AssetDBOperations assetOperations;
    private final PagedDataDBOperations pagedDataOperations;
    private final PassportDBOperations passportOperations;

    public TransactionDBOperations(AssetDBOperations assetOperations, PagedDataDBOperations pagedDataOperations, PassportDBOperations passportOperations) {
        this.assetOperations = assetOperations;
        this.pagedDataOperations = pagedDataOperations;
        this.passportOperations = passportOperations;
    }

    /**
     * The page is saved before its items so that each new PageItem can point at it. Items are
     * appended in the order the response lists them.
     */
    public Page createTransactionPage(GetTransactionsResponse transactionsResponse, Realm realm) {
        Page page = pagedDataOperations.savePage(transactionsResponse, realm);

        addTransactionItems(transactionsResponse.getEmbedded().getTransactionResponses(), page, realm);

        return page;
    }

    private void addTransactionItems(List<TransactionResponse> responses,
                                     Page page,
                                     Realm realm){

        // Each response gets a fresh PageItem even if its transaction already exists, so one
        // stored transaction can belong to several pages.
        for (TransactionResponse response : responses) {
            Transaction transaction = saveTransaction(response, realm);
            PageItem pageItem = realm.createObject(PageItem.class);
            pageItem.setTransaction(transaction);
            pageItem.setPage(page);
            page.getItems().add(pageItem);
        }
    }

    /**
     * Upsert keyed by the server id: an existing row is updated in place and a new one is created
     * with that id as its primary value. Every field below is overwritten from the response on
     * each call.
     */
    public Transaction saveTransaction(TransactionResponse response, Realm realm) {
        Transaction transaction = findTransactionById(response.getId(), realm);
        if (transaction == null) {
            transaction = realm.createObject(Transaction.class, response.getId());
        }

        transaction.setTargetId(response.getTargetId());
        transaction.setEventType(response.getEventType());
        transaction.setDescription(response.getDescription());
        transaction.setBonus(response.getBonus());
        transaction.setCredits(response.getCredits());
        transaction.setEarnings(response.getEarnings());
        transaction.setPostBalance(response.getPostBalance());
        transaction.setCreated(response.getCreated());
        transaction.setModified(response.getModified());

        return transaction;
    }

    /**
     * Returns null when no transaction has this id.
     */
    public Transaction findTransactionById(long id, Realm realm) {
        return (Transaction) realm.where(Transaction.class).equalTo("id", id).findFirst();
    }
}
