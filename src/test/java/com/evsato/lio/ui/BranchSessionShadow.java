package com.evsato.lio.ui;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import io.branch.referral.Branch;

/**
 * The host's part for Branch, whose service can't be had here: the session that the splash opens
 * answers, as Branch's service does for a link it made, with the link's referring parameters,
 * here the query of the link that started the activity, and "+clicked_branch_link" telling
 * whether a link started it. Named in src/test/resources/robolectric.properties.
 */
@Implements(Branch.class)
public class BranchSessionShadow {

    @Implementation
    protected boolean initSession(Branch.BranchReferralInitListener callback, Uri data, Activity activity) {
        JSONObject params = new JSONObject();
        try {
            params.put("+clicked_branch_link", data != null);
            if (data != null) {
                for (String name : data.getQueryParameterNames()) {
                    params.put(name, data.getQueryParameter(name));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callback.onInitFinished(params, null);
        return true;
    }
}
