/*
 * Turns server user responses into Realm User records and builds the pages that list them.
 * saveUser and saveNearbyUser upsert a user by id, copy its scalar fields, then attach embedded
 * assets, passports and relationships to the account's user. The createXPage methods save a page
 * through the paged-data helper and add one PageItem per user, either directly or through
 * per-recipient-type message metadata. The message helpers then read and update that metadata, so
 * a publisher's metadata for a type must exist before updateMessageDate, refreshPublisherMetadata
 * or saveMessages touch it. All writes go through the given Realm inside the caller's write
 * transaction.
 */
package com.evsato.lio.domain.impl;

import com.evsato.lio.domain.entities.Account;
import com.evsato.lio.domain.entities.Asset;
import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.domain.entities.Page;
import com.evsato.lio.domain.entities.PageItem;
import com.evsato.lio.domain.entities.PublishersMessagesMetadata;
import com.evsato.lio.domain.entities.User;
import com.evsato.lio.domain.entities.UserRelationship;
import com.evsato.lio.net.response.AssetResponse;
import com.evsato.lio.net.response.MessageResponse;
import com.evsato.lio.net.response.MessagesResponse;
import com.evsato.lio.net.response.NearbyResponse;
import com.evsato.lio.net.response.PassportResponse;
import com.evsato.lio.net.response.PublishersResponse;
import com.evsato.lio.net.response.RecommendedResponse;
import com.evsato.lio.net.response.RelationshipResponse;
import com.evsato.lio.net.response.SearchUserResponse;
import com.evsato.lio.net.response.UserNearbyResponse;
import com.evsato.lio.net.response.UserResponse;

import io.realm.Realm;

import java.util.Date;
import java.util.List;

public class UserDBOperations {
    private final AssetDBOperations assetOperations;
    private final PagedDataDBOperations pagedDataOperations;
    private final PassportDBOperations passportOperations;
    private final MessageDBOperations messageOperations;

    public UserDBOperations(AssetDBOperations assetOperations, PagedDataDBOperations pagedDataOperations, PassportDBOperations passportOperations, MessageDBOperations messageOperations) {
        this.assetOperations = assetOperations;
        this.pagedDataOperations = pagedDataOperations;
        this.passportOperations = passportOperations;
        this.messageOperations = messageOperations;
    }

    /**
     * The lookup result may be null; updateUserFields then creates the user, so this always
     * returns a stored user.
     */
    public User saveUser(UserResponse userResponse, Realm realm) {
        User user = updateUserFields(userResponse, realm, findUserById(userResponse.getId(), realm));
        bindUserDetails(userResponse, realm, user);
        return user;
    }

    /**
     * Same upsert as saveUser, plus the distance, which only nearby responses carry.
     */
    public User saveNearbyUser(UserNearbyResponse nearbyResponse, Realm realm) {
        User user = updateUserFields(nearbyResponse, realm, findUserById(nearbyResponse.getId(), realm));
        user.setDistance(nearbyResponse.getDistance());
        bindUserDetails(nearbyResponse, realm, user);
        return user;
    }

    /**
     * Does nothing when the response has no embedded block, so users from short responses keep
     * their previous assets, passports and relationships. The profile asset is always replaced
     * with whatever saveAsset returns, while the background asset is changed only when saveAsset
     * returns a non-null asset.
     */
    private void bindUserDetails(UserResponse userResponse, Realm realm, User user) {
        UserResponse.Embedded embedded = userResponse.getEmbedded();

        if (embedded != null) {
            AssetResponse profileAssetResponse = embedded.getProfileAsset();
            user.setProfileAsset(assetOperations.saveAsset(profileAssetResponse, realm));

            AssetResponse backgroundAssetResponse = embedded.getBackgroundAsset();
            Asset backgroundAsset = assetOperations.saveAsset(backgroundAssetResponse, realm);
            if (backgroundAsset != null) {
                user.setBackgroundAsset(backgroundAsset);
            }

            List<PassportResponse> passportResponses = embedded.getPassports();
            user.setPassports(passportOperations.savePassports(passportResponses, realm));

            // Takes the user of the first stored Account, so an Account must already exist before
            // any user with embedded data is saved.
            User accountUser = ((Account) realm.where(Account.class).findFirst()).getUser();

            // The account user subscribes to this user, and this user to the account user
            saveRelationship(embedded.getSubscriber(), user, accountUser, realm);
            saveRelationship(embedded.getPublisher(), accountUser, user, realm);
        }
    }

