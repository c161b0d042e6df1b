/*
 * Implements the account repository by pairing local storage access with background jobs from a
 * job factory. Every method that touches storage takes a fresh DomainStorage from the provider and
 * calls clearSession() on it before returning. Setters write to storage inside try/catch/finally
 * so the session is cleared even when the write fails. Storage errors are logged through Timber
 * and not rethrown, and the property setters then enqueue a job carrying the change. Fetch methods
 * only enqueue jobs; for follower and following lists they choose between page 1 and the stored
 * next page.
 */
package com.evsato.lio.repository.account;

import android.content.Context;

import com.path.android.jobqueue.JobManager;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.DomainStorageException;
import com.evsato.lio.domain.entities.Account;
import com.evsato.lio.domain.entities.PageGroup;
import com.evsato.lio.domain.entities.PageItem;
import com.evsato.lio.repository.JobFactory;
import com.evsato.lio.repository.viewscount.GetViewsCountJob;

import java.io.File;
import java.util.List;

import javax.inject.Provider;

import timber.log.Timber;

public class AccountRepositoryImpl implements AccountRepository {
    private final JobManager jobManager;
    private final JobFactory jobFactory;
    private final Provider<DomainStorage> storageProvider;
    private AccountModelMapper modelMapper;

    public AccountRepositoryImpl(
            JobManager jobManager,
            JobFactory jobFactory,
            Provider<DomainStorage> storageProvider,
            AccountModelMapper modelMapper) {
        this.jobManager = jobManager;
        this.jobFactory = jobFactory;
        this.storageProvider = storageProvider;
        this.modelMapper = modelMapper;
    }

    @Override
    public void refreshAccount() {
        jobManager.addJobInBackground(jobFactory.getAccount());
    }

    @Override
    public AccountModel getAccountModel() {
        // Goes through getAccount(), so the storage session is already cleared before mapping. A
        // null or inactive account maps to null.
        Account account = getAccount();
        return modelMapper.toModel(account);
    }

    @Override
    public Account getAccount() {
        DomainStorage storage = storageProvider.get();
        Account account = storage.getAccount();
        storage.clearSession();
        return account;
    }

    @Override
    public void fetchViewsCount(GetViewsCountJob.ViewsCountCallback callback) {
        jobManager.addJobInBackground(jobFactory.getViewsCount(callback));
    }

    @Override
    public void fetchFollowers(boolean forceFetch) {
        DomainStorage storage = storageProvider.get();

        PageGroup group = storage.getPageGroup("/me/subscribers");

        // With no stored group there is no next page to continue from, so the fetch is forced to
        // start from page 1.
        if (group == null) {
            forceFetch = true;
        }

        // Because forceFetch is true whenever group is null, the || short-circuits and
        // group.isComplete() is only reached for a non-null group. Example: a stored incomplete
        // group with next page 3 and forceFetch false enqueues page 3, while a complete group with
        // forceFetch false enqueues nothing.
        if (forceFetch || !group.isComplete()) {
            jobManager.addJobInBackground(jobFactory.getFollowers(forceFetch ? 1 : group.getNextPage()));
        }

        // Runs on both paths, whether or not a job was enqueued.
        storage.clearSession();
    }

    @Override
    public List<PageItem> getFollowers() {
        DomainStorage storage = storageProvider.get();
        List<PageItem> followers = storage.getPageItems();
        storage.clearSession();
        return followers;
    }

    @Override
    public void fetchFollowing(boolean forceFetch) {
        DomainStorage storage = storageProvider.get();

        PageGroup group = storage.getPageGroup("/me/subscriptions");

        // Same paging rule as fetchFollowers, applied to the subscriptions group instead of the
        // subscribers group.
        if (group == null) {
            forceFetch = true;
        }

        if (forceFetch || !group.isComplete()) {
            jobManager.addJobInBackground(jobFactory.getFollowing(forceFetch ? 1 : group.getNextPage()));
        }
        storage.clearSession();
    }

    @Override
    public List<PageItem> getFollowing() {
        DomainStorage storage = storageProvider.get();
        List<PageItem> following = storage.getPageItemList();
        storage.clearSession();
        return following;
    }

    @Override
    public void setPushNotifications(boolean enabled) {
        DomainStorage storage = storageProvider.get();
        try {
            // Local state changes first. A storage failure is only logged, and the patch job below
            // is still enqueued.
            storage.setNotificationsEnabled(enabled);
        } catch (DomainStorageException e) {
            Timber.e(e, e.getMessage());
        } finally {
            storage.clearSession();
        }

        // The flag is sent as an integer: 1 for enabled, 0 for disabled.
        jobManager.addJobInBackground(jobFactory.patchAccountProperty("pushNotification", enabled ? 1 : 0));
    }

    @Override
    public void setVisibility(boolean value) {
        DomainStorage storage = storageProvider.get();
        try {
            storage.setProfilePrivate(value);
        } catch (DomainStorageException e) {
            Timber.e(e, e.getMessage());
        } finally {
            storage.clearSession();
        }
        // true is sent as the string private, false as public.
        jobManager.addJobInBackground(jobFactory.patchAccountProperty(
                "visibility", value ? "private" : "public"));
    }

    @Override
    public void setReplyCost(int value) {
        DomainStorage storage = storageProvider.get();
        try {
            storage.setReplyCost(value);
        } catch (DomainStorageException e) {
            Timber.e(e, e.getMessage());
        } finally {
            storage.clearSession();
        }
        // The int goes into the patch unchanged.
        jobManager.addJobInBackground(jobFactory.patchAccountProperty("replyCost", value));
    }

    @Override
    public void setBio(String value) {
        DomainStorage storage = storageProvider.get();
        try {
            storage.setBio(value);
        } catch (DomainStorageException e) {
            Timber.e(e, e.getMessage());
        } finally {
            storage.clearSession();
        }
        jobManager.addJobInBackground(jobFactory.patchAccountProperty("bio", value));
    }

    @Override
    public void associateFcmToken() {
        jobManager.addJobInBackground(jobFactory.associateFcmToken());
    }

    @Override
    public void setPricing(long price, long resubCost, long monthly, long yearly) {
        DomainStorage storage = storageProvider.get();
        try {
            // Only local storage is updated here. The return inside try still runs the finally
            // block, so the session is cleared on success as well as on failure.
            storage.updateSubscription(price, resubCost, monthly, yearly);
            return;
        } catch (DomainStorageException e) {
            Timber.e(e, e.getMessage());
        } finally {
            storage.clearSession();
        }
    }

    @Override
    public void uploadAvatar(Context context, File file) {
        jobManager.addJobInBackground(jobFactory.updateProfilePhoto(file));
    }

    @Override
    public void uploadCover(Context context, File file) {
        jobManager.addJobInBackground(jobFactory.updateBackgroundPhoto(file));
    }


    @Override
    public void uploadWelcomeVideo(Context context, File file) {
        jobManager.addJobInBackground(jobFactory.updateWelcomeVideo(file));
    }

    @Override
    public void removeWelcomeVideo(String videoId) {
        jobManager.addJobInBackground(jobFactory.removeWelcomeVideo(videoId));
    }
}
