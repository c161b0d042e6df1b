/*
 * Promotion labels matched by exact name against Product's stored promotion string.
 */
package com.evsato.lio.domain.entities;

public enum ProductPromotion {
    best_value, most_popular
}
