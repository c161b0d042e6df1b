/*
 * Implements AuthenticationRepository over a JobManager and DomainStorage. Network-bound
 * operations build a job with JobFactory, enqueue it with addJobInBackground and return at once.
 * Login, availability checks and registration also give their jobs the shared AuthEventFactory.
 * The remaining operations read or clear DomainStorage directly on the caller's thread, and they
 * turn storage exceptions into a default value or a log entry instead of throwing.
 */
package com.evsato.lio.repository.auth;

import com.path.android.jobqueue.JobManager;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.DomainStorageException;
import com.evsato.lio.net.RequestUnauthorizedException;
import com.evsato.lio.repository.JobFactory;

import timber.log.Timber;

public class AuthenticationRepositoryImpl implements AuthenticationRepository {


    private final JobManager jobManager;
    private final JobFactory jobFactory;
    private final AuthEventFactory authEventFactory;
    private final DomainStorage domainStorage;

    public AuthenticationRepositoryImpl(JobManager jobManager,
                                        JobFactory jobFactory,
                                        AuthEventFactory authEventFactory,
                                        DomainStorage domainStorage) {
        this.jobManager = jobManager;
        this.jobFactory = jobFactory;
        this.authEventFactory = authEventFactory;
        this.domainStorage = domainStorage;
    }


    @Override
    public boolean isAuthenticated() {
        // An unauthorized storage read counts as not authenticated; otherwise the result is
        // whether a token object is stored.
        boolean result = false;
        try {
            result = hasStoredToken();
        } catch (RequestUnauthorizedException ignored) {
        }
        return result;
    }

    @Override
    public String getUserName() {
        // Falls back to an empty string when storage throws, so callers get a value rather than an
        // exception.
        String result = "";
        try {
            result = loadUserName();
        } catch (DomainStorageException ignored) {
        }
        return result;
    }


    private boolean hasStoredToken() throws RequestUnauthorizedException {
        return domainStorage.getAuthToken() != null;
    }

    @Override
    public void authenticate(String userName, String userPassword) {
        jobManager.addJobInBackground(jobFactory.getAuthToken(userName, userPassword, authEventFactory));
    }

    @Override
    public void verifyEmailAndUserNameAvailable(String legalId, String phoneNumber) {
        // The two arguments go to the job in the order they arrive, whatever their parameter
        // names.
        jobManager.addJobInBackground(jobFactory
                .verifyEmailAndUserNameAvailable(legalId, phoneNumber, authEventFactory));
    }

    @Override
    public void register(String userName, String userPassword, String passport, String email, String phone) {
        jobManager.addJobInBackground(jobFactory.register(
                userName, userPassword, passport, email, phone, authEventFactory));
    }

    @Override
    public void activateAccount(String activationCode) {
        jobManager.addJobInBackground(jobFactory.activateAccount(activationCode));
    }

    @Override
    public void resendActivationCode() {
        jobManager.addJobInBackground(jobFactory.resendActivationCode());
    }

    @Override
    public void resetPassword(String email) {
        jobManager.addJobInBackground(jobFactory.resetPassword(email));
    }

    @Override
    public void clearLocalData() {
        try {
            // A storage failure is logged and swallowed, so callers cannot tell whether the
            // database was cleared.
            domainStorage.clearDatabase();
        } catch (DomainStorageException e) {
            Timber.e(e, e.getMessage());
        }
    }

    @Override
    public void logout() {
        jobManager.addJobInBackground(jobFactory.logout());
    }

    @Override
    public void deleteAccount() {
        jobManager.addJobInBackground(jobFactory.deleteAccount());
    }

    // First five characters of the stored token, or empty when unauthorized
    @Override
    public String getAuthTokenPrefix() {
        try {
            // A token shorter than five characters makes substring throw
            // StringIndexOutOfBoundsException, which is not caught here. For the token "abcdefgh"
            // the result is "abcde".
            return domainStorage.getAuthToken().getAccessToken().substring(0, 5);
        } catch (RequestUnauthorizedException e) {
            e.printStackTrace();
            return "";
        }
    }


    private String loadUserName() throws DomainStorageException {
        return domainStorage.getUsername();
    }

}
