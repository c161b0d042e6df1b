/*
 * Implements DomainStorage over a single cached Realm instance, handing most reads and writes to
 * per-entity DBOperations helpers that receive the Realm to use. Most writes go through write,
 * which runs the helper inside inTransaction and turns runtime failures into
 * DomainStorageException; a few methods call inTransaction directly and let runtime failures
 * through unchanged. Reads call the helpers with realm() outside any transaction. close and
 * clearSession drop the cached instance, and the next realm() call opens a fresh one from the
 * configuration; clearDatabase also empties compatTokenPreferences.
 */
package com.evsato.lio.domain.impl;

import android.content.SharedPreferences;

import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.DomainStorageException;
import com.evsato.lio.domain.entities.Account;
import com.evsato.lio.domain.entities.ApiUser;
import com.evsato.lio.domain.entities.AppConfiguration;
import com.evsato.lio.domain.entities.Asset;
import com.evsato.lio.domain.entities.AssetType;
import com.evsato.lio.domain.entities.AssetView;
import com.evsato.lio.domain.entities.AuthToken;
import com.evsato.lio.domain.entities.Country;
import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.domain.entities.PageGroup;
import com.evsato.lio.domain.entities.PageItem;
import com.evsato.lio.domain.entities.Product;
import com.evsato.lio.domain.entities.PublishersMessagesMetadata;
import com.evsato.lio.domain.entities.SentStatus;
import com.evsato.lio.domain.entities.User;
import com.evsato.lio.domain.entities.UserRelationship;
import com.evsato.lio.net.RequestUnauthorizedException;
import com.evsato.lio.net.request.SendView;
import com.evsato.lio.net.request.SendViewsRequest;
import com.evsato.lio.net.response.AccountResponse;
import com.evsato.lio.net.response.AuthTokenResponse;
import com.evsato.lio.net.response.ConfigResponse;
import com.evsato.lio.net.response.GetSubscribersResponse;
import com.evsato.lio.net.response.GetSubscriptionsResponse;
import com.evsato.lio.net.response.GetTransactionsResponse;
import com.evsato.lio.net.response.MessagesResponse;
import com.evsato.lio.net.response.NearbyResponse;
import com.evsato.lio.net.response.ProductsResponse;
import com.evsato.lio.net.response.PublishersResponse;
import com.evsato.lio.net.response.RecommendedResponse;
import com.evsato.lio.net.response.RegistrationResponse;
import com.evsato.lio.net.response.SearchUserResponse;
import com.evsato.lio.net.response.SubscriptionResponse;
import com.evsato.lio.net.response.UserResponse;
import com.evsato.lio.net.response.ViewsCountResponse;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * DomainStorage on Realm. The Realm is opened from the configuration on first use and closed by
 * clearSession or close; each write runs in its own transaction. Objects and results handed out
 * stay readable after the session is cleared.
 */
public class RealmDomainStorage implements DomainStorage {

    /**
     * One write against the open Realm.
     */
    private interface Write<T> {
        /**
         * The returned value is passed back by inTransaction after the commit; writes with no
         * result return null.
         */
        T run(Realm realm);
    }

    /**
     * Used by realm() whenever a new instance has to be opened.
     */
    private final RealmConfiguration configuration;
    private final AuthTokenDBOperations authTokenOperations;
    private final AccountDBOperations accountOperations;
    private final UserDBOperations userOperations;
    private final AssetDBOperations assetOperations;
    private final UserRelationshipDBOperations userRelationshipOperations;
    private final ConfigDBOperations configOperations;
    private final MessageDBOperations messageOperations;
    private final PagedDataDBOperations pagedDataOperations;
    private final PassportDBOperations passportOperations;
    private final TransactionDBOperations transactionOperations;
    private final ProductDBOperations productOperations;
    private final AssetViewDBOperations assetViewOperations;
    /**
     * Only clearDatabase uses it, and it empties it in full.
     */
    private final SharedPreferences compatTokenPreferences;
    /**
     * Null before first use and after close; realm() reopens it when it is null or closed.
     */
    private Realm realm;

