package com.evsato.lio.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import com.evsato.lio.AppApplication;
import com.evsato.lio.ioc.ApplicationComponent;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.auth.AuthenticationRepository;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import backend.BackendServer;

/**
 * The host's part for the tests and the launcher: installs the manifest's content providers and
 * starts activities as Android does, runs the main thread while the app's background work
 * finishes, and signs in through the app's own repository.
 */
public final class AppHost {

    private static Application providersInstalledIn;

    private AppHost() {
    }

    /**
     * The application, with the manifest's content providers installed once, as Android installs
     * them when the app's process starts (Robolectric installs none): Firebase's init provider
     * sets up FirebaseApp.
     */
    public static AppApplication app() {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        if (providersInstalledIn != app) {
            providersInstalledIn = app;
            installProviders(app);
        }
        return app;
    }

    private static void installProviders(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the activity that the launcher intent (MAIN, LAUNCHER) of the manifest names.
     */
    public static Activity startLauncher() {
        Context context = app();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(launch);
    }

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main thread until the app starts an activity; null if none is started in time.
     */
    public static Intent nextStartedActivity(long timeoutMillis) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null, timeoutMillis);
        return started[0];
    }

    /**
     * Runs the main thread until a dialog shows; null if none shows in time.
     */
    public static Dialog shownDialog(long timeoutMillis) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), timeoutMillis);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Runs the main thread (where the app's events are delivered) until the condition holds.
     */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /**
     * Forgets what the app stored, as a fresh install: the Realm stand-in keeps its store for the
     * whole test run, across the tests' application instances.
     */
    public static void clearAppData() {
        Realm.deleteRealm(new RealmConfiguration.Builder(app()).build());
    }

    /**
     * Registers an account on the backend and signs in with it as the login screen's presenter
     * does: the token, then the account, and the messaging repository told of the session.
     */
    public static void logIn(BackendServer backend, String username, String password) {
        backend.addUser(username, username + "@example.com", password, "female");
        ApplicationComponent component = app().getAppComponent();
        AuthenticationRepository authentication = component.getAuthenticationRepository();
        authentication.authenticate(username, password);
        if (!waitFor(authentication::isAuthenticated, 10000)) {
            throw new IllegalStateException("sign-in failed");
        }
        AccountRepository accounts = component.getAccountRepository();
        accounts.refreshAccount();
        component.getMessagingRepository().setAuthenticated(true);
        component.getMessagingRepository().setConnected(true);
        if (!waitFor(() -> accounts.getAccount() != null, 10000)) {
            throw new IllegalStateException("the account did not load");
        }
    }
}
