/*
 * Realm record of one transaction keyed by id, holding a product id, reference, status, three int
 * amounts and three long times. Its descriptive setters forward through the plain setters into the
 * ...Value setters, often landing in a field of another name; for example setCredits fills price
 * and setPostBalance fills expiresAt. Reads go through getStatus, getPrice, getConfirmedAt or the
 * ...Value getters.
 */
package com.evsato.lio.domain.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Transaction extends RealmObject{
    /**
     * Primary key; written only by setIdValue.
     */
    @PrimaryKey
    private long id;
    private long timestamp;
    private long confirmedAt;
    private long expiresAt;

    private String productId;
    private String reference;
    private String status;

    private int price;
    private int points;
    private int quantity;

    /**
     * The target id ends up in productId, readable through getProductIdValue.
     */
    public void setTargetId(String targetId) {
        setProductId(targetId);
    }

    /**
     * The event type ends up in reference, read by getReferenceValue.
     */
    public void setEventType(String eventType) {
        setReference(eventType);
    }

    /**
     * Description and status share one field, so getStatus returns whatever this method or
     * setStatus wrote last.
     */
    public void setDescription(String description) {
        setStatus(description);
    }

    /**
     * The bonus is kept in points; getPointsValue reads it.
     */
    public void setBonus(int bonus) {
        setPoints(bonus);
    }

    /**
     * Credits are kept in price, so getPrice returns them.
     */
    public void setCredits(int credits) {
        setPrice(credits);
    }

    /**
     * Earnings are kept in quantity, read by getQuantityValue.
     */
    public void setEarnings(int earnings) {
        setQuantity(earnings);
    }

    /**
     * The post balance is kept in expiresAt and read back by getExpiresAtValue.
     */
    public void setPostBalance(long postBalance) {
        setExpiresAt(postBalance);
    }

    /**
     * The creation time is kept in confirmedAt, so getConfirmedAt returns it.
     */
    public void setCreated(long created) {
        setConfirmedAt(created);
    }

    /**
     * The modification time is kept in timestamp, read by getTimestampValue.
     */
    public void setModified(long modified) {
        setTimestamp(modified);
    }

    public void setTimestamp(long timestamp) {
        setTimestampValue(timestamp);
    }

    public void setReference(String reference) {
        setReferenceValue(reference);
    }

    public String getStatus() {
        return getStatusValue();
    }

    public void setStatus(String status) {
        setStatusValue(status);
    }

    public void setPoints(int points) {
        setPointsValue(points);
    }

    public void setQuantity(int quantity) {
        setQuantityValue(quantity);
    }

    public void setProductId(String productId) {
        setProductIdValue(productId);
    }

    public int getPrice() {
        return getPriceValue();
    }

    public void setPrice(int price) {
        setPriceValue(price);
    }

    public void setExpiresAt(long expiresAt) {
        setExpiresAtValue(expiresAt);
    }

    public long getConfirmedAt() {
        return getConfirmedAtValue();
    }

    public void setConfirmedAt(long confirmedAt) {
        setConfirmedAtValue(confirmedAt);
    }

    public long getIdValue() {
        return id;
    }

    public void setPointsValue(int points) {
        this.points = points;
    }

    public void setIdValue(long id) {
        this.id = id;
    }

    public void setReferenceValue(String reference) {
        this.reference = reference;
    }

    public long getTimestampValue() {
        return timestamp;
    }

    public void setQuantityValue(int quantity) {
        this.quantity = quantity;
    }

    public void setTimestampValue(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setStatusValue(String status) {
        this.status = status;
    }

    public String getReferenceValue() {
        return reference;
    }

    public void setPriceValue(int price) {
        this.price = price;
    }

    public void setExpiresAtValue(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setProductIdValue(String productId) {
        this.productId = productId;
    }

    public String getStatusValue() {
        return status;
    }

    public void setConfirmedAtValue(long confirmedAt) {
        this.confirmedAt = confirmedAt;
    }

    public int getPointsValue() {
        return points;
    }

    public int getQuantityValue() {
        return quantity;
    }

    public String getProductIdValue() {
        return productId;
    }

    public int getPriceValue() {
        return price;
    }

    public long getExpiresAtValue() {
        return expiresAt;
    }

    public long getConfirmedAtValue() {
        return confirmedAt;
    }
}
