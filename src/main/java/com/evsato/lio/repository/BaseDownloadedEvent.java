package com.evsato.lio.repository;

public class BaseDownloadedEvent {
  /**
   * Set only through the constructor, and no accessor here reads it.
   */
  private long downloadedBytes;

  public BaseDownloadedEvent(long downloadedBytes) {
    this.downloadedBytes = downloadedBytes;
  }
}
