/*
 * Plugs a phone-number registration screen into BaseFragment. It names the layout, lets the UI
 * component fill its four @Inject fields, and hands back the injected presenter, which
 * BaseFragment then registers with the event bus while the screen is shown.
 */
package com.evsato.lio.ui.auth.registration;

import com.evsato.lio.R;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BaseFragment;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.common.behaviours.KeyboardBehaviour;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

import javax.inject.Inject;

/**
 * Registration screen for a phone number. No screen of the app opens it.
 */
public class RegisterPhoneNumberFragment extends BaseFragment implements RegisterPhoneNumberView {

    @Inject
    RegisterPhoneNumberPresenter presenter;
    @Inject
    ShowErrorBehaviour errorBehaviour;
    @Inject
    WaitingBehaviour waitingBehaviour;
    @Inject
    KeyboardBehaviour keyboardBehaviour;

    @Override
    protected void injectDependencies(UIComponent component) {
        // Runs inside BaseFragment.onCreateView before getPresenter, so presenter is set when it
        // is read.
        component.inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_register_phone_number;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }
}
