package com.evsato.lio.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsato.lio.AppApplication;
import com.evsato.lio.ioc.DaggerUIComponent;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ioc.modules.UIModule;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's dialogs, as BaseFragment: inflates and binds getLayoutResId(), injects the
 * subclass with a component built on the dialog's view and keeps its presenter registered while
 * the view exists.
 */
public abstract class BaseDialogFragment extends DialogFragment implements IView {

    private Unbinder unbinder;
    private BasePresenter registeredPresenter;

    protected abstract int getLayoutResId();

    /**
     * The presenter that receives this dialog's events, or null.
     */
    protected BasePresenter getPresenter() {
        return null;
    }

    protected void injectDependencies(UIComponent component) {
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
        registeredPresenter = getPresenter();
        if (registeredPresenter != null) {
            registeredPresenter.register();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (registeredPresenter != null) {
            registeredPresenter.unregister();
            registeredPresenter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
