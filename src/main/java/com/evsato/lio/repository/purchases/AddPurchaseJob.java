/*
 * Registers an in-app purchase with the server and then refreshes the locally stored account.
 * onRun sends the purchase details with the stored access token. If the server rejects them,
 * reportFailure turns the status into a user-facing failure message. If it accepts them, a fresh
 * account fetch is saved before a success event is posted. Each path through onRun, and a thrown
 * error handled by onError, posts a FinishedEvent and clears the storage session.
 */
package com.evsato.lio.repository.purchases;

import android.content.Context;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.response.AccountResponse;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;
import com.evsato.lio.repository.common.RequiresAuthenticationJob;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public class AddPurchaseJob extends RequiresAuthenticationJob {

    private final RestClient restClient;
    private final Provider<DomainStorage> storageProvider;
    private final EventBus eventBus;
    /**
     * Obtained from the provider in onRun and reused by onError.
     */
    private DomainStorage storage;


    public static class FinishedEvent extends BaseFinishedEvent {

        /**
         * Copied from the job's flag on the onRun paths, but always false when the event comes
         * from onError.
         */
        private boolean renewalFlag;
        private String message;

        public FinishedEvent(boolean successful, boolean b, String message) {
            super(successful);
            this.renewalFlag = b;
            this.message = message;
        }

        public String getMessage() {
            return this.message;
        }

    }

    private final String productId;
    private final String orderId;
    private final String purchaseData;
    private final String signature;
    private boolean renewalFlag = false;

    public AddPurchaseJob(Context context, Params params,
                          AuthTokenRefreshBehaviour refreshBehaviour,
                          RestClient restClient,
                          Provider<DomainStorage> storageProvider,
                          EventBus eventBus, String productId, String orderId, String purchaseData,
                          String signature,boolean renewalFlag) {
        super(params, eventBus, refreshBehaviour, context);
        this.restClient = restClient;
        this.storageProvider = storageProvider;
        this.eventBus = eventBus;
        this.productId = productId;
        this.orderId = orderId;
        this.purchaseData = purchaseData;
        this.signature = signature;
        this.renewalFlag = renewalFlag;

    }

    @Override
    public void onRun() throws Throwable {
        storage = storageProvider.get();
        Response<AccountResponse> response =
                restClient
                        .createAccount(storage.getAuthToken().getAccessToken(),
                                productId, orderId, purchaseData, signature);


        // A failed createAccount skips the account refresh entirely: the status code picks the
        // message, and the session is cleared before returning.
        if (!response.isSuccessful()) {
            reportFailure(response.getStatusCode());
            storage.clearSession();
            return;
        }

        // Re-reads the account with the same token once the purchase is accepted, and the returned
        // body is what saveAccount stores.
        Response<AccountResponse> accountResponse = restClient
                .getAccount(storage.getAuthToken().getAccessToken());

        AccountResponse getAccountResponse = accountResponse.getBody();

        storage.saveAccount(getAccountResponse);

        // Success carries an empty string as its message; only reportFailure fills in text.
        eventBus.post(new FinishedEvent(true, renewalFlag, ""));
        storage.clearSession();
    }

    private void reportFailure(int statusCode) {
        // Default text for any status not listed below, so 500 keeps this text while 409 and 422
        // replace it.
        String errorText = "An error occurred, we couldn't update your account with your purchase";

        switch(statusCode)
        {
            case 409:
                errorText = "Your purchase has already been processed";
                break;
            case 422:
                errorText = "Sorry, your receipt was not sent";
                break;
        }
        eventBus.post(new FinishedEvent(false, renewalFlag, errorText));
    }

    @Override
    protected RetryConstraint onError(Throwable throwable, int runCount, int maxRunCount) {
        storage.clearSession();
        // Posts false for the renewal flag whatever the job's own flag is, with an empty message,
        // and disables retrying.
        eventBus.post(new FinishedEvent(false, false, ""));
        return new RetryConstraint(false);
    }


}