    public RealmDomainStorage(RealmConfiguration configuration, AuthTokenDBOperations authTokenOperations, AccountDBOperations accountOperations,
                              UserDBOperations userOperations, AssetDBOperations assetOperations, UserRelationshipDBOperations userRelationshipOperations,
                              ConfigDBOperations configOperations, MessageDBOperations messageOperations, PagedDataDBOperations pagedDataOperations,
                              PassportDBOperations passportOperations, TransactionDBOperations transactionOperations, ProductDBOperations productOperations,
                              AssetViewDBOperations assetViewOperations, SharedPreferences compatTokenPreferences) {
        this.configuration = configuration;
        this.authTokenOperations = authTokenOperations;
        this.accountOperations = accountOperations;
        this.userOperations = userOperations;
        this.assetOperations = assetOperations;
        this.userRelationshipOperations = userRelationshipOperations;
        this.configOperations = configOperations;
        this.messageOperations = messageOperations;
        this.pagedDataOperations = pagedDataOperations;
        this.passportOperations = passportOperations;
        this.transactionOperations = transactionOperations;
        this.productOperations = productOperations;
        this.assetViewOperations = assetViewOperations;
        this.compatTokenPreferences = compatTokenPreferences;
    }

    /**
     * Opens a new instance only when none is cached or the cached one was closed, so calls share
     * one instance. Realm instances are confined to the thread that opened them, so the cached one
     * can only be used from that thread.
     */
    private Realm realm() {
        if (realm == null || realm.isClosed()) {
            realm = Realm.getInstance(configuration);
        }
        return realm;
    }

    /**
     * Runs the write in a transaction; a failure cancels it and is rethrown unchecked.
     */
    private <T> T inTransaction(Write<T> write) {
        // Fetched once, so begin, commit and cancel all act on the same instance.
        Realm r = realm();
        // Begin is outside the try, so only failures from the write or the commit reach the cancel
        // below.
        r.beginTransaction();
        try {
            T result = write.run(r);
            r.commitTransaction();
            return result;
        } catch (RuntimeException e) {
            // The check keeps cancelTransaction from running when the failing write or commit has
            // already ended the transaction, so the original exception is the one rethrown.
            if (r.isInTransaction()) {
                r.cancelTransaction();
            }
            throw e;
        }
    }

    /**
     * As inTransaction, with a failure reported as DomainStorageException.
     */
    private <T> T write(Write<T> write) throws DomainStorageException {
        try {
            return inTransaction(write);
        } catch (RuntimeException e) {
            // By the time this runs inTransaction has already cancelled the transaction, so
            // nothing of the failed write is stored.
            throw new DomainStorageException(e);
        }
    }

    /**
     * Without a stored token the request can't be authorised.
     */
    @Override
    public AuthToken getAuthToken() throws RequestUnauthorizedException {
        AuthToken authToken = authTokenOperations.getAuthToken(realm());
        if (authToken == null) {
            // Unlike getAccessToken, which returns null, this reports a missing token by throwing.
            throw new RequestUnauthorizedException();
        }
        return authToken;
    }

    @Override
    public SendViewsRequest buildViewsRequest() throws DomainStorageException {
        // Filled with SendView objects built from the rows' values, so the request does not hold
        // the Realm rows themselves.
        List<SendView> views = new ArrayList<>();
        try {
            // Reads every AssetView row with the cached instance, outside any transaction.
            for (AssetView assetView : assetViewOperations.getAllAssetViews(realm())) {
                // messageId is stored as text and parsed here; for example "42" becomes 42L. A
                // null or non-numeric id makes parseLong throw NumberFormatException, which the
                // catch turns into DomainStorageException, so one bad row fails the whole build.
                views.add(new SendView(Long.parseLong(assetView.getMessageId()), assetView.getPublisherId(),
                        assetView.getTimeStarted(), assetView.getTimeEnded(), assetView.getAssetType()));
            }
        } catch (RuntimeException e) {
            throw new DomainStorageException(e);
        }
        // With no stored views the request carries an empty list, not null.
        SendViewsRequest request = new SendViewsRequest();
        request.setViews(views);
        return request;
    }

    @Override
    public void storeViewsRequest(final SendViewsRequest request) throws DomainStorageException {
        // Writes the request's views back as AssetView rows in one transaction; the helper's
        // result is returned by write and dropped here.
        write(r -> assetViewOperations.createAssetViews(request, r));
    }

    @Override
    public void flushPendingViews() throws DomainStorageException {
        write(r -> {
            // Removes every AssetView row, including any stored after the last buildViewsRequest.
            r.delete(AssetView.class);
            return null;
        });
    }

