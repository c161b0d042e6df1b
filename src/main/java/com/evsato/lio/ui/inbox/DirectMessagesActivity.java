/*
 * Hosts the direct-message publishers fragment in a coins-and-views activity. It first builds a UI
 * component and injects the activity. Then it adds the fragment under its TAG and drops the
 * reference on destroy.
 */
package com.evsato.lio.ui.inbox;

import android.os.Bundle;

import com.evsato.lio.ioc.DaggerUIComponent;
import com.evsato.lio.ioc.modules.UIModule;
import com.evsato.lio.ui.common.CoinsAndViewsActivity;
import com.evsato.lio.ui.inbox.publishers.direct.DirectPublishersFragment;

public class DirectMessagesActivity extends CoinsAndViewsActivity {

    private DirectPublishersFragment directFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after the base onCreate, because it needs the base's application
        // component and the root content view. It finishes before the fragment is added.
        DaggerUIComponent.builder()
                .uIModule(new UIModule(findViewById(android.R.id.content), this))
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);

        if (directFragment == null) {
            directFragment = (DirectPublishersFragment) addFragment(new DirectPublishersFragment(), DirectPublishersFragment.TAG);
        }
    }

    @Override
    protected void onDestroy() {
        directFragment = null;
        super.onDestroy();
    }
}
