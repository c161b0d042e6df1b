package com.evsato.lio.repository.version;

public interface RequiredVersionRepository {
    /**
     * Starts required version request, result should be handled with {@link EventBus} registered with {@link Subscribe}.
     * @see GetVersionJob
     */
    void requireVersion(int androidVersionCode);
}
