/*
 * Gson body carrying one boolean, serialized as "blocked" and set once in the constructor.
 */
package com.evsato.lio.net.request;

import com.google.gson.annotations.SerializedName;

public class BlockUserRequest {

    @SerializedName("blocked")
    private boolean mBlocked;

    public BlockUserRequest(final boolean blocked) {
        mBlocked = blocked;
    }

}
