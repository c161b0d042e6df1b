/*
 * Persistence contract for the app's local data: session and account, users, messages and their
 * assets, page items, products, configuration and pending view counts. Save methods each take one
 * network response type. Query methods return Realm RealmResults, while get methods return plain
 * Lists or single entities. Most writes declare DomainStorageException, but token lookup instead
 * declares RequestUnauthorizedException.
 */
package com.evsato.lio.domain;

import com.evsato.lio.domain.entities.Account;
import com.evsato.lio.domain.entities.ApiUser;
import com.evsato.lio.domain.entities.AppConfiguration;
import com.evsato.lio.domain.entities.Asset;
import com.evsato.lio.domain.entities.AssetType;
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

import io.realm.RealmResults;

import java.io.File;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public interface DomainStorage {
    /**
     * The separate exception type lets callers treat a missing or unusable token as an
     * authorization failure rather than a storage failure.
     */
    AuthToken getAuthToken() throws RequestUnauthorizedException;

    /**
     * buildViewsRequest returns the same SendViewsRequest type that storeViewsRequest accepts, so
     * pending view data can be built, kept and flushed through this one interface.
     */
    SendViewsRequest buildViewsRequest() throws DomainStorageException;

    void storeViewsRequest(SendViewsRequest request) throws DomainStorageException;

    void flushPendingViews() throws DomainStorageException;

    void clearDatabase() throws DomainStorageException;

    /**
     * Unlike clearDatabase, declares no checked exception, so callers need no storage error
     * handling for it.
     */
    void clearSession();

    Account getAccount();

    /**
     * Each save method takes one response type. Failures surface as DomainStorageException, which
     * wraps either a message or a cause.
     */
    void saveAccount(AccountResponse response) throws DomainStorageException;

    void saveAuthToken(AuthTokenResponse response) throws DomainStorageException;

    void saveConfig(ConfigResponse response) throws DomainStorageException;

    void saveSubscribers(GetSubscribersResponse response) throws DomainStorageException;

    void saveSubscriptions(GetSubscriptionsResponse response) throws DomainStorageException;

    void saveTransactions(GetTransactionsResponse response) throws DomainStorageException;

    void saveMessages(MessagesResponse response) throws DomainStorageException;

    /**
     * Messages and publishers saved this way are tied to a MessageRecipientType, which
     * queryMessages also filters on.
     */
    void saveMessagesForRecipient(MessagesResponse response, MessageRecipientType recipientType) throws DomainStorageException;

    void saveNearby(NearbyResponse response) throws DomainStorageException;

    void saveProducts(ProductsResponse response) throws DomainStorageException;

    void savePublishers(PublishersResponse response, MessageRecipientType recipientType) throws DomainStorageException;

    void saveRecommended(RecommendedResponse response) throws DomainStorageException;

    void saveRegistration(RegistrationResponse response) throws DomainStorageException;

    void saveSearchUsers(SearchUserResponse response) throws DomainStorageException;

    void saveSubscription(SubscriptionResponse response) throws DomainStorageException;

    void saveUser(UserResponse response) throws DomainStorageException;

    void saveViewsCount(ViewsCountResponse response) throws DomainStorageException;

    /**
     * Times are passed as longs, and the asset type as a String rather than an AssetType.
     */
    void saveAssetView(String messageId, long publisherId, long timeStarted, long timeEnded, String assetType) throws DomainStorageException;

    /**
     * Messages are addressed here by String key, while deleteMessage, updateMessageContent and
     * saveMessageSent use a long id, so callers need the right identifier for each.
     */
    void updateSentStatus(String key, SentStatus sentStatus) throws DomainStorageException;

    void markMessageRead(String key) throws DomainStorageException;

    void markMessageUnread(String key) throws DomainStorageException;

    void updateUserField(long userId, String fieldName) throws DomainStorageException;

    void updateUserSetting(String fieldName, String settingsName, String value) throws DomainStorageException;

    void setSettingFlag(String fieldName, boolean value) throws DomainStorageException;

    /**
     * These three message-recipient writes declare no checked exception, unlike their neighbours.
     */
    void saveUserMessageRecipient(User recipient, MessageRecipientType recipientType);

    void updateMessageContent(long id, String text) throws DomainStorageException;

    void updateMessageRecipient(long id, MessageRecipientType messageRecipientType);

    void saveMessageSent(long id, Date sentAt, MessageRecipientType messageRecipientType);

    void hideMessage(String key) throws DomainStorageException;

    void setBio(String bio) throws DomainStorageException;

    void deleteMessage(long id) throws DomainStorageException;

    void deletePageItem(String key) throws DomainStorageException;

    void deleteSubscription(long id) throws DomainStorageException;

    /**
     * The expiry date is a long, while saveMessageSent takes a Date.
     */
    void updateSubscription(long id, long publisherId, long subscriberId, long expiryDate) throws DomainStorageException;

    /**
     * Stores the account's reply cost.
     */
    void setReplyCost(int replyCost) throws DomainStorageException;

    void deleteProduct(long id) throws DomainStorageException;

    /**
     * User lookups by id or name declare no exception, but isUserStored may throw
     * DomainStorageException.
     */
    User getUser(long id);

    User getUserByName(String username);

    boolean isUserStored(String username) throws DomainStorageException;

    /**
     * Session values for the signed-in user, each of which may fail with DomainStorageException.
     */
    ApiUser getApiUser() throws DomainStorageException;

    String getAccessToken() throws DomainStorageException;

    /**
     * The signed-in user's name.
     */
    String getUsername() throws DomainStorageException;

    UserRelationship getUserRelationship(long id);

    Product getProduct(String uuid);

    Message getMessageByKey(String key);

    Message getMessageBySnapId(String snapId);

    void deleteAsset(long id) throws DomainStorageException;

    void clearUserSearchResults();

    void setNotificationsEnabled(boolean value) throws DomainStorageException;

    void setProfilePrivate(boolean isPrivate) throws DomainStorageException;

    void clearPendingUploads() throws DomainStorageException;

    /**
     * Deletes the messages whose lifetime has ended, with their assets.
     */
    void expireMessages() throws DomainStorageException;

    /**
     * Both create methods take a recipient name, a File, an AssetType and a Collection of Longs
     * among their parameters, and return the Message they create.
     */
    Message createMessage(String recipientName, File content, CharSequence audioTitle, float audioLength, int status, int imageHeight, AssetType contentType, String visibilityHint, int deliveryPriority, int audioQuality, int privacyPolicy, long volume, Collection<Long> ledConfig) throws DomainStorageException;

    Message createMessageAtLocation(String recipientAccount, File file, CharSequence view, float toPosY, int toPosX, int toPosZ, AssetType lifetime, String animationKey, int limitCount, int loadTime, int cacheTime, long animationId, Collection<Long> time, float transitionTime, float animationIds) throws DomainStorageException;

    /**
     * Returns live Realm results filtered by both recipient id and recipient type. Realm results
     * change as the data changes and are readable only while their Realm is open.
     */
    RealmResults<Message> queryMessages(long recipientId, MessageRecipientType messageRecipientType);

    /**
     * The get methods return Lists, while the query methods return RealmResults for the same kinds
     * of entity.
     */
    List<Message> getMessages();

    List<Asset> getAssets();

    /**
     * Configurations are keyed by uuid, and removeAppConfiguration takes that same key.
     */
    AppConfiguration getAppConfiguration(String uuid);

    void removeAppConfiguration(String uuid);

    List<AppConfiguration> getAppConfigurations();

    List<Country> getCountries();

    RealmResults<Asset> queryAssets();

    List<PageItem> getPageItems();

    List<PageItem> getPageItemList();

    RealmResults<PageItem> queryPageItems();

    /**
     * Gender filters take a String. The variant without gender returns recommended items
     * unfiltered by it.
     */
    RealmResults<PageItem> queryRecommendedItemsByGender(String gender);

    RealmResults<PageItem> queryRecommendedItems();

    PageGroup getPageGroup(String uuid);

    RealmResults<PageItem> queryPageItemsByName(String query);

    /**
     * Location filters take latitude and longitude as floats.
     */
    RealmResults<PageItem> queryPageItemsInArea(float latitude, float longitude);

    RealmResults<PageItem> queryNearbyItemsByGenderAndLocation(String gender, float latitude, float longitude);

    RealmResults<PageItem> queryRecentPageItems();

    RealmResults<PageItem> queryNearbyItemsByGender(String gender);

    RealmResults<PageItem> queryUserSearchItemsByGender(String query, String gender);

    RealmResults<PageItem> queryNearbyItems();

    RealmResults<Product> queryProducts();

    RealmResults<Product> queryFeaturedProducts();

    /**
     * Filters publisher message metadata by a self flag and a user name.
     * queryPublisherMessagesByName takes the name alone.
     */
    RealmResults<PublishersMessagesMetadata> queryPublisherMessagesMetadata(boolean isMyself, String user);

    RealmResults<PublishersMessagesMetadata> queryPublisherMessagesByName(String user);

    void close();
}
