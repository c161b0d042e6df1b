package com.evsato.lio.domain.entities;

/**
 * Kind of media an asset holds; stored on the asset by name.
 */
public enum AssetType {
    IMAGE,
    VIDEO,
    UNKNOWN
}
