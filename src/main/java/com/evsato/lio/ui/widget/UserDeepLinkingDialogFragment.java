/*
 * Shows a user's profile as a dialog without a title, opened from a deep link, and acts as the
 * view that UserProfileDeepLinkingPresenter drives. newInstance packs the logged-in flag, username
 * and action into arguments. onViewCreated binds the views, reads the arguments back, and asks the
 * presenter to handle the action and load the user, or closes the dialog when there are no
 * arguments. The presenter then calls the show and hide methods to fill in the texts, image and
 * counts, and to set the action button's label, enabled state and click handler. Every dismissal
 * passes through onDismiss, which reports a "close" event.
 */
package com.evsato.lio.ui.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evsato.lio.R;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BaseDialogFragment;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.deeplinking.UserProfileDeepLinkingPresenter;
import com.evsato.lio.ui.deeplinking.UserProfileDeepLinkingView;

public class UserDeepLinkingDialogFragment extends BaseDialogFragment implements UserProfileDeepLinkingView {
    public static final String TAG = UserDeepLinkingDialogFragment.class.getSimpleName();
    /**
     * Keys are prefixed with the class name so they stay distinct within the arguments Bundle.
     */
    private static final String KEY_LOGGED_IN = "UserDeepLinkingDialogFragment.KEY_LOGGED_IN";
    private static final String KEY_USERNAME = "UserDeepLinkingDialogFragment.KEY_USERNAME";
    private static final String KEY_ACTION = "UserDeepLinkingDialogFragment.KEY_ACTION";
    @Inject
    UserProfileDeepLinkingPresenter presenter;
    @BindView(R.id.simple_draweeView_user)
    SimpleDraweeView userImageIV;
    @BindView(R.id.text_view_username)
    TextView userNameTV;
    @BindView(R.id.description)
    TextView descriptionTV;
    @BindView(R.id.following_count)
    TextView followingCountTV;
    @BindView(R.id.followers_count)
    TextView followersCountTV;
    @BindView(R.id.action_btn)
    AppCompatButton actionButtonTV;
    @BindView(R.id.close_btn)
    ImageView closeBtn;
    @BindView(R.id.loader)
    ProgressBar progressBar;
    /**
     * Filled from the arguments; isFollowing returns this flag to the presenter.
     */
    private boolean loggedIn = false;
    /**
     * Set from the arguments and sent with the close and login events; it stays null when there
     * are no arguments.
     */
    String username;


    @OnClick(R.id.close_btn)
    public void onClose() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The presenter must already be injected here, since each dismissal path (close button,
        // user not found, login button) reaches this call.
        super.onDismiss(dialog);
        presenter.postSuccess("close", username, "view");
    }

    /**
     * Values go into arguments rather than fields so the framework can restore them when it
     * recreates the fragment.
     */
    public static UserDeepLinkingDialogFragment newInstance(boolean loggedIn, String username, String action) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_LOGGED_IN, loggedIn);
        args.putString(KEY_USERNAME, username);
        args.putString(KEY_ACTION, action);
        UserDeepLinkingDialogFragment fragment = new UserDeepLinkingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectDependencies(UIComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_deep_linking;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog =  super.onCreateDialog(savedInstanceState);
        // requestFeature must run before any content is added to the window, which is why it
        // happens right after the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound before the presenter calls because the show methods write to the bound
        // fields.
        ButterKnife.bind(this, view);
        if(getArguments() != null) {
            Bundle args = getArguments();
            loggedIn = args.getBoolean(KEY_LOGGED_IN, false);
            username = args.getString(KEY_USERNAME);
            // getString returns null for a missing key, so handleAction may receive a null action;
            // it runs before loadUser starts.
            presenter.handleAction(username, args.getString(KEY_ACTION));
            presenter.loadUser(username);

            return;
        }
        // With no arguments there is no username to load, so the dialog closes, and onDismiss
        // reports "close" with a null username.
        showUserNotFound();
    }

    @Override
    public void showError(int stringId, Object... args) {
        // Formats the resource string with args and then uses the same toast path as plain
        // messages.
        showError(getString(stringId, args));
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean isFollowing() {
        // This returns the logged-in flag from the arguments, not a follow state loaded for the
        // user.
        return loggedIn;
    }

    @Override
    public void showUsernameForFollow(String userName) {
        // The name is formatted into a prefixed resource string, whereas showUsername sets it
        // unchanged.
        this.userNameTV.setText(getString(R.string.title_user_name_prefix, userName));
    }

    @Override
    public void showUsername(String userName) {
        this.userNameTV.setText(userName);
    }

    @Override
    public void showBio(String bio) {
        descriptionTV.setText(bio);
    }

    @Override
    public void showProfileImage(String uri) {
        userImageIV.setImageURI(uri);
    }

    @Override
    public void showSubscribersCount(String subscribersCount) {
        followersCountTV.setText(subscribersCount);
    }

    @Override
    public void showSubscriptionsCount(String subscriptionsCount) {
        followingCountTV.setText(subscriptionsCount);
    }

    @Override
    public void showFollowLoading() {
        // This toggles the close button's visibility; hideFollowLoading hides it again.
        closeBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFollowLoading() {
        closeBtn.setVisibility(View.GONE);
    }

    @Override
    public void hideSubscribedIcon() {
        // Replaces any earlier handler, such as the login handler from showSubscribeButton, so
        // that a click follows the user.
        actionButtonTV.setOnClickListener(null);
        actionButtonTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.follow();
            }
        });
    }

    @Override
    public void showSubscribeButton() {
        actionButtonTV.setOnClickListener(null);
        actionButtonTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login event goes out first; dismiss then triggers onDismiss, which also
                // reports "close".
                presenter.postSuccess("login", username, "view");
                dismiss();
            }
        });
    }

    @Override
    public void showSubscribedIcon() {
        // Only the label changes here; the click handler stays whatever was set last.
        actionButtonTV.setText(getString(R.string.title_following));
    }

    @Override
    public void showFollowSuccess() {
        actionButtonTV.setText(getString(R.string.title_follow));
    }

    @Override
    public void showUserNotFound() {
        dismiss();
    }

    @Override
    public boolean isViewAttached() {
        // isAdded is true only while the fragment is attached, so the presenter can skip updates
        // after the dialog is gone.
        return isAdded();
    }

    @Override
    public void showFollowingState() {
        // The button stays disabled, blocking repeat clicks, until hideFollowingState enables it
        // again.
        actionButtonTV.setEnabled(false);
    }

    @Override
    public void hideFollowingState() {
        actionButtonTV.setEnabled(true);
    }
}
