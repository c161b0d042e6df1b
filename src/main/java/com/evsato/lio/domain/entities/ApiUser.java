package com.evsato.lio.domain.entities;

/**
 * The signed-in user as reported to crash and performance tools: the server id of the account's
 * user, as text for the tools' API, and the username. Not stored in Realm.
 */
public class ApiUser {

    private final long id;
    private final String username;

    public ApiUser(long id, String username) {
        this.id = id;
        this.username = username;
    }

    public long getId() {
        return id;
    }

    public String getApiId() {
        return String.valueOf(id);
    }

    public String getUsername() {
        return username;
    }
}
