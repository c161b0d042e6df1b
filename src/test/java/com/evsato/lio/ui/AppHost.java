package com.evsato.lio.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;

import com.commonsware.cwac.cam2.AppCameraActivity;
import com.evsato.lio.AppApplication;
import com.evsato.lio.R;
import com.evsato.lio.ioc.ApplicationComponent;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.auth.AuthenticationRepository;
import com.evsato.lio.ui.discover.DiscoverActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The host's part for the tests and the launcher: installs the manifest's content providers and
 * starts activities as Android does, answers permission requests as the system dialog does, runs
 * the services that the app starts (of the kinds a test asks for), fires the alarms it sets while
 * time passes, runs the main thread while the app's background work finishes, and signs in
 * through the app's own repository.
 */
public final class AppHost {

    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static Application providersInstalledIn;
    private static final Map<Activity, ActivityController<? extends Activity>> activities = new LinkedHashMap<>();
    private static ActivityController<? extends Activity> top;
    private static final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();
    private static final Set<String> servicesToRun = new HashSet<>();
    private static final Map<String, ServiceController<? extends Service>> runningServices = new HashMap<>();
    private static int startId;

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
            activities.clear();
            top = null;
            answered.clear();
            servicesToRun.clear();
            runningServices.clear();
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

    /**
     * Opens a link as Android does when one is followed: its VIEW intent starts the activity whose
     * intent filter in the manifest takes it.
     */
    public static Activity startLink(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ActivityInfo target = app().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
        return start(intent.setClassName(target.packageName, target.name));
    }

    /**
     * Starts the activity over the one started before, which is paused and stopped as Android does
     * when another covers it.
     */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (top != null) {
                top.pause().stop();
            }
            top = Robolectric.buildActivity(type, intent).setup();
            activities.put(top.get(), top);
            return top.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens a section as the user does from the start: Discover, then the tab bar's tab, whose
     * activity the host starts.
     */
    public static Activity openSection(int section) {
        Activity discover = start(new Intent(app(), DiscoverActivity.class));
        ((TabLayout) discover.findViewById(R.id.tab_tabs)).getTabAt(section).select();
        return start(nextStartedActivity(10000));
    }

    /**
     * Lets ButterKnife's buttons take a click again: its debouncer is static, and a click left by
     * an earlier test, whose looper is gone, would keep every button off.
     */
    public static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main thread until the app starts an activity; null if none is started in time. A
     * permission request is granted and answered as the system's dialog does, and not returned.
     */
    public static Intent nextStartedActivity(long timeoutMillis) {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            started[0] = shadowOf(app()).getNextStartedActivity();
            if (started[0] != null && REQUEST_PERMISSIONS.equals(started[0].getAction())) {
                grantRequestedPermissions();
                started[0] = null;
            }
            return started[0] != null;
        }, timeoutMillis);
        return started[0];
    }

    /**
     * Takes the picture, or records the video, that the app asks the camera for next: runs the
     * camera stand-in on the request and hands its result to the activity that asked. A recorded
     * file's size and length are the device's to tell: the media metadata gives them as a portrait
     * 720x1280 video of 5 s.
     */
    public static Intent capture(Activity requester, boolean video, long timeoutMillis) {
        Intent request = nextStartedActivity(timeoutMillis);
        AppCameraActivity.setRecordVideo(video);
        ShadowActivity camera = shadowOf(start(request));
        Intent result = camera.getResultIntent();
        if (video) {
            String path = result.getData().getPath();
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        }
        returnResult(requester, request, camera.getResultCode(), result);
        return result;
    }

    /**
     * The activity started for a result ends, and the one that asked, under it, hears the result
     * and comes back to the front, as Android does.
     */
    public static void returnResult(Activity requester, Intent request, int resultCode, Intent data) {
        ActivityController<? extends Activity> under = activities.get(requester);
        boolean covered = under != null && top != under;
        if (covered) {
            top.pause().stop().destroy();
            under.restart();
        }
        shadowOf(requester).receiveResult(request, resultCode, data);
        if (covered) {
            under.resume();
            top = under;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Grants what the started activities asked for and hands each its result, as the system's
     * permission dialog does when the user allows.
     */
    public static void grantRequestedPermissions() {
        for (Activity activity : activities.keySet()) {
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null && answered.add(request)) {
                shadowOf(app()).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
        }
    }

    /**
     * From now on, runs the services of these kinds that the app starts, as Android does: one
     * instance of each, created on its first start and handed every start's intent, destroyed when
     * it stops itself.
     */
    @SafeVarargs
    public static void runServices(Class<? extends Service>... types) {
        for (Class<? extends Service> type : types) {
            servicesToRun.add(type.getName());
        }
        runStartedServices();
    }

    private static void runStartedServices() {
        if (servicesToRun.isEmpty()) {
            return;
        }
        List<Intent> others = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app()).getNextStartedService()) != null; ) {
            String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
            if (!servicesToRun.contains(name)) {
                others.add(intent);
                continue;
            }
            ServiceController<? extends Service> service = runningServices.get(name);
            if (service == null) {
                try {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                runningServices.put(name, service);
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
        // The starts of other services stay for the test to read.
        for (Intent other : others) {
            app().startService(other);
        }
        runningServices.values().removeIf(service -> {
            boolean stopped = shadowOf(service.get()).isStoppedBySelf();
            if (stopped) {
                service.destroy();
            }
            return stopped;
        });
    }

    /**
     * Lets time pass on the main thread's clock, firing each alarm that falls due on the way (its
     * broadcast reaches the manifest's receivers) and running the delayed work that comes due.
     */
    public static void passTime(long millis) {
        long start = SystemClock.uptimeMillis();
        long wallStart = System.currentTimeMillis();
        long elapsedStart = SystemClock.elapsedRealtime();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm next; (next = alarms.peekNextScheduledAlarm()) != null; ) {
            boolean wallClock = next.getType() == AlarmManager.RTC || next.getType() == AlarmManager.RTC_WAKEUP;
            long due = start + next.getTriggerAtMs() - (wallClock ? wallStart : elapsedStart);
            if (due > start + millis) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, due - SystemClock.uptimeMillis())));
            alarms.fireAlarm(next);
            shadowOf(Looper.getMainLooper()).idle();
            runStartedServices();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + millis - SystemClock.uptimeMillis()));
        runStartedServices();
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
     * Runs the main thread (where the app's events are delivered) until the condition holds, its
     * clock keeping pace with the time waited, so that delayed work runs when it falls due.
     */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        long last = System.currentTimeMillis();
        while (true) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            runStartedServices();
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
