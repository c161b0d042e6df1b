/*
 * Builds the app-wide objects handed out by the dependency graph: the application as Context, the
 * persisted encryption key, the AlarmManager, an intent aimed at ViewsAlarmReceiver, Gson,
 * EventBus, Navigator, the PubNub client and its configuration, preferences, the account mapper,
 * the thumbnail location and the billing helper. Methods that call new return a fresh object on
 * every call. Some take another provided value as a parameter, so the graph must resolve that
 * first: providePubNub takes a PNConfiguration, providesEncryptionKey takes SharedPreferences and
 * an EncryptionKeyProvider, and getThumbnailFile takes a path string.
 */
package com.evsato.lio.ioc.modules;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.evsato.lio.AppApplication;
import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.repository.account.AccountModelMapper;
import com.evsato.lio.services.ViewsAlarmReceiver;
import com.evsato.lio.ui.Navigator;
import com.evsato.lio.ui.billing.util.IabHelper;
import com.evsato.lio.util.EncryptionKeyProvider;

import java.io.File;
import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;

public class ApplicationModule {

    private final AppApplication application;

    public ApplicationModule(AppApplication app) {
        application = app;
    }

    public Context providesContext() {
        return application;
    }

    public EncryptionKeyProvider provideEncryptionKeyProvider() {
        return new EncryptionKeyProvider();
    }

    // Reuses the stored key, or generates and stores a new one on first use
    public byte[] providesEncryptionKey(SharedPreferences encryptionPreferences, EncryptionKeyProvider keyProvider) {
        String key;
        if (encryptionPreferences.contains("encryption_key")) {
            key = encryptionPreferences.getString("encryption_key", null);
        } else {
            // The key is stored as text and decoded as Base64 below, so generateKey has to return
            // Base64 text or the decode throws.
            key = keyProvider.generateKey();
            SharedPreferences.Editor editor = encryptionPreferences.edit();
            editor.putString("encryption_key", key);
            // apply() writes to disk in the background but updates the in-memory preferences at
            // once, so a later call in the same process already finds the key.
            editor.apply();
        }
        return Base64.decode(key, Base64.NO_WRAP);
    }

    public SharedPreferences getEncryptionPreferences() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        return application.getSharedPreferences("ENCRYPTION_APP_PREFS", 0);
    }

    public AlarmManager providesAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public Intent createViewsAlarmIntent(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), ViewsAlarmReceiver.class);
        // The action makes this intent differ, under Intent.filterEquals, from other intents for
        // the same receiver, which matters when PendingIntents are matched or cancelled.
        intent.setAction("CUSTOM_ACTION_ALARM");
        return intent;
    }

    public Gson provideGson() {
        return new Gson();
    }

    public EventBus provideEventBus() {
        return new EventBus();
    }

    public Navigator provideNavigator() {
        return new Navigator();
    }

    public PubNub providePubNub(PNConfiguration pnConfiguration) {
        return new PubNub(pnConfiguration);
    }

    public PNConfiguration providePNConfiguration() {
        PNConfiguration configuration = new PNConfiguration().setSubscribeKey("YOUR_PUBNUB_SUBSCRIBE_KEY");
        // The system property lio.pubnub.origin (a URL such as http://127.0.0.1:8080) points PubNub
        // at another server; without it PubNub's own origin is used.
        String origin = System.getProperty("lio.pubnub.origin");
        if (origin != null) {
            HttpUrl originUrl = HttpUrl.parse(origin);
            // HttpUrl.port() falls back to 80 or 443 when the URL names no port, so the origin
            // always carries one; setSecure follows the scheme.
            configuration.setSecure(originUrl.isHttps()).setOrigin(originUrl.host() + ":" + originUrl.port());
        }
        return configuration;
    }

    public AppPreferences provideAppPreferences(Context context) {
        return new AppPreferences(context);
    }

    public AccountModelMapper provideAccountModelMapper() {
        return new AccountModelMapper();
    }

    public String getThumbnailPath(Context context) {
        String thumbnailPath;

        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache is used then; the thumbnails directory is not created here.
        if (context.getExternalCacheDir() != null) {
            thumbnailPath = context.getExternalCacheDir().getPath() + "/thumbnails";
        } else {
            thumbnailPath = context.getCacheDir().getPath() + "/thumbnails";
        }

        return thumbnailPath;
    }

    public File getThumbnailFile(String path) {
        return new File(path);
    }

    public IabHelper provideIabHelper(Context context) {
        return new IabHelper(context, "YOUR_GOOGLE_PLAY_LICENSE_KEY");
    }
}
