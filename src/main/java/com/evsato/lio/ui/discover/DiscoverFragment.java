/*
 * Discover fragment for the recommendation list. It supplies the layout, lets the DI component
 * inject its presenter and behaviours, and adds a child fragment into the no_recommendations
 * container. Switching between the list state and the empty state also toggles that container's
 * visibility.
 */
package com.evsato.lio.ui.discover;

import android.os.Bundle;
import android.view.View;

import com.evsato.lio.R;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.discover.search.DiscoverUserNoRecommendationsFragment;

public class DiscoverFragment extends AbstractDiscoverFragment {

    /**
     * Set by dependency injection. getPresenter returns it without a null check, so injection must
     * happen before onViewCreated.
     */
    DiscoverPresenter presenter;

    @Override
    protected AbstractDiscoverPresenter getPresenter() {
        return getDiscoverPresenter();
    }

    /**
     * Also holds DiscoverUserNoRecommendationsFragment, whose search shows while the list is empty
     * and which opens a pending deep link's user card whenever Discover resumes.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This check stops a child fragment that was already restored from being added a second
        // time when the view is recreated.
        if (getChildFragmentManager().findFragmentById(R.id.no_recommendations) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.no_recommendations, new DiscoverUserNoRecommendationsFragment())
                    .commit();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void injectDependencies(UIComponent component) {
        component.inject(this);
    }

    @Override
    public void showNoRecommendations() {
        super.showNoRecommendations();
        emptyState.setText(getString(R.string.discover_empty));
        // getView() is non-null only while the view exists, so these methods must be called
        // between onViewCreated and onDestroyView.
        getView().findViewById(R.id.no_recommendations).setVisibility(View.VISIBLE);
    }

    @Override
    public void showRecommendationList() {
        super.showRecommendationList();
        getView().findViewById(R.id.no_recommendations).setVisibility(View.GONE);
    }

    protected DiscoverPresenter getDiscoverPresenter() {
        return presenter;
    }
}