    /**
     * Deletes every stored object and the token an earlier version kept in preferences.
     */
    @Override
    public void clearDatabase() throws DomainStorageException {
        write(r -> {
            // deleteAll removes every object of every class, including the account and the auth
            // token, so getAuthToken throws afterwards.
            r.deleteAll();
            return null;
        });
        // Runs only after the Realm write commits; if the write fails, its DomainStorageException
        // is thrown first and the preferences stay as they are. apply writes the change
        // asynchronously.
        compatTokenPreferences.edit().clear().apply();
    }

    @Override
    public void clearSession() {
        // Only closes the cached instance; stored data stays, and the next access reopens the
        // Realm.
        close();
    }

    @Override
    public Account getAccount() {
        // Read with the cached instance outside a transaction; null handling is up to the helper
        // and the callers.
        return accountOperations.getAccount(realm());
    }

    @Override
    public void saveAccount(final AccountResponse response) throws DomainStorageException {
        // Each save hands the parsed response and the open Realm to one helper inside a single
        // transaction, so a failure anywhere in the helper leaves nothing of that response stored.
        write(r -> accountOperations.saveAccount(response, r));
    }

    @Override
    public void saveAuthToken(final AuthTokenResponse response) throws DomainStorageException {
        write(r -> authTokenOperations.saveAuthToken(response, r));
    }

    @Override
    public void saveConfig(final ConfigResponse response) throws DomainStorageException {
        write(r -> {
            // Helpers with no result are wrapped in a lambda that returns null so they fit Write.
            configOperations.saveConfig(response, r);
            return null;
        });
    }

    @Override
    public void saveSubscribers(final GetSubscribersResponse response) throws DomainStorageException {
        // The helper's result passes through write and is dropped, as in the other paged saves.
        write(r -> userRelationshipOperations.createSubscribersPage(response, r));
    }

    @Override
    public void saveSubscriptions(final GetSubscriptionsResponse response) throws DomainStorageException {
        write(r -> userRelationshipOperations.createSubscriptionsPage(response, r));
    }

    @Override
    public void saveTransactions(final GetTransactionsResponse response) throws DomainStorageException {
        write(r -> transactionOperations.createTransactionPage(response, r));
    }

    @Override
    public void saveMessages(final MessagesResponse response) throws DomainStorageException {
        write(r -> messageOperations.savePage(response, r));
    }

    @Override
    public void saveMessagesForRecipient(final MessagesResponse response, final MessageRecipientType recipientType) throws DomainStorageException {
        write(r -> {
            userOperations.saveMessages(response, recipientType, r);
            return null;
        });
    }

    @Override
    public void saveNearby(final NearbyResponse response) throws DomainStorageException {
        write(r -> userOperations.createNearbyPage(response, r));
    }

    @Override
    public void saveProducts(final ProductsResponse response) throws DomainStorageException {
        write(r -> {
            productOperations.saveProducts(response, r);
            return null;
        });
    }

    @Override
    public void savePublishers(final PublishersResponse response, final MessageRecipientType recipientType) throws DomainStorageException {
        write(r -> userOperations.createPublishersPage(response, recipientType, r));
    }

    @Override
    public void saveRecommended(final RecommendedResponse response) throws DomainStorageException {
        write(r -> userOperations.createRecommendedPage(response, r));
    }

    @Override
    public void saveRegistration(final RegistrationResponse response) throws DomainStorageException {
        write(r -> accountOperations.saveRegistration(response, r));
    }

    @Override
    public void saveSearchUsers(final SearchUserResponse response) throws DomainStorageException {
        write(r -> userOperations.createSearchUserPage(response, r));
    }

    @Override
    public void saveSubscription(final SubscriptionResponse response) throws DomainStorageException {
        write(r -> userRelationshipOperations.saveRelationship(response, r));
    }

    @Override
    public void saveUser(final UserResponse response) throws DomainStorageException {
        write(r -> userOperations.saveUser(response, r));
    }

    @Override
    public void saveViewsCount(final ViewsCountResponse response) throws DomainStorageException {
        write(r -> {
            accountOperations.saveViewsCount(response, r);
            return null;
        });
    }

    /**
     * Records one view of a message: message id, publisher id, start and end times, asset type.
     */
    @Override
    public void saveAssetView(final String messageId, final long publisherId, final long timeStarted, final long timeEnded, final String assetType) throws DomainStorageException {
        // One row per call; buildViewsRequest later needs messageId to parse as a long, or the
        // whole build fails.
        write(r -> assetViewOperations.createAssetView(messageId, publisherId, timeStarted, timeEnded, assetType, r));
    }

