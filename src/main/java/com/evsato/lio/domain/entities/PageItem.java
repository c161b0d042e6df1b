/*
 * Has one link field for each kind of listed object, namely user, message, transaction and
 * publisher message metadata, plus a back link to the Page holding the entry. Fields that are
 * never set stay null, so a reader has to use the link that matches the list the entry came from.
 */
package com.evsato.lio.domain.entities;

import io.realm.RealmObject;

/**
 * One entry of a stored page; it links to whichever object the list holds.
 */
public class PageItem extends RealmObject {

    private Page page;
    private User user;
    private Message message;
    private Transaction transaction;
    private PublishersMessagesMetadata messagesMetadata;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

    public void setMessagesMetadata(PublishersMessagesMetadata messagesMetadata) {
        this.messagesMetadata = messagesMetadata;
    }
}
