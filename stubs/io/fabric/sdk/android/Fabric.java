/*
 * Stand-in for Fabric (io.fabric.sdk.android), which Maven Central does not serve. It registers the
 * kits it is given and logs; nothing is sent anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the kits given to {@link #with}, with the kits they bring, one per class.
 */
public class Fabric {
    static final String TAG = "Fabric";

    private static volatile Fabric singleton;

    private final Context context;
    private final Map<Class<? extends Kit>, Kit> kits = new LinkedHashMap<>();

    private Fabric(Context context) {
        this.context = context;
    }

    /**
     * Registers the kits once; later calls return the first instance and keep its kits.
     */
    public static Fabric with(Context context, Kit... kits) {
        synchronized (Fabric.class) {
            if (singleton == null) {
                Fabric fabric = new Fabric(context.getApplicationContext());
                for (Kit kit : kits) {
                    fabric.add(kit);
                }
                singleton = fabric;
                Log.i(TAG, "Initialized with kits " + fabric.kits.keySet());
            }
            return singleton;
        }
    }

    public static boolean isInitialized() {
        return singleton != null;
    }

    /**
     * The registered kit of the given class. Like the library, it throws while Fabric is not
     * initialized.
     */
    public static <T extends Kit> T getKit(Class<T> type) {
        if (singleton == null) {
            throw new IllegalStateException("Must Initialize Fabric before using singleton()");
        }
        return type.cast(singleton.kits.get(type));
    }

    public Context getContext() {
        return context;
    }

    private void add(Kit kit) {
        kits.put(kit.getClass(), kit);
        for (Kit child : kit.getKits()) {
            add(child);
        }
    }
}
