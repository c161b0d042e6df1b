/*
 * Declares what the application-level graph offers: four inject methods fill the fields of a
 * broadcast receiver and three services, and the getters expose shared objects such as the
 * Context, the data repositories, EventBus, Gson, Navigator, AppPreferences, a cache directory and
 * the billing helper. Code holding this component can call the getters directly. A component that
 * lists this one as a dependency can see only the types that a getter here exposes, so a new
 * shared type needs a getter before such a component can use it.
 */
package com.evsato.lio.ioc;

import android.content.Context;

import com.google.gson.Gson;
import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.receivers.PruneFilesReceiver;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.auth.AuthenticationRepository;
import com.evsato.lio.repository.config.ConfigRepository;
import com.evsato.lio.repository.discover.DiscoverRepository;
import com.evsato.lio.repository.files.FileRepository;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.purchases.PurchasesRepository;
import com.evsato.lio.repository.transaction.TransactionRepository;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.repository.version.RequiredVersionRepository;
import com.evsato.lio.repository.view.ViewRepository;
import com.evsato.lio.services.PubNubSubscriberService;
import com.evsato.lio.services.UploadCoordinatorService;
import com.evsato.lio.services.ViewsUpdateService;
import com.evsato.lio.ui.Navigator;
import com.evsato.lio.ui.billing.util.IabHelper;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public interface ApplicationComponent {

    /**
     * Android creates receivers and services itself, so the graph cannot build them through
     * constructors; each instance passes itself here to have its fields filled.
     */
    void inject(PruneFilesReceiver pruneFilesReceiver);

    void inject(PubNubSubscriberService pubNubSubscriberService);

    void inject(UploadCoordinatorService uploadCoordinatorService);

    void inject(ViewsUpdateService viewsUpdateService);

    Context getContext();

    AuthenticationRepository getAuthenticationRepository();

    MessagingRepository getMessagingRepository();

    DiscoverRepository getDiscoverRepository();

    ConfigRepository getConfigRepository();

    RequiredVersionRepository getRequiredVersionRepository();

    FileRepository getFileRepository();

    UserRepository getUserRepository();

    AccountRepository getAccountRepository();

    TransactionRepository getTransactionRepository();

    PurchasesRepository getPurchasesRepository();

    EventBus getEventBus();

    Gson getGson();

    Navigator getNavigator();

    AppPreferences getAppPreferences();

    ViewRepository getViewRepository();

    File getCacheDirectory();

    IabHelper getIabHelper();
}
