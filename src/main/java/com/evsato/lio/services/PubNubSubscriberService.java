/*
 * Keeps the app subscribed to realtime channels for the signed-in user. onCreate injects the
 * PubNub client, the event bus and an account repository provider. Each start command attaches the
 * balance and connection listeners once per instance and then subscribes using the current user's
 * id. onDestroy removes both listeners, so they must be added and removed in pairs on the same
 * client.
 */
package com.evsato.lio.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.pubnub.api.PubNub;
import com.evsato.lio.AppApplication;
import com.evsato.lio.ioc.ApplicationComponent;
import com.evsato.lio.repository.account.AccountRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class PubNubSubscriberService extends Service {

  /**
   * These fields have package visibility so that PubNubSubscriberService_MembersInjector can
   * assign them.
   */
  PubNub pubNub;
  EventBus eventBus;
  Provider<AccountRepository> accountRepositoryProvider;
  private BalancesUpdateListener balancesUpdateListener;
  private ConnectionUpdateListener connectionUpdateListener;

  public static Intent newIntent(Context context) {
    return new Intent(context, PubNubSubscriberService.class);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    try {
      ApplicationComponent appComponent = ((AppApplication) getApplication()).getAppComponent();
      appComponent.inject(this);
    } catch (Exception e) {
      // If injection throws, the service stops itself and its fields stay unset.
      stopSelf();
    }
  }

  @SuppressLint("DefaultLocale")
  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    // The repository is resolved through the provider at each start, not held from injection time.
    AccountRepository accountRepository = accountRepositoryProvider.get();
    long userId;
    // With no account, nothing is subscribed and no listeners are added, but the service keeps
    // running until stopped.
    if (accountRepository.getAccount() != null) {
      userId = accountRepository.getAccount().getUser().getId();
      // Listeners are added once per service instance and removed when the service is destroyed.
      if (balancesUpdateListener == null) {
        balancesUpdateListener = new BalancesUpdateListener(accountRepository, eventBus);
        connectionUpdateListener = new ConnectionUpdateListener();
        pubNub.addListener(balancesUpdateListener);
        pubNub.addListener(connectionUpdateListener);
      }
      subscribeToChannels(userId);
    }
    // START_NOT_STICKY means the system does not restart the service after killing it unless a new
    // start intent arrives.
    return Service.START_NOT_STICKY;
  }

  @SuppressLint("DefaultLocale")
  private void subscribeToChannels(long userId) {
    // For user id 42, this builds "users_42_private" and "publishers_42", which join the fixed
    // "lio_system" channel.
    String privateUserChannel = String.format("users_%d_private", userId);
    String usersChannel = String.format("publishers_%d", userId);
    String systemChannel = "lio_system";
    Timber.d("privateUserChannel: %s", privateUserChannel);
    Timber.d("usersChannel: %s", usersChannel);

    List<String> channels = new ArrayList<>();
    channels.add(usersChannel);
    channels.add(privateUserChannel);
    channels.add(systemChannel);
    // The publishers channel name is passed both as a channel and as a single channel group.
    pubNub.subscribe().channels(channels).channelGroups(Collections.singletonList(usersChannel)).execute();
  }

  @Override public void onDestroy() {
    // Both listeners are always set together in onStartCommand, so checking one covers both.
    if (balancesUpdateListener != null) {
      pubNub.removeListener(balancesUpdateListener);
      pubNub.removeListener(connectionUpdateListener);
      balancesUpdateListener = null;
      connectionUpdateListener = null;
    }
    super.onDestroy();
  }

  @Override public IBinder onBind(Intent intent) {
    return null;
  }
}
