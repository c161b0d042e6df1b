/*
 * Gson decodes the product list into this class from "_embedded.items". It has no page counts, and
 * getEmbedded() or its list is null when that key is missing.
 */
package com.evsato.lio.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The product catalogue under "_embedded.items".
 */
public class ProductsResponse {

    @SerializedName("_embedded")
    private Embedded mEmbedded;

    public Embedded getEmbedded() {
        return mEmbedded;
    }

    public static class Embedded {
        @SerializedName("items")
        private List<ProductResponse> mProducts;

        public List<ProductResponse> getProducts() {
            return mProducts;
        }
    }
}
