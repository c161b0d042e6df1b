package com.evsato.lio.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsato.lio.AppApplication;
import com.evsato.lio.ioc.DaggerUIComponent;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ioc.modules.UIModule;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import icepick.Icepick;

/**
 * Base of the app's fragments. onCreateView inflates getLayoutResId(), binds the views, builds the
 * screen's component on the inflated view (the behaviours attach to it), lets the subclass inject
 * itself and set up the action bar, then registers the presenter, before the subclass's
 * onViewCreated first calls it. The presenter is unregistered while the fragment is hidden behind
 * another one and when its view is destroyed.
 */
public abstract class BaseFragment extends Fragment implements IView {

    private Unbinder unbinder;
    private BasePresenter registeredPresenter;

    protected abstract int getLayoutResId();

    /**
     * The presenter that receives this screen's events, or null.
     */
    protected BasePresenter getPresenter() {
        return null;
    }

    protected void injectDependencies(UIComponent component) {
    }

    protected void configureActionBar(ActionBar actionBar) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        injectDependencies(DaggerUIComponent.builder()
                .uIModule(new UIModule(view, this))
                .applicationComponent(((AppApplication) getActivity().getApplication()).getAppComponent())
                .build());
        configureActionBar(((AppCompatActivity) getActivity()).getSupportActionBar());
        registeredPresenter = getPresenter();
        setPresenterRegistered(!isHidden());
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setPresenterRegistered(!hidden);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onDestroyView() {
        setPresenterRegistered(false);
        registeredPresenter = null;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * Also applies to the fragments inside this one (e.g. the pages of a pager), which are not
     * told themselves when this one is hidden.
     */
    private void setPresenterRegistered(boolean registered) {
        if (registeredPresenter != null) {
            if (registered) {
                registeredPresenter.register();
            } else {
                registeredPresenter.unregister();
            }
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof BaseFragment && child.getView() != null && !child.isHidden()) {
                    ((BaseFragment) child).setPresenterRegistered(registered);
                }
            }
        }
    }

    /**
     * Shows the fragment over the screen's top fragment (this one, or the one holding it), which
     * is hidden until back returns to it.
     */
    protected void showFragment(Fragment fragment, String tag) {
        Fragment top = this;
        while (top.getParentFragment() != null) {
            top = top.getParentFragment();
        }
        top.getFragmentManager().beginTransaction()
                .add(top.getId(), fragment, tag)
                .hide(top)
                .addToBackStack(tag)
                .commit();
    }
}
