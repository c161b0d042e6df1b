package com.evsato.lio.services;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.evsato.lio.AppApplication;
import com.evsato.lio.ioc.ApplicationComponent;
import com.evsato.lio.repository.account.AccountRepository;

import timber.log.Timber;

/**
 * On every token refresh the account repository reports the device's push token to the server;
 * the refreshed token itself is only logged here.
 */
public class AppDeviceTokenListenerService extends FirebaseInstanceIdService {
  @Override public void onTokenRefresh() {
    // Get updated InstanceID token.
    String refreshedToken = FirebaseInstanceId.getInstance().getToken();
    Timber.d("Refreshed token: %s", refreshedToken);
    // If the cast, the component lookup or the token report throws, the service stops itself and the
    // exception goes no further.
    try {
      AppApplication application = (AppApplication) getApplication();
      ApplicationComponent appComponent = application.getAppComponent();
      AccountRepository accountRepository = appComponent.getAccountRepository();
      accountRepository.associateFcmToken();
    } catch (Exception e) {
      stopSelf();
    }
  }
}