    @Override
    public void updateSentStatus(final String key, final SentStatus sentStatus) throws DomainStorageException {
        write(r -> {
            messageOperations.updateSentStatus(key, sentStatus, r);
            return null;
        });
    }

    @Override
    public void markMessageRead(final String key) throws DomainStorageException {
        write(r -> {
            messageOperations.markRead(key, r);
            return null;
        });
    }

    @Override
    public void markMessageUnread(final String key) throws DomainStorageException {
        write(r -> {
            messageOperations.markUnread(key, r);
            return null;
        });
    }

    /**
     * Stores where the asset with this id was saved on the device.
     */
    @Override
    public void updateUserField(final long userId, final String fieldName) throws DomainStorageException {
        write(r -> {
            // userId is handed on as the asset's id and fieldName as the path to store.
            assetOperations.setLocalPath(userId, fieldName, r);
            return null;
        });
    }

    /**
     * Stores the store's price text and currency of the product with this Google SKU.
     */
    @Override
    public void updateUserSetting(final String fieldName, final String settingsName, final String value) throws DomainStorageException {
        write(r -> {
            // value is passed before settingsName, the reverse of their order in this method's
            // parameters.
            productOperations.updateProductStoreIds(fieldName, value, settingsName, r);
            return null;
        });
    }

    /**
     * Sets the removed flag of a message.
     */
    @Override
    public void setSettingFlag(final String fieldName, final boolean value) throws DomainStorageException {
        write(r -> {
            // fieldName names the message for the helper, and value is the new removed flag.
            messageOperations.setMessageRemovedFlag(fieldName, value, r);
            return null;
        });
    }

    /**
     * Points the recipient's metadata for this type at the newest of its messages.
     */
    @Override
    public void saveUserMessageRecipient(final User recipient, final MessageRecipientType recipientType) {
        // Uses inTransaction instead of write, so runtime failures reach the caller unwrapped,
        // which fits this method declaring no checked exception. A null recipient throws
        // NullPointerException inside the transaction, which is then cancelled.
        inTransaction(r -> {
            messageOperations.updateRecipientMetadata(recipient.getId(), recipientType, r);
            return null;
        });
    }

    /**
     * Stores where the content of the asset with this id was cached.
     */
    @Override
    public void updateMessageContent(final long id, final String text) throws DomainStorageException {
        write(r -> {
            // id is the asset's id and text the cached path stored on it, which Asset.isCached
            // then reports as true when non-null.
            assetOperations.setCachedPath(id, text, r);
            return null;
        });
    }

    /**
     * Marks the publisher's metadata for this type as changed.
     */
    @Override
    public void updateMessageRecipient(final long id, final MessageRecipientType messageRecipientType) {
        // Like saveUserMessageRecipient, failures here are not wrapped in DomainStorageException.
        inTransaction(r -> {
            userOperations.refreshPublisherMetadata(id, messageRecipientType, r);
            return null;
        });
    }

    /**
     * Records when the user's messages of this type were last looked at.
     */
    @Override
    public void saveMessageSent(final long id, final Date sentAt, final MessageRecipientType messageRecipientType) {
        // Also unwrapped: a runtime failure cancels the transaction and propagates as it is.
        inTransaction(r -> {
            userOperations.updateMessageDate(id, sentAt, messageRecipientType, r);
            return null;
        });
    }

    /**
     * Called with a message key once the message is unlocked: its locked preview is hidden.
     */
    @Override
    public void hideMessage(final String key) throws DomainStorageException {
        write(r -> {
            messageOperations.hideMessage(key, r);
            return null;
        });
    }

    /**
     * Stores the account's bio.
     */
    @Override
    public void setBio(final String bio) throws DomainStorageException {
        write(r -> {
            // Handed to setLastName; Account.getBio returns the account user's last name.
            accountOperations.setLastName(bio, r);
            return null;
        });
    }

    @Override
    public void deleteMessage(final long id) throws DomainStorageException {
        // The numeric id becomes its decimal text, so 1234 deletes the message keyed "1234", which
        // matches received messages keyed by their server id.
        deletePageItem(String.valueOf(id));
    }

    /**
     * Deletes the message with this key and its assets.
     */
    @Override
    public void deletePageItem(final String key) throws DomainStorageException {
        write(r -> {
            messageOperations.cleanupMessage(key, r);
            return null;
        });
    }

