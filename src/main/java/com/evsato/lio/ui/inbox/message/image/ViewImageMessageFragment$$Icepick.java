/*
 * Persists the fragment's width across state saves: save lets the parent write its fields first
 * and then stores width under "width", while restore reads width back before handing off to the
 * parent.
 */
package com.evsato.lio.ui.inbox.message.image;

import android.os.Bundle;

import com.evsato.lio.ui.inbox.message.AbstractViewMessageFragment$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ViewImageMessageFragment$$Icepick<T extends ViewImageMessageFragment> extends AbstractViewMessageFragment$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.evsato.lio.ui.inbox.message.image.ViewImageMessageFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle, as on a first creation, skips all restoring, including the parent's fields.
    if (state == null) return;
    target.width = H.getInt(state, "width");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "width", target.width);
  }
}
