/*
 * Shows the membership explanation screen with a toolbar whose back arrow closes it, and two click
 * methods that each open a URL read from a string resource in whatever app handles ACTION_VIEW.
 */
package com.evsato.lio.ui.subscribe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.evsato.lio.R;
import com.evsato.lio.ui.BaseActivity;

/**
 * Explains the membership, with links to the privacy policy and the terms and conditions. Its
 * views are bound by AboutSubscriptionsActivity$$ViewBinder.
 */
public class AboutSubscriptionsActivity extends BaseActivity {

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(R.string.about_subscriptions_title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // The arrow only finishes this activity, returning to the screen that started it.
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about_subscriptions;
    }

    /**
     * If no installed app can handle the ACTION_VIEW intent, startActivity throws
     * ActivityNotFoundException.
     */
    void clickPrivatyPolicity() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.settings_privacy_policy_url))));
    }

    void clickTermsAndConditions() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_terms_conditions))));
    }
}
