/*
 * Wraps a list of SendView under the key "views". With no constructor, the list is null until
 * setViews is called.
 */
package com.evsato.lio.net.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendViewsRequest {

    @SerializedName("views")
    private List<SendView> views;

    public List<SendView> getViews() {
        return views;
    }

    public void setViews(List<SendView> views) {
        this.views = views;
    }

}
