package com.evsato.lio.ui.auth.registration;

import com.evsato.lio.ui.IView;

/**
 * Registration with a phone number. No screen of the app opens it.
 */
public interface RegisterPhoneNumberView extends IView {
}
