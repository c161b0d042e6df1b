/*
 * Turns message upload events from the event bus into progress, success and error notifications,
 * and advances each pending message to its next step. A message put into the outbox is queued for
 * processing. A processed message is sent. Progress events update the notification. A finished
 * send replaces progress with success or error. Every notification is keyed by the message's local
 * id, so cancelling and replacing address the same one. The service must be started so it
 * registers on the bus, and it unregisters when destroyed.
 */
package com.evsato.lio.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.evsato.lio.AppApplication;
import com.evsato.lio.R;
import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.net.impl.ProgressRequestBody;
import com.evsato.lio.notifications.UploadErrorNotification;
import com.evsato.lio.notifications.UploadProgressNotification;
import com.evsato.lio.notifications.UploadSuccessNotification;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.messaging.ProcessMessageAssetJob;
import com.evsato.lio.repository.messaging.PutMessageToOutboxJob;
import com.evsato.lio.repository.messaging.RemovePendingMessage;
import com.evsato.lio.repository.messaging.SendMessageJob;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class UploadCoordinatorService extends Service {

  /**
   * These fields are assigned by UploadCoordinatorService_MembersInjector through the application
   * component.
   */
  EventBus eventBus;
  MessagingRepository messagingRepository;

  public static Intent newIntent(Context context) {
    return new Intent(context, UploadCoordinatorService.class);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    try {
      ((AppApplication) getApplication()).getAppComponent().inject(this);
    } catch (Exception e) {
      // If injection throws, the service stops itself with eventBus unset.
      stopSelf();
    }
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    // Start commands can repeat; eventBus.register runs only while eventBus.isRegistered(this) returns false.
    if (!eventBus.isRegistered(this)) {
      eventBus.register(this);
    }
    // The return value is the base Service default, so the system may restart the service after
    // killing it.
    return super.onStartCommand(intent, flags, startId);
  }

  @Override public void onDestroy() {
    // The service unregisters here to match the registration in onStartCommand.
    eventBus.unregister(this);
    super.onDestroy();
  }

  /**
   * All subscribers run on the main thread, so notification updates and repository calls from here
   * are serialized there.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageInOutbox(PutMessageToOutboxJob.FinishedEvent event) {
    // Show progress bar with 0/0 size
    String pendingId = event.getPendingId();
    if (event.getSuccessful()) {
      // The message is looked up before processPendingMessage is called, and its caption and local
      // id label the starting progress notification.
      Message message = messagingRepository.getMessage(pendingId);
      messagingRepository.processPendingMessage(pendingId);
      Timber.d("Message with id %s was put in outbox successfully", pendingId);
      UploadProgressNotification.showUploadProgress(this,  message.getCaption(), message.getLocalId(),  0L, 0L, true);
    } else {
      Timber.d("Message with id %s failed to be put in outbox", pendingId);
      // No pending id is passed, so the title without a file name and id 0 are shown.
      showGenericUploadError();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageProcessed(ProcessMessageAssetJob.FinishedEvent event) {
    String pendingId = event.getPendingId();
    if (event.getSuccessful()) {
      // Success moves the message on to sending, and the send result arrives later through
      // onMessageSent.
      messagingRepository.sendPendingMessage(pendingId);
      Timber.d("Message with id %s was processed successfully", pendingId);
    } else {
      Timber.d("Message with id %s failed to be processed", pendingId);
      Message message = messagingRepository.getMessage(pendingId);
      // The progress notification is cancelled before the error is shown, and both use the same
      // local id.
      UploadProgressNotification.cancelUploadProgress(this, message.getLocalId());
      showUploadError(pendingId, R.string.upload_error_process_asset);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUploadProgress(ProgressRequestBody.UploadProgressEvent event) {
    Timber.d("Uploaded %s of %s", event.getTransferred(), event.getTotal());
    String tag = event.getTag();
    // The tag on a progress event is used as the pending id to find the message.
    Message message = messagingRepository.getMessage(tag);
    UploadProgressNotification.showUploadProgress(this,
        message.getCaption(), message.getLocalId(),
        event.getTransferred(), event.getTotal(), false);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageSent(SendMessageJob.FinishedEvent event) {
    String pendingId = event.getPendingId();
    Message message = messagingRepository.getMessage(pendingId);
    // The progress notification is cancelled first on both outcomes, then replaced by a success or
    // error notification.
    UploadProgressNotification.cancelUploadProgress(this, message.getLocalId());
    if (event.getSuccessful()) {
      Timber.d("Message with id %s was sent successfully", pendingId);
      UploadSuccessNotification.showUploadSuccess(this, message.getCaption(), message.getLocalId());
    } else {
      Timber.d("Message with id %s failed to be sent", pendingId);
      // On failure, the failure reason supplies the error text resource.
      showUploadError(event.getPendingId(), event.getFailureReason().getMessageRes());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageRemoved(RemovePendingMessage.FinishedEvent event) {
    // The removal event carries the local id itself, so no repository lookup is needed.
    int messageId = event.getLocalId();
    UploadProgressNotification.cancelUploadProgress(this, messageId);
  }

  @Override public IBinder onBind(Intent intent) {
    return null;
  }

  private void showGenericUploadError() {
    showUploadError(null, R.string.upload_error_generic);
  }

  /**
   * Null pendingId shows the title without a file name, with id 0. Otherwise the pending message
   * supplies name and id, so it must still exist.
   */
  private void showUploadError(String pendingId, int errorMessageRes) {
    if (pendingId == null) {
      UploadErrorNotification.showUploadError(
          this, null, 0, errorMessageRes);
    } else {
      Message message = messagingRepository.getMessage(pendingId);
      UploadErrorNotification.showUploadError(this,
          message.getCaption(), message.getLocalId(), errorMessageRes);
    }
  }
}
