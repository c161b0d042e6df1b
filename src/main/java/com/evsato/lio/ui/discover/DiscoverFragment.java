package com.evsato.lio.ui.discover;

import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BasePresenter;

/**
 * Discover list whose presenter comes from dependency injection.
 */
public class DiscoverFragment extends AbstractDiscoverFragment {

    DiscoverPresenter presenter;

    @Override
    protected AbstractDiscoverPresenter getPresenter() {
        return getDiscoverPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return 2130968647;
    }

    @Override
    protected void injectDependencies(UIComponent component) {
        component.inject(this);
    }

    @Override
    public void showNoRecommendations() {
        // super makes the empty view visible; this then sets its text.
        super.showNoRecommendations();
        emptyState.setText(getString(2131230857));
    }

    protected DiscoverPresenter getDiscoverPresenter() {
        return presenter;
    }
}
