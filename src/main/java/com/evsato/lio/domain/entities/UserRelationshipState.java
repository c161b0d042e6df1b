package com.evsato.lio.domain.entities;

/**
 * Relationship states; UserRelationship upper-cases its stored string to match these names.
 */
public enum UserRelationshipState {
    NONE,
    PENDING,
    ACTIVE,
    BLOCKED,
    STOPPED,
    INACTIVE
}
