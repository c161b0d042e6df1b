package com.evsato.lio.repository.config;

/**
 * Settings the server hands out (limits, prices, media quality), read from the stored
 * configuration with built-in defaults. fetchConfig refreshes them; GetConfigJob.FinishedEvent
 * tells when that is done.
 */
public interface ConfigRepository {

    void fetchConfig();

    boolean isConfigReady();

    double getJpegQuality();

    int getVideoMinLength();

    int getVideoMaxLength();

    int getMaxPhotoSize();

    int getReplyMaxCost();

    int getViewReplyImageMaxCost();

    int getViewReplyVideoMaxCost();

    int getViewSelectiveImageMaxCost();

    int getViewSelectiveVideoMaxCost();

    int getStepCredits();

    int getStepTip();

    int getReplyTip();

    boolean isAvailable();

    double getVideoAspectRatio();

    int getVideoQuality();

    int getVideoWidth();

    int getVideoHeight();

    int getReplyCost();

    int getReplyPrivateCost();

    /**
     * Every stored setting as key=value lines.
     */
    String getConfigValue();
}
