/*
 * Base fragment for a discover list. Once its view exists, it builds a DiscoverAdapter from the
 * subclass's presenter, whose loadResults supplies the Realm results and records the gender filter
 * it used. The presenter calls back through DiscoverView to refresh the list, toggle the empty
 * state and open a user profile, while error and progress display is delegated to injected
 * behaviours. On resume, the list is queried again only when the recorded gender filter differs
 * from the current preference.
 */
package com.evsato.lio.ui.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evsato.lio.R;
import com.evsato.lio.domain.entities.User;
import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.ui.BaseFragment;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;
import com.evsato.lio.ui.userprofile.UserFragment;
import com.evsato.lio.ui.widget.LineDividerItemDecoration;
import com.evsato.lio.util.PermissionsUtils;

public abstract class AbstractDiscoverFragment extends BaseFragment
        implements AbstractDiscoverAdapter.OnItemClickListener, DiscoverView {

    public static final String FRAGMENT_TAG = AbstractDiscoverFragment.class.getName();
    /**
     * Injected from outside; it must be set before any error is shown or clearResults runs.
     */
    ShowErrorBehaviour errorBehaviour;
    AppPreferences preferences;
    WaitingBehaviour waitingBehaviour;

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.empty_state) TextView emptyState;

    /**
     * Created in onViewCreated, so onResume and the display methods assume the view already
     * exists.
     */
    private DiscoverAdapter adapter;

    @Override
    protected void configureActionBar(ActionBar supportActionBar) {

    }

    @Override
    public void onItemClick(User user) {
        getPresenter().showUserProfile(user);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LineDividerItemDecoration(getContext()));
        // Runs after the layout manager is set, so the adapter gets its click listener before the
        // recycler creates any holders.
        initAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queries again only when the preference differs from the filter cached by the last
        // loadResults, and calling loadResults updates that cache.
        if (getPresenter().isGenderFilterChanged()) {
            adapter.updateData(getPresenter().loadResults());
        }
    }

    private void initAdapter() {
        FragmentActivity activity = getActivity();
        adapter = new DiscoverAdapter(activity, getPresenter().loadResults(), getPresenter());
        // Must come before setAdapter, because the adapter adds row click handlers only to holders
        // created while a listener exists.
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showError(int resId, Object... arguments) {
        errorBehaviour.showError(resId, arguments);
    }

    @Override
    public void showError(String message) {
        errorBehaviour.showError(message);
    }

    @Override
    public void showProgress() {
        waitingBehaviour.showProgress();
    }

    @Override
    public void hideProgress() {
        waitingBehaviour.hideProgress();
    }

    @Override
    public void showRecommendations() {
        // A full refresh, used both for new data and for changes in follow state.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showUser(User user) {
        showFragment(UserFragment.newInstance(user.getUsername()), UserFragment.canonicalName);
    }

    @Override
    public void showNoRecommendations() {
        emptyState.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRecommendationList() {
        emptyState.setVisibility(View.GONE);
    }

    @Override
    public void clearResults() {
        // Rebinds every row, which resets any follow progress still showing, and then shows the
        // follow-limit message.
        showRecommendations();
        errorBehaviour.showError(R.string.follow_limit_reached);
    }

    protected abstract AbstractDiscoverPresenter getPresenter();

    public void requestLocationPermissions() {
        // Asks for coarse and fine location only on platforms with runtime permissions and only
        // while the permission is denied; the result comes back with request code 1009.
        if (PermissionsUtils.isRuntimePermissionRequired() && PermissionsUtils.isLocationPermissionDenied((Context) getActivity())) {
            requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"}, 1009);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with request code 1121 reloads the account and redraws the list.
        if (requestCode == 1121) {
            getPresenter().refreshAccount();
            showRecommendations();
        }
    }
}