    @Override
    public void deleteSubscription(final long id) throws DomainStorageException {
        write(r -> {
            // A missing relationship is skipped, so a second delete of the same id does nothing.
            UserRelationship relationship = userRelationshipOperations.findRelationshipById(id, r);
            if (relationship != null) {
                relationship.deleteFromRealm();
            }
            return null;
        });
    }

    /**
     * Stores all four balances of the account.
     */
    @Override
    public void updateSubscription(final long id, final long publisherId, final long subscriberId, final long expiryDate) throws DomainStorageException {
        write(r -> {
            accountOperations.updateBalances(id, publisherId, subscriberId, expiryDate, r);
            return null;
        });
    }

    /**
     * Stores the account's reply cost.
     */
    @Override
    public void setReplyCost(final int replyCost) throws DomainStorageException {
        write(r -> {
            accountOperations.setReplyCost(replyCost, r);
            return null;
        });
    }

    @Override
    public void deleteProduct(final long id) throws DomainStorageException {
        write(r -> {
            // Queried here on the id field instead of through productOperations; a missing product
            // is skipped.
            Product product = r.where(Product.class).equalTo("id", id).findFirst();
            if (product != null) {
                product.deleteFromRealm();
            }
            return null;
        });
    }

    @Override
    public User getUser(long id) {
        return userOperations.findUserById(id, realm());
    }

    @Override
    public User getUserByName(String username) {
        return userOperations.findUserByUsername(username, realm());
    }

    @Override
    public boolean isUserStored(String username) throws DomainStorageException {
        return getUserByName(username) != null;
    }

    /**
     * Null while no account is stored.
     */
    @Override
    public ApiUser getApiUser() throws DomainStorageException {
        Account account = getAccount();
        // The user link is checked as well, because an account can be stored before its own user
        // (see Account.isInProgress).
        if (account == null || account.getUser() == null) {
            return null;
        }
        // Copies the id and username into a plain object, so the result does not depend on the
        // Realm staying open.
        return new ApiUser(account.getUser().getId(), account.getUser().getUsername());
    }

    /**
     * The stored access token.
     */
    @Override
    public String getAccessToken() throws DomainStorageException {
        AuthToken authToken = authTokenOperations.getAuthToken(realm());
        // Returns null when no token is stored, where getAuthToken throws.
        return authToken != null ? authToken.getAccessToken() : null;
    }

    /**
     * The signed-in user's name; empty while no account is stored.
     */
    @Override
    public String getUsername() throws DomainStorageException {
        Account account = getAccount();
        // Returns "" rather than null when there is no account or no user, where getApiUser
        // returns null in the same case.
        return account != null && account.getUser() != null ? account.getUser().getUsername() : "";
    }

    /**
     * The relationship in which the user with this id is the publisher.
     */
    @Override
    public UserRelationship getUserRelationship(long id) {
        // Matches the publisher's id, not the relationship's own id that deleteSubscription uses.
        return userRelationshipOperations.findRelationshipByPublisherId(id, realm());
    }

    /**
     * The product with this Google SKU.
     */
    @Override
    public Product getProduct(String uuid) {
        // Matched by the Google SKU, not by the numeric id deleteProduct uses.
        return productOperations.findProductByGoogleId(uuid, realm());
    }

    @Override
    public Message getMessageByKey(String key) {
        return messageOperations.findMessage(key, realm());
    }

    /**
     * The message with this snap (content) id.
     */
    @Override
    public Message getMessageBySnapId(String snapId) {
        return messageOperations.findMessageBySnapId(snapId, realm());
    }

    @Override
    public void deleteAsset(final long id) throws DomainStorageException {
        write(r -> {
            // A missing asset is skipped. Realm clears links to a deleted object, so a message
            // that used this asset then reports hasAsset false.
            Asset asset = assetOperations.findAsset(id, r);
            if (asset != null) {
                asset.deleteFromRealm();
            }
            return null;
        });
    }

    /**
     * Drops the stored user search results.
     */
    @Override
    public void clearUserSearchResults() {
        inTransaction(r -> {
            // No checked exception is declared; a runtime failure cancels the transaction and
            // propagates unwrapped.
            pagedDataOperations.clearUserSearchGroups(r);
            return null;
        });
    }