    /**
     * Creates the user with the response id as primary value when none was passed in, then
     * overwrites every listed field on each call.
     */
    private User updateUserFields(UserResponse userResponse, Realm realm, User user) {
        User result = user;
        if (result == null) {
            result = realm.createObject(User.class, userResponse.getId());
        }

        result.setUsername(userResponse.getUsername());
        result.setBio(userResponse.getBio());
        result.setSubscribersCount(userResponse.getSubscribersCount());
        result.setMembershipSubscriptionsCount(userResponse.getMembershipSubscriptionsCount());
        // The response value is cast explicitly because the entity field is a long.
        result.setMembershipSubscribersCount((long) userResponse.getMembershipSubscribersCount());
        result.setGender(userResponse.getGender());
        // Server times are in seconds
        result.setCreated(userResponse.getCreated() * 1000L);
        // Multiplying by the long literal 1000L makes the product a long, so 90 seconds becomes
        // 90000 milliseconds without int overflow on large timestamps.
        result.setModified(userResponse.getModified() * 1000L);
        result.setExplicit(userResponse.isExplicit());

        return result;
    }

    /**
     * A null response is ignored. Otherwise the relationship with that id is created or reused,
     * and its publisher, subscriber and state are overwritten.
     */
    private void saveRelationship(RelationshipResponse response, User user, User account, Realm realm) {
        if (response != null) {
            long id = response.getId();
            String state = response.getState();

            UserRelationship relationship = (UserRelationship) realm.where(UserRelationship.class).equalTo("id", id).findFirst();
            if (relationship == null) {
                relationship = realm.createObject(UserRelationship.class, id);
            }
            relationship.setPublisher(user);
            relationship.setSubscriber(account);
            relationship.setState(state);
        }
    }

    /**
     * Returns the first user with this exact username, or null if none.
     */
    User findUserByUsername(String username, Realm realm) {
        return (User) realm.where(User.class).equalTo("username", username).findFirst();
    }

    /**
     * Messages and page items for the user are removed first, so no list or message still points
     * at the user once it is deleted.
     */
    void deleteUser(long id, Realm realm){
        messageOperations.deleteMessagesForUser(id, realm);
        pagedDataOperations.removeItemsByUserId(id, realm);
        User user = (User) realm.where(User.class).equalTo("id", id).findFirst();
        user.deleteFromRealm();
    }

    public User findUserById(long id, Realm realm) {
        return (User) realm.where(User.class).equalTo("id", id).findFirst();
    }

    /**
     * The recommended, nearby and search pages all follow one pattern: save the page, then add one
     * PageItem per user in response order.
     */
    Page createRecommendedPage(RecommendedResponse recommendedResponse, Realm realm) {
        Page page = pagedDataOperations.savePage(recommendedResponse, realm);

        addUserItems(recommendedResponse.getEmbedded().getUserResponses(), page, realm);

        return page;
    }

    Page createNearbyPage(NearbyResponse nearbyResponse, Realm realm) {
        Page page = pagedDataOperations.savePage(nearbyResponse, realm);

        addNearbyUserItems(nearbyResponse.getEmbedded().getUserResponses(), page, realm);

        return page;
    }

    Page createSearchUserPage(SearchUserResponse searchUserResponse, Realm realm) {
        Page page = pagedDataOperations.savePage(searchUserResponse, realm);
        addUserItems(searchUserResponse.getEmbedded().getUserResponses(), page, realm);
        return page;
    }

    /**
     * Publisher pages link their items through message metadata for the given recipient type
     * rather than directly to the user.
     */
    Page createPublishersPage(PublishersResponse publishersResponse, MessageRecipientType messageRecipientType, Realm realm) {
        Page page = pagedDataOperations.savePage(publishersResponse, realm);

        addPublisherItems(publishersResponse.getEmbedded().getUserResponses(), page, messageRecipientType, realm);

        return page;
    }

    /**
     * Uses saveNearbyUser so that each user's distance is stored as well.
     */
    private void addNearbyUserItems(List<UserNearbyResponse> responses, Page page, Realm realm) {
        for (UserNearbyResponse response : responses) {
            User user = saveNearbyUser(response, realm);
            PageItem pageItem = realm.createObject(PageItem.class);
            pageItem.setUser(user);
            pageItem.setPage(page);
            page.getItems().add(pageItem);
        }
    }

