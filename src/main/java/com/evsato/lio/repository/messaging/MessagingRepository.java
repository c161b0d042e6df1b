package com.evsato.lio.repository.messaging;

import com.evsato.lio.domain.entities.AssetType;
import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.domain.entities.PublishersMessagesMetadata;

import io.realm.RealmResults;

import java.io.File;
import java.util.Collection;

/**
 * The inbox (publishers and their messages, unread counts, unlocking and downloading content) and
 * the outbox (sending a message: outbox, processing, upload). Results arrive on the EventBus as
 * the jobs' FinishedEvents.
 */
public interface MessagingRepository {

    /**
     * Clears the outbox and the expired messages, for a version upgrade.
     */
    void reset();

    /**
     * Deletes expired messages and old files.
     */
    void pruneFiles();

    Message getMessage(String messageKey);

    void processPendingMessage(String messageKey);

    void sendPendingMessage(String messageKey);

    int getUnviewedCount();

    int getUnlockedCount();

    /**
     * Tells that the server has new inbox content; the inbox reloads at once while on screen,
     * otherwise when it is next shown.
     */
    void setInboxUpdated(boolean updated);

    void setHasNewMessages(boolean hasNewMessages);

    int getPrimaryUnreadCount();

    int getSecondaryUnreadCount();

    void requestPendingMessages();

    void cancelSending(String messageKey);

    void retrySending(String messageKey);

    void deletePendingMessage(String messageKey, int localId);

    void startListening();

    void stopListening(MessageRecipientType recipientType);

    /**
     * Loads the broadcast publishers: the first page, or the next one when first is false.
     */
    void fetchPublishers(boolean first);

    /**
     * Loads the publishers of the recipient type: the first page, or the next one when first is
     * false.
     */
    void fetchPublishers(MessageRecipientType recipientType, boolean first);

    /**
     * The stored direct publishers; the query filters their names.
     */
    RealmResults<PublishersMessagesMetadata> queryDirectPublishers(String query);

    RealmResults<PublishersMessagesMetadata> queryPublishers(boolean queryNewer, String query);

    /**
     * The stored direct messages of a publisher; newer ones are fetched as well.
     */
    RealmResults<Message> getDirectMessages(long publisherId);

    /**
     * The stored messages of a publisher of the recipient type; newer ones are fetched as well.
     */
    RealmResults<Message> getMessages(long publisherId, MessageRecipientType recipientType);

    void markMessages(long publisherId, boolean read);

    void markViewed(String messageKey);

    void unlockSnap(String messageKey);

    /**
     * Downloads the asset of the message that is not cached yet, with the given priority.
     */
    void updateStatus(String messageId, String messageKey, int priority);

    void sendMessage(AssetType assetType, String parentId, File file, String caption, float captionPosition, int viewCost, int replyCost, Collection<Long> recipientIds);

    void sendMessage(AssetType assetType, String parentId, File file, String caption, float captionPosition, int viewCost, int replyCost, Collection<Long> recipientIds, float latitude, float longitude);

    /**
     * Reloads the first page of the broadcast and direct publishers.
     */
    void refresh();

    /**
     * Together with setConnected: once the session is both authenticated and connected the inbox
     * is loaded.
     */
    void setAuthenticated(boolean authenticated);

    void setConnected(boolean connected);
}
