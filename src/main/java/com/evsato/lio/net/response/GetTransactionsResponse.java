/*
 * Extends PagedResponse with an _embedded block whose items array Gson reads into a list of
 * TransactionResponse. getEmbedded returns null when _embedded is absent.
 */
package com.evsato.lio.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTransactionsResponse extends PagedResponse {

    @SerializedName("_embedded")
    private Embedded mEmbedded;

    public Embedded getEmbedded() {
        return mEmbedded;
    }


    public static class Embedded {

        @SerializedName("items")
        private List<TransactionResponse> mTransactionResponses;

        public List<TransactionResponse> getTransactionResponses() {
            return mTransactionResponses;
        }

    }

}
