/*
 * Shows another user's profile and forwards user actions to UserPresenter, which drives the screen
 * back through the UserView methods. newInstance puts the username in the arguments; onViewCreated
 * reads it and asks the presenter to load the user, and onResume asks it to refresh the follow,
 * unfollow and subscribe buttons. Each of those buttons has a loading state that blanks its text
 * and shows its own progress bar. The options menu offers an email about the user, opened through
 * a chooser, and a block that asks for confirmation first. The subscribe screen is started for a
 * result, and its outcome goes back to the presenter.
 */
package com.evsato.lio.ui.userprofile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evsato.lio.R;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BaseFragment;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.ShowMessageBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;
import com.evsato.lio.ui.subscribe.SubscribeActivity;

import javax.inject.Inject;

public class UserFragment extends BaseFragment implements UserView {
    public static final String canonicalName = UserFragment.class.getCanonicalName();
    /**
     * Prefixing the key with the class name keeps it distinct from other keys in the same Bundle.
     */
    private static final String KEY_USER_NAME = "UserFragment.KEY_USER_NAME";
    /**
     * These view fields are filled by UserFragment$$ViewBinder and set back to null on unbind, so
     * the view methods below require a live view.
     */
    @BindView(R.id.background_image)
    SimpleDraweeView backgroundImage;
    @BindView(R.id.user_profile_image)
    SimpleDraweeView userImage;
    @BindView(R.id.user_profile_name)
    TextView usernameText;
    @BindView(R.id.user_name)
    TextView usernameIdText;
    @BindView(R.id.user_profile_bio)
    TextView bioText;
    @BindView(R.id.user_fragment_follow)
    Button followButton;
    @BindView(R.id.user_profile_subscribe_button)
    Button subscribeButton;
    @BindView(R.id.user_fragment_unfollow_button_big)
    Button unfollowBigButton;
    @BindView(R.id.user_fragment_button_progress)
    ProgressBar followProgress;
    @BindView(R.id.user_fragment_unfollow_button_progress)
    ProgressBar unfollowProgress;
    @BindView(R.id.user_profile_subscribe_progress)
    ProgressBar subscribeProgress;

    /**
     * UserFragment_MembersInjector assigns these four fields from its providers.
     */
    @Inject
    ShowErrorBehaviour errorBehaviour;
    @Inject
    ShowMessageBehaviour messageBehaviour;
    @Inject
    WaitingBehaviour waitingBehaviour;
    @Inject
    UserPresenter presenter;
    /**
     * Read from the arguments in onViewCreated; sendEmail puts it in the mail subject.
     */
    private String username;
    /**
     * Set by configureActionBar and again in onViewCreated from the activity; setUsername writes
     * the title through it.
     */
    private ActionBar actionBar;

