/*
 * Holds a product's sku, title and current flag for display. This class gives current a setter but
 * no getter.
 */
package com.evsato.lio.ui.subscribe;

public class ProductModel {

    private String sku;

    private String title;

    private boolean current;


    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }
}
