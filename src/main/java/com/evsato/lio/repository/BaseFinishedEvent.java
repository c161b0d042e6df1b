/*
 * Abstract base for finish events with a success flag that, unlike the downloaded byte count, can
 * be changed after construction.
 */
package com.evsato.lio.repository;

public abstract class BaseFinishedEvent {
  private boolean successful;

  public BaseFinishedEvent(boolean successful) {
    this.successful = successful;
  }

  public boolean getSuccessful() {
    return successful;
  }

  public void setSuccessful(boolean successful) {
    this.successful = successful;
  }
}
