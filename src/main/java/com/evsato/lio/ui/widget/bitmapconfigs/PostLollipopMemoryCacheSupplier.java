package com.evsato.lio.ui.widget.bitmapconfigs;

import android.app.ActivityManager;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Fresco's bitmap memory cache sizes for Android 5.0 and later, where decoded bitmaps live on the
 * Java heap: a quarter of the app's heap class for the cache.
 */
public class PostLollipopMemoryCacheSupplier implements Supplier<MemoryCacheParams> {

    private static final int MAX_CACHE_ENTRIES = 56;
    private static final int MAX_EVICTION_QUEUE_SIZE = 5 * 1024 * 1024;
    private static final int MAX_EVICTION_QUEUE_ENTRIES = 16;

    private final ActivityManager activityManager;

    public PostLollipopMemoryCacheSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    public MemoryCacheParams get() {
        final int heapBytes = (int) Math.min(
                (long) activityManager.getMemoryClass() * 1024 * 1024, Integer.MAX_VALUE);
        final int cacheSize = heapBytes / 4;
        return new MemoryCacheParams(cacheSize, MAX_CACHE_ENTRIES,
                Math.min(MAX_EVICTION_QUEUE_SIZE, cacheSize), MAX_EVICTION_QUEUE_ENTRIES,
                cacheSize);
    }
}
