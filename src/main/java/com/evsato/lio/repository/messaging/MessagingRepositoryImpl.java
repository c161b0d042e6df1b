package com.evsato.lio.repository.messaging;

import com.path.android.jobqueue.JobManager;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.DomainStorageException;
import com.evsato.lio.domain.entities.AssetType;
import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.domain.entities.PageGroup;
import com.evsato.lio.domain.entities.PublishersMessagesMetadata;
import com.evsato.lio.domain.entities.SentStatus;
import com.evsato.lio.repository.JobFactory;

import io.realm.RealmResults;

import java.io.File;
import java.util.Collection;

import timber.log.Timber;

/**
 * Messaging over three job queues: the default one, one for downloads in the background and one
 * for the download the user waits for. Instances are built per use, so the inbox session flags
 * are kept once per process.
 */
public class MessagingRepositoryImpl implements MessagingRepository {

    /** The first-page links the server gives the publisher listings. */
    private static final String PUBLISHERS = "/me/inbox/publishers?type=";
    private static final String FEATURED_PUBLISHERS = "/me/inbox/featured";

    private static final Object sessionLock = new Object();
    private static boolean listening;
    private static boolean inboxUpdated;
    private static boolean authenticated;
    private static boolean connected;

    private final JobFactory jobFactory;
    private final JobManager jobManager;
    private final JobManager downloadsJobManager;
    private final JobManager individualDownloadsJobManager;
    private final DomainStorage domainStorage;

    public MessagingRepositoryImpl(JobFactory jobFactory, JobManager jobManager, JobManager downloadsJobManager, JobManager individualDownloadsJobManager, DomainStorage domainStorage) {
        this.jobFactory = jobFactory;
        this.jobManager = jobManager;
        this.downloadsJobManager = downloadsJobManager;
        this.individualDownloadsJobManager = individualDownloadsJobManager;
        this.domainStorage = domainStorage;
    }

    @Override
    public void reset() {
        jobManager.addJobInBackground(jobFactory.removeStuckUploads());
        jobManager.addJobInBackground(jobFactory.deleteExpiredData());
    }

    @Override
    public void pruneFiles() {
        jobManager.addJobInBackground(jobFactory.deleteExpiredData());
    }

    @Override
    public Message getMessage(String messageKey) {
        return domainStorage.getMessageByKey(messageKey);
    }

    @Override
    public void processPendingMessage(String messageKey) {
        jobManager.addJobInBackground(jobFactory.processMessageAsset(messageKey));
    }

    @Override
    public void sendPendingMessage(String messageKey) {
        jobManager.addJobInBackground(jobFactory.sendMessage(messageKey));
    }

    @Override
    public int getUnviewedCount() {
        return getPrimaryUnreadCount() + getSecondaryUnreadCount();
    }

    @Override
    public int getUnlockedCount() {
        int unlocked = 0;
        for (PublishersMessagesMetadata metadata : domainStorage.queryPublisherMessagesMetadata(true, null)) {
            if (metadata.getMessage() != null && !metadata.getMessage().isLocked()) {
                unlocked++;
            }
        }
        return unlocked;
    }

    @Override
    public void setInboxUpdated(boolean updated) {
        boolean reload;
        synchronized (sessionLock) {
            reload = updated && listening;
            inboxUpdated = updated && !listening;
        }
        if (reload) {
            refresh();
        }
    }

    @Override
    public void setHasNewMessages(boolean hasNew) {
        // While the inbox is on screen setInboxUpdated reloads it; otherwise the broadcasts are
        // loaded now, so the unread counts include the new messages.
        boolean load;
        synchronized (sessionLock) {
            load = hasNew && !listening;
        }
        if (load) {
            fetchPublishers(true);
        }
    }

    /**
     * Broadcast publishers whose latest message is not viewed yet.
     */
    @Override
    public int getPrimaryUnreadCount() {
        return domainStorage.queryPublisherMessagesMetadata(true, null).size();
    }

    /**
     * Direct publishers whose latest message is not viewed yet.
     */
    @Override
    public int getSecondaryUnreadCount() {
        int unread = 0;
        for (PublishersMessagesMetadata metadata : domainStorage.queryPublisherMessagesByName(null)) {
            if (metadata.getMessage() != null && !metadata.getMessage().isViewed()) {
                unread++;
            }
        }
        return unread;
    }

    @Override
    public void requestPendingMessages() {
        jobManager.addJobInBackground(jobFactory.getPendingMessages());
    }

    @Override
    public void cancelSending(String messageKey) {
        updateSentStatus(messageKey, SentStatus.CANCELLED);
    }

    @Override
    public void retrySending(String messageKey) {
        updateSentStatus(messageKey, SentStatus.PENDING);
        processPendingMessage(messageKey);
    }

    @Override
    public void deletePendingMessage(String messageKey, int localId) {
        jobManager.addJobInBackground(jobFactory.removePendingMessage(messageKey, localId));
    }

