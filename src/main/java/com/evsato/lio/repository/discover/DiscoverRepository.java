/*
 * Contract for the discover feature. Fetch methods start loading people from the server, find
 * methods return Realm query results from local storage, and the two search methods page through
 * user search results.
 */
package com.evsato.lio.repository.discover;

import com.evsato.lio.domain.entities.PageItem;

import io.realm.RealmResults;

public interface DiscoverRepository {

    public void fetchRecommended();
    public void fetchNearbyForGender(String gender);
    public void fetchNearby();
    public void fetchNearbyAt(float latitude, float longitude);
    public void fetchNearbyFor(String gender, float latitude, float longitude);
    public void fetchRecommendedForGender(String gender);
    /**
     * In DiscoverRepositoryImpl this clears only the stored user search results.
     */
    public void clearCache();
    public RealmResults<PageItem> findSearchResults(String query);
    public RealmResults<PageItem> findRecommended();
    public RealmResults<PageItem> findRecommendedFor(String gender);
    public RealmResults<PageItem> findAllNearby();
    public RealmResults<PageItem> findNearbyForGender(String gender);
    public RealmResults<PageItem> findNearby(float latitude, float longitude);
    public RealmResults<PageItem> findNearbyFiltered(String gender, float latitude, float longitude);
    public RealmResults<PageItem> findFiltered(String query, String gender);
    /**
     * In DiscoverRepositoryImpl, returns true once the stored page group for the query says its
     * last page has been reached; false means more pages may be loading.
     */
    public boolean searchUsers(String query, boolean first);
    public boolean searchUsersByGender(String query, String gender, boolean first);
}
