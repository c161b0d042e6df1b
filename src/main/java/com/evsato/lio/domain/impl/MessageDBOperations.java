/*
 * Persists outgoing and received messages and the page items that link them to paged lists.
 * Outgoing messages are built with a random UUID and go through statuses until sent. Received ones
 * are upserted from MessageResponse by server id, and their assets are saved through
 * AssetDBOperations. Cleanup paths delete messages together with their asset and thumbnail rows,
 * and updateRecipientMetadata keeps each publisher's latest-message pointer current using
 * MessageDateComparator. Most methods take the caller's Realm and write to it directly, so they
 * need an open write transaction.
 */
package com.evsato.lio.domain.impl;

import android.annotation.SuppressLint;

import com.evsato.lio.domain.entities.Asset;
import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.domain.entities.Page;
import com.evsato.lio.domain.entities.PageItem;
import com.evsato.lio.domain.entities.PublishersMessagesMetadata;
import com.evsato.lio.domain.entities.SentStatus;
import com.evsato.lio.domain.entities.User;
import com.evsato.lio.net.response.MessageResponse;
import com.evsato.lio.net.response.MessagesResponse;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class MessageDBOperations {

    /**
     * Statuses treated as not yet sent. They are compared as strings against the stored sentStatus
     * by the in() queries below.
     */
    private static final String[] sendStatuses ={
            "FAILED",
            "PENDING",
            "READY_TO_SEND",
            "PROCESSING",
            "SENDING",
    };

    private final PagedDataDBOperations pagedDataOperations;

    private final AssetDBOperations assetDbOperations;
    private final MessageDateComparator dateComparator;

    public MessageDBOperations(PagedDataDBOperations pagedDataOperations, AssetDBOperations assetDbOperations, MessageDateComparator dateComparator) {
        this.pagedDataOperations = pagedDataOperations;
        this.assetDbOperations = assetDbOperations;
        this.dateComparator = dateComparator;
    }

    @SuppressLint("DefaultLocale")
    public static String buildPublisherPath(long userId, MessageRecipientType recipientType) {
        if (recipientType == MessageRecipientType.featured) {
            return String.format("/publisher/%d/broadcasts", userId);
        }
        return String.format("/me/inbox/publisher/%d?type=%s", userId, recipientType.name());
    }

    Message createMessage(String snapId, CharSequence caption, float scale, int captionPosition, int cost, int layout, Asset asset, Collection<Long> selected, Realm realm) {
        return buildMessage(snapId, caption, scale, captionPosition, cost, layout, asset, selected, realm);
    }

    Message createMessageWithOffsets(String snapId, CharSequence caption, float scale, int captionPosition, int cost, int layout, Asset asset, Collection<Long> selected, float profileImageXOffset, float profileImageYOffset, Realm realm) {
        Message message = buildMessage(snapId, caption, scale, captionPosition, cost, layout, asset, selected, realm);
        message.setOffsets(profileImageXOffset, profileImageYOffset);
        return message;
    }

    /**
     * Shared builder for new outgoing messages. Each starts PENDING, with created and modified
     * dates both set to now.
     */
    private Message buildMessage(String snapId, CharSequence caption, float scale, int captionPosition, int cost, int layout, Asset asset, Collection<Long> selected, Realm realm) {
        Message message = realm.createObject(Message.class, UUID.randomUUID().toString());
        // The new row already exists when the maximum is taken, so the query never runs on an
        // empty table and the new value is one above the previous highest.
        int max = realm.where(Message.class).max("notificationId").intValue();
        message.setNotificationId(max + 1);

        Date now = new Date();
        message.setSnapId(snapId);
        message.setCreatedDate(now);
        message.setModifiedDate(now);
        message.setAsset(asset);
        message.setScale(scale);
        message.setCaption(caption != null ? caption.toString() : null);
        message.setCost(cost);
        message.setLayout(layout);
        message.setCaptionPosition(captionPosition);
        message.setSentStatus(SentStatus.PENDING);
        // A non-empty selection makes the message selective, storing ids joined by commas; for
        // example {3, 5} becomes "3,5". A null or empty selection makes it a broadcast.
        if (selected != null && selected.size() > 0) {
            message.setRecipientType(MessageRecipientType.selective);
            StringBuilder selectedUserIds = new StringBuilder();
            Iterator<Long> iterator = selected.iterator();
            while (iterator.hasNext()) {
                Long userId = iterator.next();
                selectedUserIds.append(userId);
                if (iterator.hasNext()) {
                    selectedUserIds.append(",");
                }
            }
            message.setSelectedUsers(selectedUserIds.toString());
        } else {
            message.setRecipientType(MessageRecipientType.broadcast);
        }
        return message;
    }

    public Message findMessage(String messageId, Realm realm) {
        return realm.where(Message.class).equalTo("id", messageId).findFirst();
    }

    /**
     * The message must exist, because findMessage returns null for an unknown id.
     */
    void updateSentStatus(String messageId, SentStatus status, Realm realm) {
        Message message = findMessage(messageId, realm);
        message.setModifiedDate(new Date());
        message.setSentStatus(status);
        realm.copyToRealmOrUpdate(message);
    }

    /**
     * Returns messages in this publisher's page group that have not expired and are not removed,
     * oldest first.
     */
    RealmResults<Message> queryMessagesByType(long userId, MessageRecipientType recipientType, Realm realm) {
        String urn = buildPublisherPath(userId, recipientType);
        return realm.where(Message.class)
                .equalTo("pageItem.page.pageGroup.id", urn)
                .greaterThan("mExpiresTime", new Date())
                .equalTo("isRemoved", false)
                .findAllSorted("createdDate", Sort.ASCENDING);
    }

    RealmResults<Message> queryMessagesForUser(long userId, Realm realm) {
        return realm.where(Message.class).equalTo("userId", userId).findAll();
    }

    RealmResults<PageItem> queryPageItemsForUser(long userId, Realm realm) {
        return realm.where(PageItem.class).equalTo("message.userId", userId).findAll();
    }

    /**
     * Deletes the cached files of a user's messages and removes the user's page items
     */
    void deleteMessagesForUser(long userId, Realm realm) {
        // Cached files are deleted first, while the messages are still reachable. Page items are
        // then unlinked from their pages' lists before being deleted.
        RealmResults<PageItem> results = queryPageItemsForUser(userId, realm);
        if(results != null){
            RealmResults<Message> messages = queryMessagesForUser(userId, realm);
            for (Message message : messages) {
                // Each message of the user must have an asset here.
                String path = message.getAsset().getCachedPath();
                if (path != null) {
                    new File(path).delete();
                }
            }

            for (PageItem pageItem : results) {
                if (pageItem.getPage() != null && pageItem.getPage().getItems() != null) {
                    pageItem.getPage().getItems().remove(pageItem);
                }
            }
            results.deleteAllFromRealm();
        }
    }

    Page savePage(MessagesResponse messagesResponse, Realm realm) {
        // The page row comes from PagedDataDBOperations. Each message then gets a new PageItem
        // that links it to the page in both directions.
        Page page = pagedDataOperations.savePage(messagesResponse, realm);

        List<MessageResponse> dbMessageList = messagesResponse.getEmbedded().getMessageResponses();
        for (MessageResponse message : dbMessageList) {

            PageItem pageItem = realm.createObject(PageItem.class);
            Message msg = saveMessage(message, realm);
            pageItem.setMessage(msg);
            pageItem.setPage(page);
            page.getItems().add(pageItem);
            msg.setPageItem(pageItem);
        }
        return page;
    }

    private MessageRecipientType parseRecipientType(MessageResponse message) {
        // The server type string must exactly match a MessageRecipientType constant name, or
        // valueOf throws.
        return MessageRecipientType.valueOf(message.getType());
    }

    /**
     * Upserts a received message by its server id. A new row starts as not a welcome video, and
     * existing rows keep their other fields unless they are overwritten below.
     */
    Message saveMessage(MessageResponse message, Realm realm) {
        String messageId = String.valueOf(message.getId());
        Message msg = findMessage(messageId, realm);
        if (msg == null) {
            msg = realm.createObject(Message.class, messageId);
            msg.setWelcomeVideo(false);
        }

        // saveAsset returns null for a missing or incomplete asset, and the mime check below
        // dereferences it, so every message response needs a complete asset.
        Asset asset = assetDbOperations.saveAsset(message.getEmbedded().getAssetResponse(), realm);
        msg.setAsset(asset);
        // Welcome videos are recognised by "welcome-video" in the asset mime type and always get
        // reply cost 100 instead of the server's reply cost.
        if (asset.getMimeType().contains("welcome-video")) {
            msg.setWelcomeVideo(true);
            msg.setReplyCost(100);
        } else {
            msg.setReplyCost(message.getReplyCost());
        }

        msg.setSnapId(String.valueOf(message.getSnapId()));
        msg.setUserId(message.getUserId());
        // The server sends seconds and Date takes milliseconds, so 60 becomes 60000. The 1000L
        // keeps the product in long arithmetic.
        msg.setCreatedDate(new Date(message.getCreatedDateSecs() * 1000L));
        msg.setModifiedDate(new Date(message.getLastModifiedDateSecs() * 1000L));
        msg.setExpiresDate(new Date(message.getExpiresDateSecs() * 1000L));
        // A message is visible (its locked preview shown) only while it has no viewed date (0) and
        // this account has not unlocked it.
        msg.setVisible(message.getViewedDateSecs() == 0 && !message.isUnlocked());
        msg.setCaption(message.getCaption());
        msg.setCaptionPosition(message.getCaptionPosition());
        msg.setCost(message.getCredits());
        msg.setSentStatus(SentStatus.SENT);
        // A message counts as viewed when it is a welcome video or when the server has a viewed
        // time above 0.
        msg.setViewed(msg.isWelcomeVideo() || message.getViewedDateSecs() > 0); //we consider welcome message as viewed always
        msg.setRecipientType(parseRecipientType(message));
        msg.setEarnings(message.getEarnings());

        // Sender name and explicit flag are set only when the embedded user is present, and
        // otherwise keep their earlier values.
        if (message.getEmbedded().getUserResponse() != null) {
            msg.setSenderName(message.getEmbedded().getUserResponse().getUsername());
            msg.setExplicit(message.getEmbedded().getUserResponse().isExplicit());
        }
        return msg;
    }

    void hideMessage(String messageId, Realm realm) {
        Message message = findMessage(messageId, realm);
        message.setVisible(false);
    }


    void setMessageRemovedFlag(String mId, boolean isRemoved, Realm realm) {
        Message message = findMessage(mId, realm);
        // The flag is written to the first message sharing this message's snapId, which need not
        // be the row with this id.
        if (message != null && message.getSnapId() != null) {
            Message bySnapId = findMessageBySnapId(message.getSnapId(), realm);
            bySnapId.setRemoved(isRemoved);
        }
    }


    void markRead(String messageId, Realm realm) {
        Message message = findMessage(messageId, realm);
        if (message != null) {
            message.setViewed(true);
        }
    }

    void markUnread(String messageId, Realm realm) {
        Message message = findMessage(messageId, realm);
        if (message != null) {
            message.setViewed(false);
        }
    }

    Message findMessageBySnapId(String snapId, Realm realm) {
        return realm.where(Message.class).equalTo("snapId", snapId).findFirst();
    }

    void expireMessages(Realm realm) {
        // Messages whose expiry time is before now are removed together with their asset and
        // thumbnail rows. The linked rows are deleted first, while the messages can still reach
        // them.
        RealmResults<Message> expired = realm.where(Message.class).lessThan("mExpiresTime", new Date()).findAll();
        for (Message message : expired) {
            if (message.getAsset() != null) {
                message.getAsset().deleteFromRealm();
            }
            if (message.getThumbnail() != null) {
                message.getThumbnail().deleteFromRealm();
            }
        }
        expired.deleteAllFromRealm();
    }


    boolean flagMessage(String messageId, Realm realm) {
        Message message = findMessage(messageId, realm);
        if (message != null) {
            message.setFlagged(true);
            return true;
        }
        return false;
    }

    /**
     * Returns detached copies of unsent messages, oldest first, so changes to them are not written
     * back.
     */
    List<Message> findPendingMessages(Realm realm) {
        return realm.copyFromRealm(realm.where(Message.class)
                .in("sentStatus", sendStatuses)
                .findAllSorted("createdDate", Sort.ASCENDING));
    }

    /**
     * The same cascade as expiry, limited to a single id. The primary key allows at most one
     * match.
     */
    void cleanupMessage(String messageId, Realm realm) {
        RealmResults<Message> pendingMessages = realm.where(Message.class).equalTo("id", messageId).findAll();
        for (Message message : pendingMessages) {
            if (message.getAsset() != null) {
                message.getAsset().deleteFromRealm();
            }
            if (message.getThumbnail() != null) {
                message.getThumbnail().deleteFromRealm();
            }
        }
        pendingMessages.deleteAllFromRealm();
    }


    /**
     * The assets come from the detached copies, so they are also unmanaged snapshots.
     */
    List<Asset> listPendingAssets(Realm realm) {
        List<Message> pendingMessages = findPendingMessages(realm);
        List<Asset> assets = new ArrayList<Asset>();
        for (Message message : pendingMessages) {
            if (message.getAsset() != null) {
                assets.add(message.getAsset());
            }
        }
        return assets;
    }

    /**
     * Deletes every message still in a not-sent status, together with its asset and thumbnail.
     */
    void cleanupUnsentMessages(Realm realm) {
        RealmResults<Message> unsentMessages = realm.where(Message.class).in("sentStatus", sendStatuses).findAll();
        for (Message message : unsentMessages) {
            if (message.getAsset() != null) {
                message.getAsset().deleteFromRealm();
            }
            if (message.getThumbnail() != null) {
                message.getThumbnail().deleteFromRealm();
            }
        }
        unsentMessages.deleteAllFromRealm();
    }



    /**
     * Points the user's metadata for this type at its newest visible message and stores that
     * message's creation time. With no matching messages, the pointer is cleared. It does nothing
     * for an unknown user or missing metadata.
     */
    void updateRecipientMetadata(long userId, MessageRecipientType messageType, Realm realm) {
        User user = realm.where(User.class).equalTo("id", userId).findFirst();
        if (user == null) {
            return;
        }

        RealmResults<Message> messageList = queryMessagesByType(userId, messageType, realm);
        PublishersMessagesMetadata metadata = user.getMetadataForType(messageType);
        if (metadata != null) {
            if (messageList != null && messageList.size() > 0) {
                // look up the managed message behind the sorted copy
                Message firstSorted = findMessage(findFirstSorted(realm, messageList).getId(), realm);
                metadata.setMessage(firstSorted);
                metadata.setTimestamp(firstSorted.getCreatedDate().getTime());
            } else {
                metadata.setMessage((Message) null);
            }
        }
    }

    /**
     * With the descending comparator, the first element is the message with the latest date. The
     * list must not be empty.
     */
    private Message findFirstSorted(Realm realm, RealmResults<Message> messageList) {
        List<Message> entities = realm.copyFromRealm(messageList);
        Collections.sort(entities, dateComparator);
        return entities.get(0);
    }

}
