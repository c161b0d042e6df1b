/*
 * Application entry point that sets up the process's libraries and background work when the app
 * starts. onCreate starts Branch, Crashlytics through Fabric, and Fresco with a custom bitmap
 * memory-cache supplier. It then builds the Dagger component and only after that runs
 * initServices, because runVersionUpgrade reads preferences and the messaging repository from that
 * component. The static open* helpers start a screen as the root of a new, cleared task. Two of
 * them also start the PubNub subscriber service, so reaching Discover or the broadcast inbox also
 * begins message subscription.
 */
package com.evsato.lio;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.domain.util.CheckVersion;
import com.evsato.lio.ioc.ApplicationComponent;
import com.evsato.lio.ioc.DaggerApplicationComponent;
import com.evsato.lio.ioc.modules.ApplicationModule;
import com.evsato.lio.ioc.modules.DomainModule;
import com.evsato.lio.ioc.modules.NetModule;
import com.evsato.lio.ioc.modules.RepositoryModule;
import com.evsato.lio.receivers.PruneFilesReceiver;
import com.evsato.lio.services.PubNubSubscriberService;
import com.evsato.lio.services.UploadCoordinatorService;
import com.evsato.lio.ui.discover.DiscoverActivity;
import com.evsato.lio.ui.inbox.BroadcastMessagesActivity;
import com.evsato.lio.ui.subscribe.onboarding.SubscribeOnboardingActivity;
import com.evsato.lio.ui.widget.bitmapconfigs.PostLollipopMemoryCacheSupplier;

import io.branch.referral.Branch;
import io.fabric.sdk.android.Fabric;

/**
 * Holds the dependency graph for the whole process; other code reaches it through getAppComponent.
 */
public class AppApplication extends MultiDexApplication {
    private ApplicationComponent appComponent;

    /**
     * Usable from any Context, including non-Activity ones, because FLAG_ACTIVITY_NEW_TASK is set.
     * FLAG_ACTIVITY_CLEAR_TASK only takes effect together with that flag. The service intent is
     * built from the application context so it does not hold on to the caller.
     */
    public static void openDiscover(Context context) {
        Intent intent = new Intent(context, DiscoverActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

        Intent pubnubIntent = PubNubSubscriberService.newIntent(context.getApplicationContext());
        context.startService(pubnubIntent);
    }

    /**
     * Same task reset as openDiscover, but it does not start the subscriber service.
     */
    public static void openOnboarding(Context context) {
        Intent intent = new Intent(context, SubscribeOnboardingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void openBroadcastMessages(Context context) {
        Intent intent = new Intent(context, BroadcastMessagesActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

        Intent pubnubIntent = PubNubSubscriberService.newIntent(context.getApplicationContext());
        context.startService(pubnubIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Branch.getAutoInstance(this);
        Fabric.with(this, new Crashlytics());
        Fresco.initialize(this, this.buildImagePipelineConfig());
        // Must run before initServices: runVersionUpgrade dereferences appComponent, which is null
        // until this line.
        this.initComponent();
        this.initServices();
    }

    /**
     * Fresco sizes its bitmap memory cache from the values PostLollipopMemoryCacheSupplier derives
     * from the ActivityManager.
     */
    private ImagePipelineConfig buildImagePipelineConfig() {
        ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        ImagePipelineConfig builder = ImagePipelineConfig.newBuilder(this).setBitmapMemoryCacheParamsSupplier(new PostLollipopMemoryCacheSupplier(activityManager)).build();
        return builder;
    }

    /**
     * Each call builds a fresh graph and replaces the previous one, so objects already taken from
     * the old component are not shared with the new one.
     */
    public void initComponent() {
        this.appComponent = DaggerApplicationComponent.builder().applicationModule(new ApplicationModule(this)).domainModule(new DomainModule()).netModule(new NetModule(this)).repositoryModule(new RepositoryModule()).build();
    }

    protected void initServices() {
        this.scheduleFilePruning();
        this.startService(UploadCoordinatorService.newIntent(this));
        this.runVersionUpgrade();
    }

    /**
     * The request code is fixed and the flags are 0, so each app start gets back the same
     * PendingIntent. setRepeating then replaces the earlier alarm instead of adding another. The
     * first trigger time is now, so a prune broadcast is sent at every launch and then about once
     * a day, waking the device if it is asleep.
     */
    private void scheduleFilePruning() {
        AlarmManager am = (AlarmManager) this.getSystemService(ALARM_SERVICE);
        Intent i = new Intent(this, PruneFilesReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(this, 139048, i, 0);
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_DAY, pi);
    }

    /**
     * Returns null if called before onCreate has run initComponent.
     */
    public ApplicationComponent getAppComponent() {
        return this.appComponent;
    }

    /**
     * One-time migration gated by a stored version number. If CheckVersion.isLessThan reports the
     * stored value as below 842, for example 800, the messaging repository is reset and 842 is
     * saved. Once 842 is saved, later starts skip the reset.
     */
    protected void runVersionUpgrade() {
        AppPreferences preferences = this.appComponent.getAppPreferences();
        if (CheckVersion.isLessThan(this.appComponent.getAppPreferences().getPreviousInstalledVersion(), 842)) {
            this.appComponent.getMessagingRepository().reset();
            preferences.setPreviousInstalledVersion(842);
        }

    }
}
