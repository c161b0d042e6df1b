/*
 * Realm-persisted product record whose public setters forward into a layer of ...Value accessors
 * that read and write the private fields. Several setters store into a field of a different name,
 * so the stored column is set by the forwarding chain, not by the setter's name: setCredits goes
 * through setPrice into price, and setPriceString lands in imageUrl. getType and getPromotion turn
 * the stored strings back into enum constants.
 */
package com.evsato.lio.domain.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Product extends RealmObject {
    /**
     * Primary key for Realm; setIdValue is the only method that writes it.
     */
    @PrimaryKey
    private long id;
    private String name;
    /**
     * Written by both setGoogleId and setDescription through setDescriptionValue, and read back by
     * getDescription and getDescriptionValue.
     */
    private String googleId;
    private String sku;
    private String category;
    private long price;
    private String currency;
    private long stock;
    /**
     * Holds a ProductType constant name that getType parses with valueOf.
     */
    private String type;
    /**
     * Holds a ProductPromotion constant name; null or an empty string means no promotion.
     */
    private String promotionName;
    private Date createdAt;
    private Date updatedAt;
    /**
     * Also receives the value passed to setPriceString.
     */
    private String imageUrl;
    private String externalId;
    private boolean active;

    /**
     * Writes the name field, the same one setName writes, so whichever of the two runs last
     * decides the stored name.
     */
    public void setAppleId(String appleId) {
        setNameValue(appleId);
    }

    public void setGoogleId(String googleId) {
        setDescriptionValue(googleId);
    }

    /**
     * Credits are kept in price, so getPriceValue returns them.
     */
    public void setCredits(long credits) {
        setPrice(credits);
    }

    public void setCreditsUSD(String creditsUSD) {
        setCurrency(creditsUSD);
    }

    /**
     * Bonus credits are kept in stock, so getStock returns them.
     */
    public void setBonusCredits(long bonusCredits) {
        setStock(bonusCredits);
    }

    /**
     * Stores the raw string without checking it; a value that is not a ProductType constant name
     * is accepted here but makes getType throw later.
     */
    public void setType(String type) {
        setTypeName(type);
    }

    public void setPromotion(String promotion) {
        setPromotionName(promotion);
    }

    public void setCreated(Date created) {
        setCreatedAt(created);
    }

    public void setModified(Date modified) {
        setUpdatedAt(modified);
    }

    /**
     * Stores into imageUrl, so getImageUrl returns whatever this method or setImageUrl wrote last.
     */
    public void setPriceString(String priceString) {
        setImageUrl(priceString);
    }

    public void setName(String name) {
        setNameValue(name);
    }

    public void setDescription(String description) {
        setDescriptionValue(description);
    }

    public String getDescription() {
        return getDescriptionValue();
    }

    public void setSku(String sku) {
        setSkuValue(sku);
    }

    public void setCategory(String value) {
        setCategoryValue(value);
    }

    public void setPrice(long price) {
        setPriceValue(price);
    }

    public void setCurrency(String currency) {
        setCurrencyValue(currency);
    }

    public void setStock(long stock) {
        setStockValue(stock);
    }

    public long getStock() {
        return getStockValue();
    }

    /**
     * Enum valueOf needs the exact name: a stored "consumable" yields ProductType.consumable,
     * while "Consumable" throws IllegalArgumentException and a null type throws
     * NullPointerException.
     */
    public ProductType getType() {
        return ProductType.valueOf(getTypeNameValue());
    }

    public void setTypeName(String typeName) {
        setTypeNameValue(typeName);
    }

    /**
     * Returns null when no promotion is stored, so callers must null-check. A non-empty string
     * goes to valueOf, so "best_value" gives ProductPromotion.best_value and any other spelling
     * throws IllegalArgumentException.
     */
    public ProductPromotion getPromotion() {

        return  getPromotionNameValue() == null || getPromotionNameValue().isEmpty()
                ? null
                : ProductPromotion.valueOf(getPromotionNameValue());
    }

    public void setPromotionName(String promotionName) {
        setPromotionNameValue(promotionName);
    }

    public void setCreatedAt(Date createdAt) {
        setCreatedAtValue(createdAt);
    }

    public void setUpdatedAt(Date updatedAt) {
        setUpdatedAtValue(updatedAt);
    }

    public String getSku() {
        return getSkuValue();
    }

    public String getCategory() {
        return getCategoryValue();
    }

    public void setImageUrl(String imageUrl) {
        setImageUrlValue(imageUrl);
    }

    public String getImageUrl() {
        return getImageUrlValue();
    }

    /**
     * The only setter for externalId; getExternalIdValue reads it back.
     */
    public void setExternalId(String externalId) { setExternalIdValue(externalId); }

    /**
     * The only writer of active; isActiveValue reads it.
     */
    public void setActiveValue(boolean active) {
        this.active = active;
    }

    public void setIdValue(long id) {
        this.id = id;
    }

    public void setCreatedAtValue(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setPriceValue(long price) {
        this.price = price;
    }

    public void setUpdatedAtValue(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setStockValue(long stock) {
        this.stock = stock;
    }

    public long getIdValue() {
        return id;
    }

    public String getNameValue() {
        return this.name;
    }

    public String getDescriptionValue() {
        return googleId;
    }

    public void setNameValue(String name) {
        this.name = name;
    }

    public String getSkuValue() {
        return sku;
    }

    public void setDescriptionValue(String description) {
        this.googleId = description;
    }

    public String getCategoryValue() {
        return category;
    }

    public void setSkuValue(String sku) {
        this.sku = sku;
    }

    public long getPriceValue() {
        return price;
    }

    public void setCategoryValue(String value) {
        this.category = value;
    }

    public String getCurrencyValue() {
        return currency;
    }

    public void setCurrencyValue(String currency) {
        this.currency = currency;
    }

    public long getStockValue() {
        return stock;
    }

    public void setTypeNameValue(String typeName) {
        this.type = typeName;
    }

    public String getTypeNameValue() {
        return type;
    }

    public void setPromotionNameValue(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getPromotionNameValue() {
        return promotionName;
    }

    public void setImageUrlValue(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Date getCreatedAtValue() {
        return createdAt;
    }

    public void setExternalIdValue(String externalId) {
        this.externalId = externalId;
    }

    public Date getUpdatedAtValue() {
        return updatedAt;
    }

    public String getImageUrlValue() {
        return imageUrl;
    }

    public String getExternalIdValue() {
        return externalId;
    }

    public boolean isActiveValue() {
        return active;
    }
}
