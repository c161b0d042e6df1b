/*
 * Gson-mapped error body whose JSON "detail" field is read through getDetail.
 */
package com.evsato.lio.net;

import com.google.gson.annotations.SerializedName;

public class ApiError {
    @SerializedName("detail")
    private String detail;

    public String getDetail() {
        return detail;
    }
}
