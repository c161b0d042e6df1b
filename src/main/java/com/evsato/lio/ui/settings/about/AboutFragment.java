/*
 * Shows an About screen with the app's version name, and reveals an id given at creation when the
 * logo is long-pressed. It has no presenter and injects nothing.
 */
package com.evsato.lio.ui.settings.about;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.evsato.lio.R;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BaseFragment;
import com.evsato.lio.ui.BasePresenter;

public class AboutFragment extends BaseFragment {

    public static final String CLASS_NAME = AboutFragment.class.getCanonicalName();

    /**
     * The id is stored under "ABOUT_ID" in the arguments Bundle, so it survives re-creation of the
     * fragment; logoLongClicked reads it back.
     */
    public static AboutFragment newInstance(String id) {

        AboutFragment fragment = new AboutFragment();

        Bundle arguments = new Bundle();
        arguments.putString("ABOUT_ID", id);
        fragment.setArguments(arguments);

        return fragment;
    }

    @BindView(R.id.about_version)
    TextView version;

    @BindView(R.id.about_client_id)
    TextView idClient;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // Reads the version name of the app's own package. NameNotFoundException is only
            // printed, which leaves the version text unset.
            final PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            final String aVersion = packageInfo.versionName;

            // The version name is the single argument for the about_version_format string.
            version.setText(String.format(getString(R.string.about_version_format), aVersion));

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void configureActionBar(ActionBar actionBar) {
        actionBar.setTitle(getString(R.string.about_title));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    @Override
    protected void injectDependencies(UIComponent component) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_about;
    }

    @Override
    protected BasePresenter getPresenter() {
        // Null, because this screen has no presenter.
        return null;
    }

    @OnLongClick(R.id.about_logo)
    public boolean logoLongClicked() {

        idClient.setVisibility(View.VISIBLE);
        // Falls back to an empty string when no id was supplied; the id view only becomes visible
        // on this long press.
        idClient.setText(getArguments().getString("ABOUT_ID",""));

        return true;
    }

}
