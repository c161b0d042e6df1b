/*
 * Realm record linking users in a relationship, keyed by id, with a note, a state string, two int
 * counters and three User links. getState2 parses the state string into a UserRelationshipState,
 * and descriptive setters such as setSender and setRank delegate to the differently named
 * accessors.
 */
package com.evsato.lio.domain.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Locale;

/**
 * Accessor names do not match the fields. Earnings holds rank, spent holds mutualCount, subscriber
 * is sender, receiver is publisher, membership is owner and name is note. The plain setters route
 * through these.
 */
public class UserRelationship extends RealmObject {

    /**
     * Primary key; set through setId and read by getId.
     */
    @PrimaryKey
    private long id;
    private String note;
    private String state;
    private int rank;
    private int mutualCount;
    private User sender;
    private User publisher;
    /**
     * Reachable only through setMembership and getMembership.
     */
    private User owner;

    /**
     * Upper-cases with Locale.ENGLISH before valueOf, so "active" and "Active" both give ACTIVE;
     * an unknown name throws IllegalArgumentException and a null state throws
     * NullPointerException.
     */
    public UserRelationshipState getState2() {
        return UserRelationshipState.valueOf(getState().toUpperCase(Locale.ENGLISH));
    }

    /**
     * Stores the string as given; case is normalized only when getState2 reads it.
     */
    public void setState2(String state) {
        setState(state);
    }

    public User getSender() {
        return getSubscriber();
    }

    public void setSender(User sender) {
        setSubscriber(sender);
    }

    public User getReceiver() {
        return getPublisher();
    }

    public void setReceiver(User receiver) {
        setPublisher(receiver);
    }

    public void setRank(int rank) {
        setEarnings(rank);
    }

    public void setMutualCount(int mutualCount) {
        setSpent(mutualCount);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String note) {
        this.note = note;
    }

    public void setEarnings(int rank) {
        this.rank = rank;
    }

    public void setSubscriber(User sender) {
        this.sender = sender;
    }

    public void setState(String state) {
        this.state = state;
    }

    public long getId() {
        return id;
    }

    public void setSpent(int mutualCount) {
        this.mutualCount = mutualCount;
    }

    public void setPublisher(User receiver) {
        this.publisher = receiver;
    }

    public User getSubscriber() {
        return sender;
    }

    public void setMembership(User owner) {
        this.owner = owner;
    }

    public User getPublisher() {
        return publisher;
    }

    public User getMembership() {
        return owner;
    }

    public String getName() {
        return note;
    }

    public String getState() {
        return state;
    }

    public int getEarnings() {
        return rank;
    }

    public int getSpent() {
        return mutualCount;
    }
}