    /**
     * The username travels in the arguments rather than a constructor, so it is restored when the
     * system recreates the fragment.
     */
    public static UserFragment newInstance(String userName) {
        Bundle args = new Bundle();
        args.putString(KEY_USER_NAME, userName);
        UserFragment fragment = new UserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the fragment was created through newInstance, which sets the arguments.
        this.username = getArguments().getString(KEY_USER_NAME);
        // If the user is already cached, loadUser binds it synchronously. setUsername then writes
        // to whatever actionBar configureActionBar stored, because the assignment below has not run yet.
        presenter.loadUser(username);
        // Starts with the subscribe label; refreshButtons switches it through setSubscribed once
        // the user and account are known.
        setSubscribeLabel(false);

        // The cast requires the host activity to be an AppCompatActivity.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
            // The options menu is enabled only when there is an action bar to show it.
            setHasOptionsMenu(true);
        }
    }

    /**
     * true shows the unsubscribe text and false the subscribe text; used for the initial state,
     * setSubscribed and the end of subscribe loading.
     */
    private void setSubscribeLabel(boolean subscribed) {
        if (subscribed) {
            subscribeButton.setText(R.string.user_fragment_unsubscribe_label);
        } else {
            subscribeButton.setText(R.string.user_fragment_subscribe_label);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items already in the menu, so only the dashboard menu's items
        // appear.
        menu.clear();
        inflater.inflate(R.menu.dashboard_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false for unknown items so the framework passes them on to other handlers.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_action_email:
                sendEmail();
                break;
            case R.id.menu_action_block:
                showBlockDialog();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    protected void configureActionBar(ActionBar actionBar) {
        // Stores the bar so setUsername can set its title, then shows it with an up button.
        this.actionBar = actionBar;
        this.actionBar.show();
        this.actionBar.setDisplayHomeAsUpEnabled(true);
        this.actionBar.setHomeButtonEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so returning to the screen, for example from the subscribe screen,
        // shows current follow and subscription state.
        presenter.refreshButtons();
    }

    @OnClick(R.id.user_fragment_follow)
    public void onFollowUserClick() {
        presenter.followUser();
    }

    @OnClick(R.id.user_profile_subscribe_button)
    public void onSubscribeClick() {
        presenter.subscribe();
    }

    @OnClick(R.id.user_fragment_unfollow_button_big)
    public void onUnFollowClick() {
        presenter.unfollowUser();
    }

    @Override
    public void showError() {
        // The only message for the no-argument showError, which the presenter calls when a follow
        // hits the limit.
        errorBehaviour.showError(R.string.error_follow_user_limit_reached);
    }

    @Override
    public void closeOnBlock() {
        Toast.makeText(getContext(), R.string.user_fragment_block_success, Toast.LENGTH_SHORT).show();
        // Leaves the screen through the activity's back handling after the toast.
        getActivity().onBackPressed();
    }

    @Override
    public void setUserImage(String imagePath) {
        // Receives an empty string when the user has no profile image.
        userImage.setImageURI(imagePath);
    }

    @Override
    public void setUsername(String name) {
        // Writes the name both to the action bar title and to the profile text.
        actionBar.setTitle(name);
        usernameText.setText(name);
    }

    @Override
    public void setBio(String bio) {
        bioText.setText(bio);
    }

    @Override
    public void hideSubscribe() {
        // Hides the progress bar too, so no loading indicator remains once the button is gone.
        subscribeButton.setVisibility(View.GONE);
        subscribeProgress.setVisibility(View.GONE);
    }

    @Override
    public void setSubscribed(boolean subscribed) {
        // Ends any subscribe loading indicator before setting the label.
        subscribeProgress.setVisibility(View.GONE);
        setSubscribeLabel(subscribed);
    }

    @Override
    public void setBackgroundImage(String path) {
        backgroundImage.setImageURI(path);
    }

    @Override
    public void hideFollow() {
        followButton.setVisibility(View.GONE);
        followProgress.setVisibility(View.GONE);
    }

    @Override
    public void showFollow() {
        // Leaves followProgress as setFollowLoading last set it.
        followButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void injectDependencies(UIComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showError(int resId, Object... args) {
        errorBehaviour.showError(resId, args);
        // This overload also ends the waiting indicator; the String overload does not.
        hideProgress();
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
    public void startSubscribe(long userId, String name, String profileImage, String coverImage) {
        // Request code 1121 must match the check in onActivityResult, where the result of the
        // subscribe screen arrives.
        startActivityForResult(SubscribeActivity.newIntent(getContext(), userId, name), 1121);
    }

    @Override
    public void showUnfollow() {
        unfollowBigButton.setVisibility(View.VISIBLE);
        unfollowBigButton.setEnabled(true);
    }

    @Override
    public void hideUnfollow() {
        // Hides the unfollow progress together with the button.
        unfollowBigButton.setVisibility(View.GONE);
        unfollowProgress.setVisibility(View.GONE);
    }

    @Override
    public void setFollowLoading(boolean isLoading) {
        if (isLoading) {
            // The text is cleared while the progress bar shows and then set to the follow label,
            // whatever it was before.
            followButton.setText("");
            followProgress.setVisibility(View.VISIBLE);
        } else {
            followButton.setText(R.string.user_fragment_follow_label);
            followProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUnfollowLoading(boolean isLoading) {
        if (isLoading) {
            unfollowBigButton.setText("");
            unfollowProgress.setVisibility(View.VISIBLE);
        } else {
            unfollowBigButton.setText(R.string.user_fragment_unfollow_label);
            unfollowProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSubscribeLoading(boolean isLoading, boolean isSubscribed) {
        if (isLoading) {
            // On finish the label follows isSubscribed instead of a fixed string.
            subscribeButton.setText("");
            subscribeProgress.setVisibility(View.VISIBLE);
        } else {
            setSubscribeLabel(isSubscribed);
            subscribeProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the subscribe screen started in startSubscribe
        if (requestCode == 1121) {
            // Any result other than RESULT_OK, including backing out, counts as cancelled.
            if (resultCode == Activity.RESULT_OK) {
                presenter.onSubscribeSuccess();
            } else {
                presenter.onSubscribeCancelled();
            }
        }
    }

    @Override
    public void setFollowEnabled(boolean enabled) {
        // The presenter disables follow while a follow, unfollow or subscribe action runs and
        // enables it again when that finishes.
        followButton.setEnabled(enabled);
    }

    /**
     * Address, subject, body and default receiver all come from string resources; the subject
     * template is filled with the signed-in account's username and this profile's username.
     */
    private void sendEmail() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(getString(R.string.user_fragment_in_app_content_email_template)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.user_fragment_in_app_content_subject_template,
                presenter.getAccountUsername(), username));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.user_fragment_in_app_content_body_template));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.user_fragment_in_app_content_default_receiver)});
        // The chooser lets the user pick a mail app each time.
        startActivity(Intent.createChooser(intent, getString(R.string.common_send_email_label)));
    }

    private void showBlockDialog() {

        // The user is blocked only on yes; the presenter then shows progress, and closeOnBlock
        // runs if the block succeeds.
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.user_fragment_block_dialog_title))
                .setMessage(getString(R.string.user_fragment_block_dialog_message))
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        presenter.blockUser();
                    }
                })
                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }
}
