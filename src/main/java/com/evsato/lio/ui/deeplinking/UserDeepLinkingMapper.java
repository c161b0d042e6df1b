/*
 * Converts a user response into a UserProfileDeepLinkingUI. Identity and counts are copied
 * directly, and optional fields are filled only when the response has them, so the UI object's
 * defaults stay in place otherwise.
 */
package com.evsato.lio.ui.deeplinking;

import android.text.TextUtils;

import com.evsato.lio.net.response.UserDeepLinkingResponse;

public class UserDeepLinkingMapper {

    public UserProfileDeepLinkingUI mapToProfileUi(UserDeepLinkingResponse userResponse) {
        UserProfileDeepLinkingUI ui = new UserProfileDeepLinkingUI();
        ui.setUsername(userResponse.getUsername());
        ui.setUserId(userResponse.getId());

        // An empty or null bio is skipped, which leaves the UI object's empty-string default.
        if (!TextUtils.isEmpty(userResponse.getBio()))
            ui.setBio(userResponse.getBio());

        ui.setSubscribersCount(userResponse.getSubscribersCount());
        ui.setSubscriptionsCount(userResponse.getSubscriptionsCount());

        // Both embedded and its profile asset may be absent; in either case the filename stays
        // null.
        if (userResponse.getEmbedded() != null && userResponse.getEmbedded().getProfileAsset() != null)
            ui.setProfileImageFilename(userResponse.getEmbedded().getProfileAsset().getFilename());

        // Only a true value is written, because false already matches the field's default.
        if (userResponse.isActiveSubscription())
            ui.setActiveSubscription(userResponse.isActiveSubscription());

        return ui;
    }
}
