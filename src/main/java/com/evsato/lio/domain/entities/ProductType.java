/*
 * Product kinds, resolved by exact name from Product's stored type.
 */
package com.evsato.lio.domain.entities;

public enum ProductType {
    consumable, membership
}
