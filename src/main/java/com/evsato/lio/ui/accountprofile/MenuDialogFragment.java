/*
 * Shows a two-step photo menu and reports the user's choice to the target fragment. The first step
 * offers profile or background photo. Picking one relabels both rows as camera and gallery and
 * replaces their listeners with ones that capture the chosen target. Each final choice builds an
 * Intent with a "menu_action" extra, plus "menu_target" for camera and gallery. It passes that
 * Intent to the target fragment's onActivityResult with RESULT_OK and the target request code,
 * then dismisses. A target fragment must therefore be set before the dialog is shown.
 */
package com.evsato.lio.ui.accountprofile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.content.res.AppCompatResources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evsato.lio.R;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BaseDialogFragment;
import com.evsato.lio.ui.BasePresenter;

public class MenuDialogFragment extends BaseDialogFragment {

    public static final String TAG = MenuDialogFragment.class.getCanonicalName();

    /**
     * Argument key for the flag that onCreate copies into facebookEnabled.
     */
    private static final String IS_FACEBOOK = "IS_FACEBOOK";


    @BindView(R.id.menu_first_option)
    TextView firstOption;
    @BindView(R.id.menu_facebook_option)
    TextView facebookOption;
    @BindView(R.id.menu_second_option)
    TextView secondOption;
    @BindView(R.id.menu_cancel)
    TextView cancel;

    /**
     * Copied from the arguments in onCreate and read only by updateFacebookVisibility.
     */
    private boolean facebookEnabled;

    @OnClick
    public void onCancelClick() {
        dismiss();
    }

    public static MenuDialogFragment newInstance() {

        MenuDialogFragment dialogFragment = new MenuDialogFragment();


        // Stores false for IS_FACEBOOK; with that value updateFacebookVisibility leaves the
        // facebook row unchanged for both targets.
        Bundle args = new Bundle();
        args.putBoolean(IS_FACEBOOK, false);
        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments to be set, as newInstance does; an absent key reads as false.
        facebookEnabled = getArguments().getBoolean(IS_FACEBOOK);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The facebook icon is applied after the superclass builds the view, and facebookOption
        // must already be bound at that point.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // AppCompatResources is used so vector drawables also load on older platform versions.
        Drawable drawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_facebook_blue);
        facebookOption.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before content is set, so the title is removed right
        // after the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // First step: each row names a photo to change, and its listener moves to the second step
        // with that target string.
        firstOption.setText(getResources().getText(R.string.menu_profile_photo));
        secondOption.setText(getResources().getText(R.string.menu_background_photo));

        firstOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoOptions("profile");
            }
        });

        secondOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoOptions("background");
            }
        });

    }

    @OnClick
    public void onFacebookClick() {
        Intent resultIntent = new Intent();
        // No "menu_target" extra is added; the action name alone identifies this choice.
        resultIntent.putExtra("menu_action", "facebook_background");
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, resultIntent);
        dismiss();
    }

    private void showPhotoOptions(final String target) {

        // The same two TextViews are reused for the second step, so their text and listeners are
        // overwritten and the first-step listeners no longer fire.
        firstOption.setText(getResources().getText(R.string.menu_from_camera));
        secondOption.setText(getResources().getText(R.string.menu_from_gallery));

        updateFacebookVisibility(target);

        firstOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("menu_action", "camera");
                // target is the "profile" or "background" string captured in the first step; the
                // receiver reads it under "menu_target".
                resultIntent.putExtra("menu_target", target);
                // The result goes straight to the target fragment's onActivityResult, and only
                // then does the dialog dismiss, so the receiver handles it before the dialog
                // closes.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, resultIntent);
                dismiss();
            }
        });

        secondOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent resultIntent = new Intent();
                // The gallery choice reports "file" as its action.
                resultIntent.putExtra("menu_action", "file");
                resultIntent.putExtra("menu_target", target);
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, resultIntent);
                dismiss();
            }
        });

    }

    private void updateFacebookVisibility(String target) {
        // Only ever sets VISIBLE; for "background" or a false flag the row keeps whatever
        // visibility it already had.
        if (facebookEnabled && target.equals("profile")) {
            facebookOption.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_menu;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter backs this dialog.
        return null;
    }

    @Override
    protected void injectDependencies(UIComponent UIComponent) {
        UIComponent.inject(this);
    }

}
