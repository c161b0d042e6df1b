/*
 * Saves the two @State fields of SendMessageActivity into a Bundle for Icepick and restores them
 * from it. Each value is stored under its field name, behind the helper's class-name prefix.
 * restore reads the same keys, so the key strings in save and restore must match.
 */
package com.evsato.lio.ui.sendmessage;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SendMessageActivity$$Icepick<T extends SendMessageActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper helper
      = new Injector.Helper("com.evsato.lio.ui.sendmessage.SendMessageActivity$$Icepick.", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    // On a first launch there is no saved state, and the fields keep their current values.
    if (state == null) {
      return;
    }
    target.mParentMessageId = helper.getString(state, "mParentMessageId");
    target.recipientIds = helper.getLongArray(state, "recipientIds");
    // Superclass state is restored after these fields, and on save it is written before them.
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putString(state, "mParentMessageId", target.mParentMessageId);
    helper.putLongArray(state, "recipientIds", target.recipientIds);
  }
}
