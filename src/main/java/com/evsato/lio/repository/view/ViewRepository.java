/*
 * Contract for recording one asset view with its publisher and time span.
 */
package com.evsato.lio.repository.view;

public interface ViewRepository {
    void saveView(String messageId, long publisherId, long timeStarted, long timeEnded, String assetType);
}