    private void addUserItems(List<UserResponse> responses,
                              Page page,
                              Realm realm){

        for (UserResponse response : responses) {
            User user = saveUser(response, realm);
            PageItem pageItem = realm.createObject(PageItem.class);
            pageItem.setUser(user);
            pageItem.setPage(page);
            page.getItems().add(pageItem);
        }
    }

    /**
     * For each publisher, the user is saved, then its metadata for this recipient type is reused
     * or created and linked both ways to the user. The metadata and the new PageItem also point at
     * each other.
     */
    private void addPublisherItems(List<UserResponse> responses,
                                   Page page,
                                   MessageRecipientType messageRecipientType,
                                   Realm realm){

        for (UserResponse response : responses) {
            User user = saveUser(response, realm);
            // The server sends seconds; for example, 120 becomes 120000 milliseconds.
            long lastMessageDate = response.getLastMessageDateInSeconds() * 1000L;

            PublishersMessagesMetadata publishersMessagesMetadata = user.getMessagesMetadata(messageRecipientType);
            if (publishersMessagesMetadata == null) {
                publishersMessagesMetadata = realm.createObject(PublishersMessagesMetadata.class);
                user.setMessagesMetadata(publishersMessagesMetadata, messageRecipientType);
                publishersMessagesMetadata.setUser(user);
            }

            // The username is copied from the freshly saved user, so the metadata matches the
            // latest server value.
            publishersMessagesMetadata.setUsername(user.getUsername());
            publishersMessagesMetadata.setMessageEarnings(response.getMessageEarnings());
            publishersMessagesMetadata.setRecipientType(messageRecipientType);
            publishersMessagesMetadata.setUnreadCount(response.getMessageUnreadCount());
            publishersMessagesMetadata.setMessageCount(response.getMessageCount());
            publishersMessagesMetadata.setLastMessageDate(lastMessageDate);

            PageItem pageItem = realm.createObject(PageItem.class);
            pageItem.setMessagesMetadata(publishersMessagesMetadata);
            pageItem.setPage(page);
            page.getItems().add(pageItem);
            publishersMessagesMetadata.setPageItem(pageItem);
        }
    }

    /**
     * Stores the date as epoch milliseconds. The user and its metadata for this type must already
     * exist.
     */
    void updateMessageDate(long userId, Date date, MessageRecipientType messageRecipientType, Realm realm) {
        User user = findUserById(userId, realm);

        PublishersMessagesMetadata messagesMetadata = user.getMessagesMetadata(messageRecipientType);
        messagesMetadata.setMessageDate(date.getTime());
    }

    /**
     * The publisher and its metadata for this type must already exist.
     */
    void refreshPublisherMetadata(long publisherId, MessageRecipientType type, Realm realm) {
        User publisher = findUserById(publisherId, realm);
        PublishersMessagesMetadata metadata = publisher.getMessagesMetadata(type);
        // Writing the same value back marks the object as changed
        metadata.setUnreadCount(metadata.getUnreadCount());
    }

    /**
     * A null message list is skipped. A message already stored and marked local is left untouched,
     * so the server copy never overwrites it.
     */
    void saveMessages(MessagesResponse receivedMessagesResponse, MessageRecipientType messageRecipientType, Realm realm) {
        if (receivedMessagesResponse.getEmbedded().getMessageResponses() != null) {
            for (MessageResponse messageResponse : receivedMessagesResponse.getEmbedded().getMessageResponses()) {
                Message message = messageOperations.findMessage(String.valueOf(messageResponse.getId()), realm);
                if (message == null || !message.isLocal()) {
                    message = messageOperations.saveMessage(messageResponse, realm);
                    if (message != null) {
                        // The message's user is updated only when stored. The explicit flag
                        // changes only when the message carries one, and that user's metadata for
                        // this recipient type must already exist.
                        User triggeringUser = findUserById(message.getUserId(), realm);
                        if (triggeringUser != null) {
                            if (message.getExplicit() != null) {
                                triggeringUser.setExplicit(message.getExplicit().booleanValue());
                            }
                            triggeringUser.getMessagesMetadata(messageRecipientType).setLastMessage(message);
                        }
                    }
                }
            }
        }
    }
}
