/*
 * Reads the message by key and checks that its cached file exists and that it was not cancelled.
 * It then marks the message SENDING and uploads it with the stored access token, through one of
 * the RestClient calls that upload chooses. finish writes SENT or FAILED, clears the session and
 * posts FinishedEvent; reasonFor maps an HTTP failure to a SendFailureReason. Thrown errors reach
 * onError, which marks the message FAILED if storage was opened, posts GENERIC_ERROR and stops
 * retries. A cancelled message gets no status change and no event.
 */
package com.evsato.lio.repository.messaging;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.entities.Asset;
import com.evsato.lio.domain.entities.AssetType;
import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.domain.entities.SentStatus;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;
import com.evsato.lio.repository.common.RequiresAuthenticationJob;

import java.io.File;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Last step of sending: uploads a processed message to /snaps/create as a broadcast, a direct
 * message (it has recipients) or a reply (it has a parent), photo or video, with its location when
 * it has one. Upload progress is reported under the message key. The message ends SENT or FAILED.
 */
public class SendMessageJob extends RequiresAuthenticationJob {

    /**
     * The status codes that reasonFor maps to specific reasons; every other unsuccessful code
     * becomes GENERIC_ERROR.
     */
    private static final int STATUS_NOT_ENOUGH_CREDITS = 402;
    private static final int STATUS_NOT_FOUND = 404;
    private static final int STATUS_ALREADY_REPLIED = 409;

    private final EventBus eventBus;
    private final Provider<DomainStorage> storageProvider;
    private final RestClient restClient;
    private final String messageKey;
    private DomainStorage storage;

    public SendMessageJob(Params params, AuthTokenRefreshBehaviour authBehaviour, EventBus eventBus, Provider<DomainStorage> storageProvider, RestClient restClient, String messageKey) {
        super(params, eventBus, authBehaviour);
        this.eventBus = eventBus;
        this.storageProvider = storageProvider;
        this.restClient = restClient;
        this.messageKey = messageKey;
    }

    @Override
    public void onRun() throws Throwable {
        storage = storageProvider.get();
        final Message message = storage.getMessageByKey(messageKey);
        // There is no record to update, so this path clears the session and posts the failure
        // itself instead of calling finish.
        if (message == null) {
            storage.clearSession();
            eventBus.post(new FinishedEvent(false, messageKey, SendFailureReason.MESSAGE_NOT_FOUND));
            return;
        }
        // A record with no asset, no path, or a path that is not a regular file is marked FAILED
        // through finish with MESSAGE_NOT_FOUND.
        if (message.getAsset() == null || message.getAsset().getCachedPath() == null
                || !new File(message.getAsset().getCachedPath()).isFile()) {
            finish(false, SendFailureReason.MESSAGE_NOT_FOUND);
            return;
        }
        // Checked after the file check, so a cancelled message whose file is gone is still marked
        // FAILED.
        if (message.getSentStatus() == SentStatus.CANCELLED) {
            storage.clearSession();
            return;
        }
        final String token = storage.getAuthToken().getAccessToken();
        storage.updateSentStatus(messageKey, SentStatus.SENDING);

        final Response<Void> response = upload(token, message);
        if (response.isSuccessful()) {
            finish(true, null);
        } else {
            finish(false, reasonFor(response.getStatusCode()));
        }
    }

