/*
 * Shows the screen used when there are no recommendations, with a button that opens the search
 * screen. On each resume it asks its injected presenter to handle a pending deep link. The
 * presenter calls back either showMessage, which opens a user deep-linking dialog, or hideMessage,
 * which clears the stored deep link through the presenter.
 */
package com.evsato.lio.ui.discover.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;

import butterknife.OnClick;

import com.evsato.lio.R;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BaseFragment;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.discover.DiscoverNoRecommendationsView;
import com.evsato.lio.ui.widget.UserDeepLinkingDialogFragment;

public class DiscoverUserNoRecommendationsFragment extends BaseFragment implements DiscoverNoRecommendationsView {

  /**
   * Set by the members injector during injectDependencies, and package-private so the injector can
   * assign it.
   */
  DiscoverNoRecommendationsPresenter presenter;

  public DiscoverUserNoRecommendationsFragment() {
  }

  @Override
  protected void configureActionBar(ActionBar actionBar) {
  }

  @Override
  protected void injectDependencies(UIComponent uiComponent) {
    uiComponent.inject(this);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.discover_user_no_recommendations;
  }

  @OnClick
  public void invokeSearch() {
    showFragment(SearchFragment.newInstance(), SearchFragment.TAG);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Checked on every resume, so a deep link stored while the screen was away is shown when the
    // screen returns.
    presenter.handlePendingDeepLink();
  }

  @Override
  protected BasePresenter getPresenter() {
    return presenter;
  }

  @Override
  public void showMessage(String username, String message) {
    UserDeepLinkingDialogFragment dialog = UserDeepLinkingDialogFragment.newInstance(true, username,
        message);
    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
    Fragment prev = getActivity().getSupportFragmentManager()
        .findFragmentByTag(UserDeepLinkingDialogFragment.TAG);
    // The dialog is shown only when no fragment with its tag exists yet, so repeated resumes do
    // not stack duplicate dialogs. Adding the transaction to the back stack lets Back dismiss the
    // dialog.
    if (prev == null) {
      ft.addToBackStack(null);
      dialog.show(ft, UserDeepLinkingDialogFragment.TAG);
    }
  }

  @Override
  public boolean isReady() {
    // isAdded is false once the fragment is detached, which keeps the presenter's event handler
    // from touching a detached screen.
    return isAdded();
  }

  @Override
  public void hideMessage() {
    presenter.clearPreference();
  }
}
