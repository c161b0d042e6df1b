/*
 * Serves typed app settings read from key-value AppConfiguration entries in DomainStorage, falling
 * back to a built-in default when a key is absent. fetchConfig only enqueues a background job that
 * refreshes those entries, and returns before it runs. Values are parsed on every call, so a
 * stored value that isn't a number makes the getter throw NumberFormatException rather than use
 * the default. isConfigReady tells callers whether both countries and configurations have been
 * stored.
 */
package com.evsato.lio.repository.config;

import com.path.android.jobqueue.JobManager;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.entities.AppConfiguration;
import com.evsato.lio.repository.JobFactory;

public class ConfigRepositoryImpl implements ConfigRepository {

    private final JobManager jobManager;
    private final JobFactory jobFactory;
    private final DomainStorage domainStorage;

    public ConfigRepositoryImpl(JobManager jobManager, JobFactory jobFactory, DomainStorage domainStorage) {
        this.jobManager = jobManager;
        this.jobFactory = jobFactory;
        this.domainStorage = domainStorage;
    }

    @Override
    public void fetchConfig() {
        jobManager.addJobInBackground(jobFactory.getConfig());
    }

    @Override
    public boolean isConfigReady() {
        // Both lists must be non-empty; stored configurations without any countries still count as
        // not ready.
        return domainStorage.getCountries().size() > 0 && domainStorage.getAppConfigurations().size() > 0;
    }

    @Override
    public double getJpegQuality() {
        AppConfiguration config = domainStorage.getAppConfiguration("snaps.image.quality.jpeg");
        return config != null ? Double.parseDouble(config.getValue()) : 0.7;
    }

    @Override
    public int getVideoMinLength() {
        AppConfiguration config = domainStorage.getAppConfiguration("snaps.video.length.min");
        // The stored value is in seconds and is turned into milliseconds, so "6" gives 6000; the
        // 4000 fallback is already in milliseconds.
        return config != null ? Integer.parseInt(config.getValue()) * 1000 : 4000;
    }

    @Override
    public int getVideoMaxLength() {
        AppConfiguration config = domainStorage.getAppConfiguration("snaps.video.length.max");
        // Same seconds-to-milliseconds conversion as the minimum: a stored "30" gives 30000, and
        // the fallback is 20000 ms.
        return config != null ? Integer.parseInt(config.getValue()) * 1000 : 20000;
    }

    @Override
    public int getMaxPhotoSize() {
        // Fixed at 2 MiB, 2,097,152 bytes, and never read from storage.
        return 2 * 1024 * 1024;
    }

    @Override
    public int getReplyMaxCost() {
        AppConfiguration config = domainStorage.getAppConfiguration("snaps.cost.reply.max");
        return config != null ? Integer.parseInt(config.getValue()) : 1000;
    }

    @Override
    public int getViewReplyImageMaxCost() {
        AppConfiguration config = domainStorage.getAppConfiguration("snaps.cost.view.reply.image.max");
        return config != null ? Integer.parseInt(config.getValue()) : 2500;
    }

    @Override
    public int getViewReplyVideoMaxCost() {
        AppConfiguration config = domainStorage.getAppConfiguration("snaps.cost.view.reply.video.max");
        return config != null ? Integer.parseInt(config.getValue()) : 5000;
    }

    @Override
    public int getViewSelectiveImageMaxCost() {
        AppConfiguration config = domainStorage.getAppConfiguration("snaps.cost.view.selective.image.max");
        return config != null ? Integer.parseInt(config.getValue()) : 125;
    }

    @Override
    public int getViewSelectiveVideoMaxCost() {
        AppConfiguration config = domainStorage.getAppConfiguration("snaps.cost.view.selective.video.max");
        return config != null ? Integer.parseInt(config.getValue()) : 250;
    }

    @Override
    public int getStepCredits() {
        AppConfiguration config = domainStorage.getAppConfiguration("snaps.cost.step.credits");
        return config != null ? Integer.parseInt(config.getValue()) : 5;
    }

    @Override
    public int getStepTip() {
        AppConfiguration config = domainStorage.getAppConfiguration("snaps.cost.step.tip");
        return config != null ? Integer.parseInt(config.getValue()) : 5;
    }

    @Override
    public int getReplyTip() {
        AppConfiguration config = domainStorage.getAppConfiguration("snaps.cost.reply.tip");
        return config != null ? Integer.parseInt(config.getValue()) : 50000;
    }

    @Override
    public boolean isAvailable() {
        // Constant; it does not consult isConfigReady.
        return true;
    }

    @Override
    public double getVideoAspectRatio() {
        AppConfiguration config = domainStorage.getAppConfiguration("snaps.video.aspect.ratio");
        // Portrait 9:16, the shape VideoProcessor accepts.
        return config != null ? Double.parseDouble(config.getValue()) : 9d / 16d;
    }

    @Override
    public int getVideoQuality() {
        AppConfiguration config = domainStorage.getAppConfiguration("snaps.video.quality");
        return config != null ? Integer.parseInt(config.getValue()) : 1;
    }

    @Override
    public int getVideoWidth() {
        AppConfiguration config = domainStorage.getAppConfiguration("snaps.video.width");
        return config != null ? Integer.parseInt(config.getValue()) : 720;
    }

    @Override
    public int getVideoHeight() {
        AppConfiguration config = domainStorage.getAppConfiguration("snaps.video.height");
        return config != null ? Integer.parseInt(config.getValue()) : 1280;
    }

    @Override
    public int getReplyCost() {
        AppConfiguration config = domainStorage.getAppConfiguration("snaps.cost.reply");
        // Falls back to the step-credit setting, so with neither key stored the reply cost is 5.
        return config != null ? Integer.parseInt(config.getValue()) : getStepCredits();
    }

    @Override
    public int getReplyPrivateCost() {
        AppConfiguration config = domainStorage.getAppConfiguration("snaps.cost.reply.private");
        // Falls back to twice the step credits: 10 with both keys absent, or 14 if
        // snaps.cost.step.credits is stored as 7.
        return config != null ? Integer.parseInt(config.getValue()) : getStepCredits() * 2;
    }

    @Override
    public String getConfigValue() {
        // Writes one key=value line per stored entry, each ending in a newline, e.g. "a=1\nb=2\n";
        // with no entries the result is an empty string.
        StringBuilder builder = new StringBuilder();
        for (AppConfiguration config : domainStorage.getAppConfigurations()) {
            builder.append(config.getKey()).append('=').append(config.getValue()).append('\n');
        }
        return builder.toString();
    }

}