    /**
     * Picks the request by three tests in order: a parent id means a reply, a non-empty recipient
     * string means a direct message, otherwise it is a broadcast. Within each, it tests VIDEO
     * against any other type, then whether the location is valid, which gives twelve RestClient
     * calls. Example: a photo with recipients, no parent and an invalid location goes to
     * uploadVideoWithTagString.
     */
    private Response<Void> upload(String token, Message message) throws Throwable {
        final Asset asset = message.getAsset();
        final File file = new File(asset.getCachedPath());
        final String mimeType = asset.getMimeType();
        final CharSequence caption = message.getCaption();
        final float position = message.getScale();
        final int width = asset.getWidth();
        final int height = asset.getHeight();
        final int duration = asset.getDuration();
        final int credits = message.getCost();
        final int replyCost = message.getReplyCost();
        final String parentId = message.getSnapId();
        final String recipients = message.getSelectedUsers();
        final float latitude = message.getLatitude();
        final float longitude = message.getLongitude();
        // Decided from the stored coordinates by LocationUtils, not from whether a location was
        // given when the message was created.
        final boolean located = LocationUtils.isValidLocation(latitude, longitude);
        final boolean video = asset.getType() == AssetType.VIDEO;

        if (parentId != null) {
            // A reply spends what the parent message asks for a reply.
            final Message parent = storage.getMessageByKey(parentId);
            // The parent is looked up by its snap id as a message key; a parent not stored locally
            // sends 0 as the amount spent.
            final int spend = parent != null ? parent.getReplyCost() : 0;
            if (video) {
                return located
                        ? restClient.uploadVideoToGroup(token, messageKey, parentId, file, mimeType, caption, position, width, height, latitude, longitude, duration, credits, replyCost, spend, eventBus)
                        : restClient.uploadVideoToGroupCompact(token, messageKey, parentId, file, mimeType, caption, position, width, height, duration, credits, replyCost, spend, eventBus);
            }
            return located
                    ? restClient.uploadVideoToGroupBasic(token, messageKey, parentId, file, mimeType, caption, position, width, height, latitude, longitude, credits, replyCost, spend, eventBus)
                    : restClient.uploadVideoToGroupMinimal(token, messageKey, parentId, file, mimeType, caption, position, width, height, credits, replyCost, spend, eventBus);
        }
        // An empty recipient string counts as no recipients, so such a message goes as a
        // broadcast.
        if (recipients != null && !recipients.isEmpty()) {
            if (video) {
                return located
                        ? restClient.uploadVideo(token, messageKey, file, mimeType, caption, position, width, height, latitude, longitude, duration, credits, replyCost, recipients, eventBus)
                        : restClient.uploadVideoWithThumbnailName(token, messageKey, file, mimeType, caption, position, width, height, duration, credits, replyCost, recipients, eventBus);
            }
            return located
                    ? restClient.uploadVideoBasic(token, messageKey, file, mimeType, caption, position, width, height, latitude, longitude, credits, replyCost, recipients, eventBus)
                    : restClient.uploadVideoWithTagString(token, messageKey, file, mimeType, caption, position, width, height, credits, replyCost, recipients, eventBus);
        }
        if (video) {
            return located
                    ? restClient.uploadVideoWithLocation(token, messageKey, file, mimeType, caption, position, width, height, latitude, longitude, duration, credits, replyCost, eventBus)
                    : restClient.uploadVideoMinimal(token, messageKey, file, mimeType, caption, position, width, height, duration, credits, replyCost, eventBus);
        }
        return located
                ? restClient.uploadVideoWithRatio(token, messageKey, file, mimeType, caption, position, width, height, credits, replyCost, latitude, longitude, eventBus)
                : restClient.uploadVideoCompact(token, messageKey, file, mimeType, caption, position, width, height, credits, replyCost, eventBus);
    }

    /**
     * Example: 409 gives ALREADY_REPLIED, 402 gives NOT_ENOUGH_CREDITS, 404 gives
     * MESSAGE_NOT_FOUND, and 500 gives GENERIC_ERROR.
     */
    private static SendFailureReason reasonFor(int statusCode) {
        switch (statusCode) {
            case STATUS_ALREADY_REPLIED:
                return SendFailureReason.ALREADY_REPLIED;
            case STATUS_NOT_ENOUGH_CREDITS:
                return SendFailureReason.NOT_ENOUGH_CREDITS;
            case STATUS_NOT_FOUND:
                return SendFailureReason.MESSAGE_NOT_FOUND;
            default:
                return SendFailureReason.GENERIC_ERROR;
        }
    }

    /**
     * Order is status write, then session clear, then event, so listeners run after the final
     * status is stored; reason is null on success.
     */
    private void finish(boolean successful, SendFailureReason reason) throws Exception {
        storage.updateSentStatus(messageKey, successful ? SentStatus.SENT : SentStatus.FAILED);
        storage.clearSession();
        eventBus.post(new FinishedEvent(successful, messageKey, reason));
    }

    @Override
    protected RetryConstraint onError(Throwable throwable, int runCount, int maxRunCount) {
        Timber.e(throwable, "Could not send %s", messageKey);
        // storage is null only when the failure came before the provider was asked.
        if (storage != null) {
            // Guarded so that a failing status write still lets the session be cleared and the
            // event be posted.
            try {
                storage.updateSentStatus(messageKey, SentStatus.FAILED);
            } catch (Exception e) {
                Timber.e(e, e.getMessage());
            }
            storage.clearSession();
        }
        eventBus.post(new FinishedEvent(false, messageKey, SendFailureReason.GENERIC_ERROR));
        // Not retried; the message stays FAILED.
        return new RetryConstraint(false);
    }

    public static class FinishedEvent extends BaseFinishedEvent {
        private final String pendingId;
        private final SendFailureReason failureReason;

        public FinishedEvent(boolean successful, String pendingId, SendFailureReason failureReason) {
            super(successful);
            this.pendingId = pendingId;
            this.failureReason = failureReason;
        }

        /**
         * The sent message's key.
         */
        public String getPendingId() {
            return pendingId;
        }

        /**
         * Null after a successful send.
         */
        public SendFailureReason getFailureReason() {
            return failureReason;
        }
    }
}