    @Override
    public void startListening() {
        boolean reload;
        synchronized (sessionLock) {
            listening = true;
            reload = inboxUpdated;
            inboxUpdated = false;
        }
        if (reload) {
            refresh();
        }
    }

    @Override
    public void stopListening(MessageRecipientType recipientType) {
        synchronized (sessionLock) {
            listening = false;
        }
    }

    @Override
    public void fetchPublishers(boolean first) {
        fetchPublishers(MessageRecipientType.broadcast, first);
    }

    @Override
    public void fetchPublishers(MessageRecipientType recipientType, boolean first) {
        String firstPage = recipientType == MessageRecipientType.featured ? FEATURED_PUBLISHERS : PUBLISHERS + recipientType.name();
        PageGroup pageGroup = domainStorage.getPageGroup(firstPage);
        if (first || pageGroup == null) {
            jobManager.addJobInBackground(jobFactory.getPublishers(recipientType, 1));
        } else if (!pageGroup.isLastPage()) {
            jobManager.addJobInBackground(jobFactory.getPublishers(recipientType, pageGroup.getNextPage()));
        }
    }

    @Override
    public RealmResults<PublishersMessagesMetadata> queryDirectPublishers(String query) {
        return domainStorage.queryPublisherMessagesByName(query);
    }

    @Override
    public RealmResults<PublishersMessagesMetadata> queryPublishers(boolean queryNewer, String query) {
        return domainStorage.queryPublisherMessagesMetadata(queryNewer, query);
    }

    @Override
    public RealmResults<Message> getDirectMessages(long publisherId) {
        return getMessages(publisherId, MessageRecipientType.direct);
    }

    @Override
    public RealmResults<Message> getMessages(long publisherId, MessageRecipientType recipientType) {
        jobManager.addJobInBackground(jobFactory.getMessages(publisherId, recipientType, 1));
        return domainStorage.queryMessages(publisherId, recipientType);
    }

    /**
     * Marks every stored direct message of the publisher viewed, or back to unviewed.
     */
    @Override
    public void markMessages(long publisherId, boolean read) {
        for (Message message : domainStorage.queryMessages(publisherId, MessageRecipientType.direct)) {
            try {
                if (read) {
                    domainStorage.markMessageRead(message.getMessageKey());
                } else {
                    domainStorage.markMessageUnread(message.getMessageKey());
                }
            } catch (DomainStorageException e) {
                Timber.e(e, e.getMessage());
            }
        }
    }

    /**
     * A viewed message is no longer shown as new.
     */
    @Override
    public void markViewed(String messageKey) {
        try {
            domainStorage.markMessageRead(messageKey);
        } catch (DomainStorageException e) {
            Timber.e(e, e.getMessage());
        }
    }

    @Override
    public void unlockSnap(String messageKey) {
        jobManager.addJobInBackground(jobFactory.unlockSnap(messageKey));
    }

    @Override
    public void updateStatus(String messageId, String messageKey, int priority) {
        Message message = domainStorage.getMessageByKey(messageId);
        if (message != null && message.getAsset() != null && message.getAsset().getUrl() != null) {
            individualDownloadsJobManager.addJobInBackground(
                    jobFactory.downloadAsset(message.getAsset().getUrl(), messageKey, priority));
        }
    }

    @Override
    public void sendMessage(AssetType assetType, String parentId, File file, String caption, float captionPosition, int viewCost, int replyCost, Collection<Long> recipientIds) {
        jobManager.addJobInBackground(jobFactory.putMessageToOutbox(assetType, file, parentId, caption, captionPosition, viewCost, replyCost, recipientIds));
    }

    @Override
    public void sendMessage(AssetType assetType, String parentId, File file, String caption, float captionPosition, int viewCost, int replyCost, Collection<Long> recipientIds, float latitude, float longitude) {
        jobManager.addJobInBackground(jobFactory.putMessageToOutbox(assetType, file, parentId, caption, captionPosition, viewCost, replyCost, recipientIds, latitude, longitude));
    }

    @Override
    public void refresh() {
        jobManager.addJobInBackground(jobFactory.getPublishers(MessageRecipientType.broadcast, 1));
        jobManager.addJobInBackground(jobFactory.getPublishers(MessageRecipientType.direct, 1));
    }

    @Override
    public void setAuthenticated(boolean value) {
        boolean load;
        synchronized (sessionLock) {
            load = value && !authenticated && connected;
            authenticated = value;
        }
        if (load) {
            refresh();
        }
    }

    @Override
    public void setConnected(boolean value) {
        boolean load;
        synchronized (sessionLock) {
            load = value && !connected && authenticated;
            connected = value;
        }
        if (load) {
            refresh();
        }
    }

    private void updateSentStatus(String messageKey, SentStatus status) {
        try {
            domainStorage.updateSentStatus(messageKey, status);
        } catch (DomainStorageException e) {
            Timber.e(e, e.getMessage());
        }
    }
}
