package com.evsato.lio.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.evsato.lio.R;
import com.evsato.lio.ioc.DaggerUIComponent;
import com.evsato.lio.ioc.modules.UIModule;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;

/**
 * Base of the main sections (Discover, the inboxes, send, the own profile): their fragment
 * container under the action bar and the tab bar (R.id.tab_tabs), whose tabs move between the
 * sections through the Navigator and show the unread counts of the two inboxes.
 */
public abstract class BaseTabActivity extends BaseActivity implements TabView {

    ShowErrorBehaviour persistentErrorBehaviour;

    TabPresenter tabPresenter;

    Navigator navigator;

    private TabLayout tabs;

    private final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            navigator.navigateTo(BaseTabActivity.this, tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerUIComponent.builder()
                .uIModule(new UIModule(findViewById(android.R.id.content), this))
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        tabs = (TabLayout) findViewById(R.id.tab_tabs);
        tabs.addOnTabSelectedListener(tabListener);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tabs;
    }

    @Override
    protected void onStart() {
        super.onStart();
        tabPresenter.register();
        tabPresenter.loadUnreadCounters();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showOwnSection();
    }

    @Override
    protected void onStop() {
        tabPresenter.unregister();
        super.onStop();
    }

    public void setTabsVisible(boolean visible) {
        tabs.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showUnreadCounters(int primary, int secondary) {
        showCount(Navigator.SECTION_BROADCAST_INBOX, R.string.tab_broadcast_inbox, primary);
        showCount(Navigator.SECTION_DIRECT_INBOX, R.string.tab_direct_inbox, secondary);
    }

    private void showCount(int section, int titleResId, int count) {
        TabLayout.Tab tab = tabs.getTabAt(section);
        if (tab != null) {
            String title = getString(titleResId);
            tab.setText(count > 0 ? getString(R.string.tab_unread_count, title, count) : title);
        }
    }

    /**
     * A section brought back to the front still has the tab selected that left it: its own tab is
     * selected again without navigating.
     */
    private void showOwnSection() {
        TabLayout.Tab tab = tabs.getTabAt(navigator.getSection(this));
        if (tab != null && !tab.isSelected()) {
            tabs.removeOnTabSelectedListener(tabListener);
            tab.select();
            tabs.addOnTabSelectedListener(tabListener);
        }
    }
}
