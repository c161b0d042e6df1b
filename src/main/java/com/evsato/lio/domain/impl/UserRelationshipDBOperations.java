/*
 * Stores subscriber and subscription lists from server responses as Realm pages of users. Each
 * subscription response is turned into a UserRelationship by first saving its publisher and
 * subscriber through UserDBOperations, then creating or updating the relationship by id. The two
 * page builders differ only in which side of the relationship they list: subscribers pages show
 * the subscriber and subscriptions pages show the publisher. All writes use the given Realm inside
 * the caller's write transaction.
 */
package com.evsato.lio.domain.impl;

import com.evsato.lio.domain.entities.Page;
import com.evsato.lio.domain.entities.PageItem;
import com.evsato.lio.domain.entities.User;
import com.evsato.lio.domain.entities.UserRelationship;
import com.evsato.lio.net.response.GetSubscribersResponse;
import com.evsato.lio.net.response.GetSubscriptionsResponse;
import com.evsato.lio.net.response.SubscriptionResponse;
import com.evsato.lio.net.response.UserResponse;

import io.realm.Realm;

import java.util.List;

public class UserRelationshipDBOperations {
    private final UserDBOperations userOperations;
    private final PagedDataDBOperations pagedDataOperations;

    public UserRelationshipDBOperations(UserDBOperations userOperations, PagedDataDBOperations pagedDataOperations) {
        this.userOperations = userOperations;
        this.pagedDataOperations = pagedDataOperations;
    }

    /**
     * The page is saved first, then one PageItem per relationship is added in response order, each
     * pointing at the subscribing user.
     */
    public Page createSubscribersPage(GetSubscribersResponse subscribersResponse, Realm realm) {
        Page page = pagedDataOperations.savePage(subscribersResponse, realm);

        List<SubscriptionResponse> subscriptionResponses = subscribersResponse.getEmbedded().getSubscriptionResponses();
        for (SubscriptionResponse subscriptionResponse : subscriptionResponses) {
            UserRelationship relationship = saveRelationship(subscriptionResponse, realm);
            PageItem pageItem = realm.createObject(PageItem.class);
            pageItem.setUser(relationship.getSubscriber());
            pageItem.setPage(page);
            page.getItems().add(pageItem);
        }

        return page;
    }

    /**
     * The same flow as createSubscribersPage, but each item points at the publisher, the user
     * being subscribed to.
     */
    public Page createSubscriptionsPage(GetSubscriptionsResponse subscriptionsResponse, Realm realm) {
        Page page = pagedDataOperations.savePage(subscriptionsResponse, realm);

        List<SubscriptionResponse> subscriptionResponses = subscriptionsResponse.getEmbedded().getSubscriptionResponses();
        for (SubscriptionResponse subscriptionResponse : subscriptionResponses) {
            UserRelationship relationship = saveRelationship(subscriptionResponse, realm);
            PageItem pageItem = realm.createObject(PageItem.class);
            pageItem.setUser(relationship.getPublisher());
            pageItem.setPage(page);
            page.getItems().add(pageItem);
        }

        return page;
    }

    /**
     * Both users are saved before the relationship so that it can reference their stored records.
     * saveUser also binds each user's embedded details, which may write further relationships.
     * State, users, earnings and spent are overwritten on every call.
     */
    public UserRelationship saveRelationship(SubscriptionResponse subscriptionResponse, Realm realm) {
        UserResponse publisherResponse = subscriptionResponse.getEmbedded().getPublisher();
        User publisher = userOperations.saveUser(publisherResponse, realm);

        UserResponse subscriberResponse = subscriptionResponse.getEmbedded().getSubscriber();
        User subscriber = userOperations.saveUser(subscriberResponse, realm);

        UserRelationship relationship = findRelationshipById(subscriptionResponse.getId(), realm);
        if (relationship == null) {
            relationship = realm.createObject(UserRelationship.class, String.valueOf(subscriptionResponse.getId()));
        }

        relationship.setState(subscriptionResponse.getState());
        relationship.setPublisher(publisher);
        relationship.setSubscriber(subscriber);
        relationship.setEarnings(subscriptionResponse.getEarnings());
        relationship.setSpent(subscriptionResponse.getSpent());

        return relationship;
    }

    /**
     * Returns null when no relationship has this id.
     */
    public UserRelationship findRelationshipById(long relationshipId, Realm realm) {
        return (UserRelationship) realm.where(UserRelationship.class).equalTo("id", relationshipId).findFirst();
    }

    /**
     * Queries through the publisher link and returns only the first match, even if several
     * relationships share that publisher.
     */
    public UserRelationship findRelationshipByPublisherId(long publisherId, Realm realm) {
        return (UserRelationship) realm.where(UserRelationship.class).equalTo("publisher.id", publisherId).findFirst();
    }
}
