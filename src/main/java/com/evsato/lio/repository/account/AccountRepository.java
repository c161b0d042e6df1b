/*
 * Declares the account operations the app uses: reads served from local storage, plus fetches and
 * updates. Every fetch and setter method returns void, so their outcomes are observed later
 * through the getters or callbacks rather than through return values.
 */
package com.evsato.lio.repository.account;

import android.content.Context;

import com.evsato.lio.domain.entities.Account;
import com.evsato.lio.domain.entities.PageItem;
import com.evsato.lio.repository.viewscount.GetViewsCountJob;

import java.io.File;
import java.util.List;

public interface AccountRepository {
    void refreshAccount();

    AccountModel getAccountModel();

    Account getAccount();

    void fetchViewsCount(GetViewsCountJob.ViewsCountCallback callback);

    void fetchFollowers(boolean forceFetch);

    List<PageItem> getFollowers();

    void fetchFollowing(boolean forceFetch);

    List<PageItem> getFollowing();

    void setPushNotifications(boolean enabled);

    void setVisibility(boolean value);

    void setReplyCost(int value);

    void setBio(String value);

    void associateFcmToken();

    void setPricing(long price, long resubCost, long monthly, long yearly);

    void uploadAvatar(Context context, File file);

    void uploadCover(Context context, File file);

    void uploadWelcomeVideo(Context context, File file);

    void removeWelcomeVideo(String videoId);
}