    @Override
    public void setNotificationsEnabled(final boolean value) throws DomainStorageException {
        write(r -> {
            accountOperations.setPushNotification(value, r);
            return null;
        });
    }

    /**
     * Sets whether the account's profile is private.
     */
    @Override
    public void setProfilePrivate(final boolean isPrivate) throws DomainStorageException {
        write(r -> {
            accountOperations.setPrivate(isPrivate, r);
            return null;
        });
    }

    /**
     * Deletes the messages not sent yet and their assets.
     */
    @Override
    public void clearPendingUploads() throws DomainStorageException {
        write(r -> {
            messageOperations.cleanupUnsentMessages(r);
            return null;
        });
    }

    @Override
    public void expireMessages() throws DomainStorageException {
        write(r -> {
            messageOperations.expireMessages(r);
            return null;
        });
    }

    /**
     * Creates the asset of a new message from its file (type, mime type, width, height, duration,
     * size), then the pending message itself: parent snap id (null unless a reply), caption,
     * caption position, view cost, reply cost and the selected recipients (none for a broadcast).
     */
    @Override
    public Message createMessage(final String recipientName, final File content, final CharSequence audioTitle, final float audioLength, final int status, final int imageHeight,
                                 final AssetType contentType, final String visibilityHint, final int deliveryPriority, final int audioQuality, final int privacyPolicy,
                                 final long volume, final Collection<Long> ledConfig) throws DomainStorageException {
        // The asset and the message are created in one transaction, so if either fails neither is
        // stored.
        return write(r -> {
            // The asset comes first because the message links to it; the file's absolute path is
            // stored, and contentType sets the asset type.
            Asset asset = assetOperations.createAsset(content.getAbsolutePath(), visibilityHint, deliveryPriority, audioQuality, privacyPolicy, volume, contentType, r);
            // audioLength is passed twice, as a float and truncated to an int; for example 12.9f
            // also goes as 12.
            Message message = messageOperations.createMessage(recipientName, audioTitle, audioLength, (int) audioLength, status, 0, asset, ledConfig, r);
            // Set after the helper returns but still inside the transaction, so the reply cost is
            // committed together with the message.
            message.setReplyCost(imageHeight);
            return message;
        });
    }

    /**
     * As createMessage, with the latitude and longitude the message was sent from.
     */
    @Override
    public Message createMessageAtLocation(final String recipientAccount, final File file, final CharSequence view, final float toPosY, final int toPosX, final int toPosZ,
                                           final AssetType lifetime, final String animationKey, final int limitCount, final int loadTime, final int cacheTime,
                                           final long animationId, final Collection<Long> time, final float transitionTime, final float animationIds) throws DomainStorageException {
        return write(r -> {
            // Same order as createMessage: the asset from the file's absolute path first, with
            // lifetime as its type.
            Asset asset = assetOperations.createAsset(file.getAbsolutePath(), animationKey, limitCount, loadTime, cacheTime, animationId, lifetime, r);
            // toPosY goes both as a float and truncated to an int, and transitionTime and
            // animationIds go last to createMessageWithOffsets.
            Message message = messageOperations.createMessageWithOffsets(recipientAccount, view, toPosY, (int) toPosY, toPosX, 0, asset, time, transitionTime, animationIds, r);
            // toPosZ becomes the reply cost, inside the same transaction.
            message.setReplyCost(toPosZ);
            return message;
        });
    }

    @Override
    public RealmResults<Message> queryMessages(long recipientId, MessageRecipientType messageRecipientType) {
        return messageOperations.queryMessagesByType(recipientId, messageRecipientType, realm());
    }

    /**
     * Messages not sent yet, oldest first.
     */
    @Override
    public List<Message> getMessages() {
        return messageOperations.findPendingMessages(realm());
    }

    /**
     * The assets of the messages not sent yet.
     */
    @Override
    public List<Asset> getAssets() {
        return messageOperations.listPendingAssets(realm());
    }

    @Override
    public AppConfiguration getAppConfiguration(String uuid) {
        return configOperations.findAppConfiguration(uuid, realm());
    }

    @Override
    public void removeAppConfiguration(final String uuid) {
        inTransaction(r -> {
            // Looked up with the transaction's Realm r, so the delete acts on the same instance
            // that commits it.
            AppConfiguration appConfiguration = configOperations.findAppConfiguration(uuid, r);
            if (appConfiguration != null) {
                appConfiguration.deleteFromRealm();
            }
            return null;
        });
    }

