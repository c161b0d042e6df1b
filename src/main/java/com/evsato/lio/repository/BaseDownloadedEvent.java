/*
 * Event carrying a downloaded byte count, fixed at construction and read through getDownloaded.
 */
package com.evsato.lio.repository;

public class BaseDownloadedEvent {
  private long downloadedBytes;

  public BaseDownloadedEvent(long downloadedBytes) {
    this.downloadedBytes = downloadedBytes;
  }

  public long getDownloaded() {
    return downloadedBytes;
  }
}
