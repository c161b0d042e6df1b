/*
 * Saves the fragment's messageId and height into a Bundle and restores them from it. A shared
 * helper handles the Bundle and prefixes every key with the class name. Save writes the parent's
 * state first; restore sets these two fields and then delegates.
 */
package com.evsato.lio.ui.inbox.message;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class AbstractViewMessageFragment$$Icepick<T extends AbstractViewMessageFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper helper =
      new Injector.Helper("com.evsato.lio.ui.inbox.message.AbstractViewMessageFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means nothing was saved, so both fields keep their current values.
    if (state == null) {
      return;
    }
    target.messageId = helper.getString(state, "messageId");
    target.height = helper.getInt(state, "height");
    // Restores the parent's state last, the reverse of save.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putString(state, "messageId", target.messageId);
    helper.putInt(state, "height", target.height);
  }
}
