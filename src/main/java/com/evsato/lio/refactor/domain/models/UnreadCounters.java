package com.evsato.lio.refactor.domain.models;

/**
 * Unread message counts for the inbox tabs: primary for broadcasts, secondary for direct messages.
 */
public class UnreadCounters {
  private final int primary;
  private final int secondary;

  public UnreadCounters(int primary, int secondary) {
    this.primary = primary;
    this.secondary = secondary;
  }

  public int getPrimary() {
    return primary;
  }

  public int getSecondary() {
    return secondary;
  }
}
