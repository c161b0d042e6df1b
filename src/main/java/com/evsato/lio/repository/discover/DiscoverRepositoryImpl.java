/*
 * Fetch methods enqueue a JobFactory-built job on the JobManager in the background and return at
 * once. The jobs' results land in DomainStorage, which the find methods query directly. The two
 * search methods track pagination through a PageGroup stored under a key built from the request
 * path: they decide whether to enqueue another page and report whether the last page has been
 * reached. No method here waits for a job to finish.
 */
package com.evsato.lio.repository.discover;

import com.path.android.jobqueue.JobManager;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.entities.PageGroup;
import com.evsato.lio.domain.entities.PageItem;
import com.evsato.lio.repository.JobFactory;

import io.realm.RealmResults;

public class DiscoverRepositoryImpl implements DiscoverRepository {

    private final JobManager jobManager;
    private final JobFactory jobFactory;
    private final DomainStorage domainStorage;

    public DiscoverRepositoryImpl(JobManager jobManager, JobFactory jobFactory, DomainStorage domainStorage) {
        this.jobManager = jobManager;
        this.jobFactory = jobFactory;
        this.domainStorage = domainStorage;
    }

    @Override
    public void fetchRecommendedForGender(String gender) {
        jobManager.addJobInBackground(jobFactory.getRecommendedWithFilter(gender));
    }

    @Override
    public void fetchRecommended() {
        jobManager.addJobInBackground(jobFactory.getRecommended());
    }

    @Override
    public void fetchNearbyFor(String gender, float latitude, float longitude) {
        jobManager.addJobInBackground(jobFactory.getNearbyAt(gender, latitude, longitude));
    }

    @Override
    public void fetchNearbyAt(float latitude, float longitude) {
        jobManager.addJobInBackground(jobFactory.getNearbyAt(latitude, longitude));
    }

    @Override
    public void fetchNearbyForGender(String gender) {
        jobManager.addJobInBackground(jobFactory.getNearbyWithFilter(gender));
    }

    @Override
    public void fetchNearby() {
        jobManager.addJobInBackground(jobFactory.getNearby());
    }

    @Override
    public void clearCache() {
        domainStorage.clearUserSearchResults();
    }

    @Override
    public RealmResults<PageItem> findRecommendedFor(String gender) {
        return domainStorage.queryRecommendedItemsByGender(gender);
    }

    @Override
    public RealmResults<PageItem> findSearchResults(String query) {
        return domainStorage.queryPageItemsByName(query);
    }

    @Override
    public RealmResults<PageItem> findRecommended() {
        return domainStorage.queryRecommendedItems();
    }

    @Override
    public RealmResults<PageItem> findAllNearby() {
        return domainStorage.queryNearbyItems();
    }

    @Override
    public RealmResults<PageItem> findNearbyForGender(String gender) {
        return domainStorage.queryNearbyItemsByGender(gender);
    }

    @Override
    public RealmResults<PageItem> findNearby(float latitude, float longitude) {
        return domainStorage.queryPageItemsInArea(latitude, longitude);
    }

    @Override
    public RealmResults<PageItem> findNearbyFiltered(String gender, float latitude, float longitude) {
        return domainStorage.queryNearbyItemsByGenderAndLocation(gender, latitude, longitude);
    }

    @Override
    public RealmResults<PageItem> findFiltered(String query, String gender) {
        return domainStorage.queryUserSearchItemsByGender(query, gender);
    }

    @Override
    public boolean searchUsers(String query, boolean first) {
        boolean result;
        // The key is the raw path and query, e.g. "/users/search?q=ann"; the query isn't encoded,
        // so only a group stored under exactly this string is found.
        PageGroup pageGroup = domainStorage.getPageGroup("/users/search?q=" + query);

        // After this call, a false value means pageGroup is non-null, which is why getNextPage
        // below is only reached with a stored group.
        first = resolveFetchNeeded(first, pageGroup);

        // With no group, page 1 is queued and false is returned; with a group not at its last page
        // and first false, the next page is queued and false is returned; with a group at its last
        // page and first false, nothing is queued and true is returned; with first true and a
        // group at its last page, page 1 is queued yet true is returned.
        if (first || !pageGroup.isLastPage()) {
            jobManager.addJobInBackground(jobFactory.searchUsers(query, first ? 1 : pageGroup.getNextPage()));
        }

        if (pageGroup == null || !pageGroup.isLastPage()) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    // Without a stored page group the search always starts from the first page
    private boolean resolveFetchNeeded(boolean first, PageGroup pageGroup) {
        return pageGroup == null ? true : first;
    }

    @Override
    public boolean searchUsersByGender(String query, String gender, boolean first) {
        boolean result;
        // Same pagination as searchUsers, under a key with "&gender=" and the gender appended to
        // the query path.
        PageGroup pageGroup = domainStorage.getPageGroup("/users/search?q=" + query + "&gender=" + gender);

        first = resolveFetchNeeded(first, pageGroup);

        if (first || !pageGroup.isLastPage()) {
            jobManager.addJobInBackground(jobFactory.searchUsers(query, gender, first ? 1 : pageGroup.getNextPage()));
        }

        if (pageGroup == null || !pageGroup.isLastPage()) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

}