    @Override
    public List<AppConfiguration> getAppConfigurations() {
        return configOperations.getAppConfigurations(realm());
    }

    @Override
    public List<Country> getCountries() {
        return configOperations.getCountries(realm());
    }

    @Override
    public RealmResults<Asset> queryAssets() {
        return assetOperations.findCachedAssets(realm());
    }

    /**
     * The account's subscribers (followers).
     */
    @Override
    public List<PageItem> getPageItems() {
        return pagedDataOperations.querySubscribers(realm());
    }

    /**
     * The account's subscriptions (following).
     */
    @Override
    public List<PageItem> getPageItemList() {
        return pagedDataOperations.querySubscriptions(realm());
    }

    /**
     * The account's transaction history.
     */
    @Override
    public RealmResults<PageItem> queryPageItems() {
        // Runs the same query as queryRecentPageItems.
        return pagedDataOperations.queryTransactionEventItems(realm());
    }

    /**
     * Recommended users of one gender.
     */
    @Override
    public RealmResults<PageItem> queryRecommendedItemsByGender(String gender) {
        return pagedDataOperations.queryRecommendedItemsByGender(gender, realm());
    }

    /**
     * Recommended users.
     */
    @Override
    public RealmResults<PageItem> queryRecommendedItems() {
        return pagedDataOperations.queryRecommendedItems(realm());
    }

    @Override
    public PageGroup getPageGroup(String uuid) {
        return pagedDataOperations.findPageGroup(uuid, realm());
    }

    /**
     * Users found by a search.
     */
    @Override
    public RealmResults<PageItem> queryPageItemsByName(String query) {
        // The helper takes the Realm first and then the query, unlike most helpers here.
        return pagedDataOperations.queryUserSearchItems(realm(), query);
    }

    /**
     * Nearby users around a latitude and longitude.
     */
    @Override
    public RealmResults<PageItem> queryPageItemsInArea(float latitude, float longitude) {
        return pagedDataOperations.queryNearbyItemsByLocation(latitude, longitude, realm());
    }

    /**
     * Nearby users of one gender around a latitude and longitude.
     */
    @Override
    public RealmResults<PageItem> queryNearbyItemsByGenderAndLocation(String gender, float latitude, float longitude) {
        return pagedDataOperations.queryNearbyItemsByGenderAndLocation(gender, latitude, longitude, realm());
    }

    /**
     * The account's transaction history.
     */
    @Override
    public RealmResults<PageItem> queryRecentPageItems() {
        // Runs the same query as queryPageItems.
        return pagedDataOperations.queryTransactionEventItems(realm());
    }

    /**
     * Nearby users of one gender.
     */
    @Override
    public RealmResults<PageItem> queryNearbyItemsByGender(String gender) {
        return pagedDataOperations.queryNearbyItemsByGender(gender, realm());
    }

    /**
     * Users found by a search, of one gender.
     */
    @Override
    public RealmResults<PageItem> queryUserSearchItemsByGender(String query, String gender) {
        return pagedDataOperations.queryUserSearchItemsByGender(realm(), query, gender);
    }

    /**
     * Nearby users.
     */
    @Override
    public RealmResults<PageItem> queryNearbyItems() {
        return pagedDataOperations.queryNearbyItems(realm());
    }

    /**
     * Membership products.
     */
    @Override
    public RealmResults<Product> queryProducts() {
        return productOperations.queryMembershipProducts(realm());
    }

    /**
     * Consumable (credit) products.
     */
    @Override
    public RealmResults<Product> queryFeaturedProducts() {
        return productOperations.queryConsumableProducts(realm());
    }

    /**
     * Broadcast publishers: with unviewed messages, newest first, or all by name; q filters names.
     */
    @Override
    public RealmResults<PublishersMessagesMetadata> queryPublisherMessagesMetadata(boolean isMyself, String user) {
        return pagedDataOperations.queryBroadcastPublishers(realm(), isMyself, user);
    }

    /**
     * Direct publishers, highest earnings first; the name filters them.
     */
    @Override
    public RealmResults<PublishersMessagesMetadata> queryPublisherMessagesByName(String user) {
        return pagedDataOperations.queryDirectPublishers(realm(), user);
    }

    @Override
    public void close() {
        // A second call does nothing, because the field is null after the first.
        if (realm != null) {
            realm.close();
            // Cleared so that realm() opens a new instance on its next use.
            realm = null;
        }
    }
}
