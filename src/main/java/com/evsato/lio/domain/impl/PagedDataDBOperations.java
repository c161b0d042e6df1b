/*
 * Stores paginated server responses in Realm as a group of pages keyed by link hrefs, and reads
 * cached list items back by the group id each list was stored under. savePage upserts the group
 * under the response's first-link href and trims its trailing pages. It then upserts the page
 * under its self-link href, empties the page's items and appends it to the group. The query and
 * clear methods rebuild the same href strings (user search, recommended, nearby, transactions,
 * inbox, subscribers) and match them against page.pageGroup.id, so a string built here must equal
 * the stored href text exactly. Methods that create or delete objects need an open Realm write
 * transaction.
 */
package com.evsato.lio.domain.impl;

import com.evsato.lio.domain.entities.Page;
import com.evsato.lio.domain.entities.PageGroup;
import com.evsato.lio.domain.entities.PageItem;
import com.evsato.lio.domain.entities.PublishersMessagesMetadata;
import com.evsato.lio.net.response.PagedResponse;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class PagedDataDBOperations {

    /**
     * Prefix of every user-search group id: a search for q is stored under this prefix plus q,
     * optionally followed by "&gender=" and a gender.
     */
    private static final String BASE_SEARCH_PATH = "/users/search?q=";

    /**
     * Exact group id for transaction events; unlike searches it is matched by equality, not by
     * prefix.
     */
    private static final String TRANSACTIONS_API = "/services/transaction-events";

    public Page savePage(PagedResponse pagedResponse, Realm realm) {
        // The group is keyed by the first-link href, so every page of one list lands in the same
        // group, while each page is keyed by its own self-link href.
        PageGroup pg = savePageGroup(pagedResponse, realm, pagedResponse.getLinksResponse().getFirstLink().getHref());
        String href = pagedResponse.getLinksResponse().getSelfLink().getHref();
        // The lookup runs after savePageGroup has trimmed the group, so a page deleted by trimming
        // is not found and is created anew here.
        Page page = findPage(href, realm);
        if (page == null) {
            page = realm.createObject(Page.class, href);
        }
        page.setPageNumber(pagedResponse.getPageNumber());
        page.setPageSize(pagedResponse.getPageSize());
        page.setPageGroup(pg);

        // Deletes the page's old items from Realm, not just from the list, so a re-fetched page
        // starts empty and stale items from an earlier download cannot mix with new ones.
        page.getItems().deleteAllFromRealm();
        pg.getPages().add(page);

        return page;
    }

    private Page findPage(String href, Realm realm) {
        return realm.where(Page.class).equalTo("id", href).findFirst();
    }

    PageGroup findPageGroup(String pageGroupId, Realm realm) {
        return realm.where(PageGroup.class).equalTo("id", pageGroupId).findFirst();
    }

    private PageGroup savePageGroup(PagedResponse pagedResponse, Realm realm, String pageGroupId) {
        PageGroup pg = findPageGroup(pageGroupId, realm);
        if (pg == null) {
            pg = realm.createObject(PageGroup.class, pageGroupId);
        }
        if (!pageGroupId.equals(pg.getId())) {
            pg.setId(pageGroupId);
        }
        pg.setTotalItems(pagedResponse.getTotalItems());
        pg.setNumPages(pagedResponse.getNumPages());

        // Trimming happens before the new page is appended in savePage, so the group keeps only
        // the pages in front of the incoming page number plus the incoming page.
        trimPages(pagedResponse, pg);

        return pg;
    }

    /**
     * Возвращает список id-шников групп, в которые стоит считать результаты
     * поиска пользователей.
     *
     * @param realm Realm объект
     * @return List of ids
     */
    private List<String> getUserSearchGroupIds(Realm realm) {
        RealmResults<PageGroup> selectedPageGroups = realm.where(PageGroup.class).findAll();
        List<String> userSearchGroupIds = new ArrayList<>();
        for (PageGroup pageGroup : selectedPageGroups) {
            // Prefix match collects every query and gender variant of user search, since all of
            // them start with BASE_SEARCH_PATH.
            if (pageGroup.getId().startsWith(BASE_SEARCH_PATH)) {
                userSearchGroupIds.add(pageGroup.getId());
            }
        }
        return userSearchGroupIds;
    }

    /**
     * Возвращает список id-шников групп, в которые стоит считать результаты
     * поиска транзакций.
     *
     * @param realm Realm объект
     * @return List of ids
     */
    private List<String> getTransactionEventGroupIds(Realm realm) {
        RealmResults<PageGroup> selectedPageGroups = realm.where(PageGroup.class).findAll();
        List<String> userSearchGroupIds = new ArrayList<>();
        for (PageGroup pageGroup : selectedPageGroups) {
            // Exact match, so only the transaction-events group itself is collected.
            if (pageGroup.getId().equals(TRANSACTIONS_API)) {
                userSearchGroupIds.add(pageGroup.getId());
            }
        }
        return userSearchGroupIds;
    }

    /**
     * Ids are gathered into a plain list first and each group is looked up again before deletion,
     * so nothing is deleted while iterating live results. Items, then pages, then the group are
     * deleted, because deleting the group alone would leave its pages and items in Realm.
     */
    void clearUserSearchGroups(Realm realm) {
        List<String> userSearchGroupIds = getUserSearchGroupIds(realm);
        for (String id : userSearchGroupIds) {
            PageGroup pg = findPageGroup(id, realm);
            for (Page page : pg.getPages()) {
                page.getItems().deleteAllFromRealm();
            }
            pg.getPages().deleteAllFromRealm();
            pg.deleteFromRealm();
        }
    }

    /**
     * Same order as clearUserSearchGroups: each page's items, then the pages, then the group
     * itself, for the single transactions group id.
     */
    void clearTransactionEventGroups(Realm realm) {
        List<String> transactionGroupIds = getTransactionEventGroupIds(realm);
        for (String id : transactionGroupIds) {
            PageGroup pg = findPageGroup(id, realm);
            for (Page page : pg.getPages()) {
                page.getItems().deleteAllFromRealm();
            }
            pg.getPages().deleteAllFromRealm();
            pg.deleteFromRealm();
        }
    }

    private void trimPages(PagedResponse pagedResponse, PageGroup pg) {
        // Keeps the first pageNumber pages. For example, 5 stored pages and pageNumber 2 give 3
        // removals, leaving 2. When pageNumber is at least the stored count the result is zero or
        // negative and the loop does not run.
        int pagesToRemove = pg.getPages().size() - pagedResponse.getPageNumber();
        for (int i = 0; i < pagesToRemove; i++) {
            pg.getPages().deleteLastFromRealm();
        }
    }

    private RealmResults<PageItem> queryItemsByUserId(long userId, Realm realm) {
        // Follows the user link, so it matches this user's items on every page of every group.
        return realm.where(PageItem.class).equalTo("user.id", userId).findAll();
    }

    void removeItemsByUserId(long userId, Realm realm) {
        RealmResults<PageItem> items = queryItemsByUserId(userId, realm);
        // Each item is unlinked from its page's item list before the bulk delete; an item with no
        // page or no list is skipped.
        for (PageItem pageItem : items) {
            if (pageItem.getPage() != null) {
                if (pageItem.getPage().getItems() != null) {
                    pageItem.getPage().getItems().remove(pageItem);
                }
            }
        }
        items.deleteAllFromRealm();
    }

    RealmResults<PageItem> queryTransactionEventItems(Realm realm) {
        return realm.where(PageItem.class).equalTo("page.pageGroup.id", TRANSACTIONS_API).findAll();
    }

    /**
     * Формирует путь к кешу рекомендованных пользователей. Если пол не
     * указан (null или пустая строка), то используется общий путь.
     *
     * @param gender пол пользователя или null
     * @return путь к кешу рекомендованных пользователей
     */
    private String buildRecommendedPath(String gender) {
        if (gender == null || gender.isEmpty()) {
            return "/search/recommended";
        } else {
            return "/search/recommended?gender=" + gender;
        }
    }

    /**
     * Same string as the genderless recommended path, so queryRecommendedItems and
     * queryRecommendedItemsByGender with a null or empty gender read the same group.
     */
    private String getRecommendedGroupId() {
        return "/search/recommended";
    }

    private String buildNearbyPath(float latitude, float longitude) {
        // Floats are formatted by Java string conversion, so the cached group is found only when
        // the stored href contains the coordinates in exactly that text.
        return "/search/nearby/users?latitude=" + latitude + "&longitude=" + longitude;
    }

    private String buildNearbyGenderPath(String gender) {
        // There is no null check here, unlike buildRecommendedPath: a null gender produces the
        // text "gender=null".
        return "/search/nearby/users?gender=" + gender;
    }

    private String buildNearbyGenderLocationPath(String gender, float latitude, float longitude) {
        return "/search/nearby/users?gender=" + gender + "&latitude=" + latitude + "&longitude=" + longitude;
    }

    private String getNearbyGroupId() {
        return "/search/nearby/users";
    }

    RealmResults<PageItem> queryUserSearchItems(Realm realm, String q) {
        // q is appended as given, without encoding; for q "anna" the group id is
        // "/users/search?q=anna".
        return realm.where(PageItem.class).equalTo("page.pageGroup.id", BASE_SEARCH_PATH + q).findAll();
    }

    RealmResults<PageItem> queryUserSearchItemsByGender(Realm realm, String q, String gender) {
        // For q "anna" and gender "female" the group id is "/users/search?q=anna&gender=female".
        return realm.where(PageItem.class).equalTo("page.pageGroup.id", BASE_SEARCH_PATH + q + "&gender=" + gender).findAll();
    }

    RealmResults<PageItem> queryRecommendedItemsByGender(String gender, Realm realm) {
        String path = buildRecommendedPath(gender);
        return realm.where(PageItem.class).equalTo("page.pageGroup.id", path).findAll();
    }

    RealmResults<PageItem> queryNearbyItemsByGender(String gender, Realm realm) {
        String path = buildNearbyGenderPath(gender);
        return realm.where(PageItem.class).equalTo("page.pageGroup.id", path).findAll();
    }

    RealmResults<PageItem> queryRecommendedItems(Realm realm) {
        String path = getRecommendedGroupId();
        return realm.where(PageItem.class).equalTo("page.pageGroup.id", path).findAll();
    }

    RealmResults<PageItem> queryNearbyItems(Realm realm) {
        String path = getNearbyGroupId();
        return realm.where(PageItem.class).equalTo("page.pageGroup.id", path).findAll();
    }

    RealmResults<PageItem> queryNearbyItemsByLocation(float latitude, float longitude, Realm realm) {
        String path = buildNearbyPath(latitude, longitude);
        return realm.where(PageItem.class).equalTo("page.pageGroup.id", path).findAll();
    }


    RealmResults<PageItem> queryNearbyItemsByGenderAndLocation(String gender, float latitude, float longitude, Realm realm) {
        String path = buildNearbyGenderLocationPath(gender, latitude, longitude);
        return realm.where(PageItem.class).equalTo("page.pageGroup.id", path).findAll();
    }

    RealmResults<PublishersMessagesMetadata> queryBroadcastPublishers(Realm realm, boolean isLastMessage, String q) {
        RealmQuery<PublishersMessagesMetadata> queryBroadcast = realm.where(PublishersMessagesMetadata.class).equalTo("publishersPageItem.page.pageGroup.id", "/me/inbox/publishers?type=broadcast");
        // A null or empty q applies no name filter; otherwise it keeps usernames containing q,
        // ignoring case.
        if (q != null && !q.isEmpty()) {
            queryBroadcast = queryBroadcast.contains("username", q, Case.INSENSITIVE);
        }
        RealmResults<PublishersMessagesMetadata> publishers;
        // With isLastMessage, only publishers that have a user and an unviewed last message are
        // kept, newest lastMessageDate first. Otherwise every publisher with a user is returned,
        // sorted by username ascending.
        if (isLastMessage) {
            publishers = queryBroadcast
                    .isNotNull("lastMessage")
                    .equalTo("lastMessage.viewed", false)
                    .isNotNull("user")
                    .findAllSorted(new String[]{"lastMessageDate"}, new Sort[]{Sort.DESCENDING});
        } else {
            publishers = queryBroadcast
                    .isNotNull("user")
                    .findAllSorted(new String[]{"username"}, new Sort[]{Sort.ASCENDING});
        }
        return publishers;
    }

    RealmResults<PublishersMessagesMetadata> queryDirectPublishers(Realm realm, String q) {
        // Direct publishers must have a user and a last message that is not removed. They are
        // ordered by messageEarnings, highest first.
        RealmQuery<PublishersMessagesMetadata> queryDirect = realm.where(PublishersMessagesMetadata.class)
                .equalTo("publishersPageItem.page.pageGroup.id", "/me/inbox/publishers?type=direct")
                .isNotNull("user")
                .isNotNull("lastMessage")
                .equalTo("lastMessage.isRemoved", false);
        if (q != null && !q.isEmpty()) {
            queryDirect = queryDirect.contains("username", q, Case.INSENSITIVE);
        }
        return queryDirect.findAllSorted(new String[]{"messageEarnings"}, new Sort[]{Sort.DESCENDING});
    }

    List<PageItem> querySubscribers(Realm realm) {
        // copyFromRealm returns detached copies, so the list stays usable after the Realm is
        // closed but does not reflect later writes.
        return realm.copyFromRealm(realm.where(PageItem.class).equalTo("page.pageGroup.id", "/me/subscribers").findAll());
    }

    List<PageItem> querySubscriptions(Realm realm) {
        return realm.copyFromRealm(realm.where(PageItem.class).equalTo("page.pageGroup.id", "/me/subscriptions").findAll());
    }

}
