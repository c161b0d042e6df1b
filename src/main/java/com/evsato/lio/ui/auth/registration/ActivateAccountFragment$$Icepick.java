/*
 * Saves and restores the fragment's mActivationCode to and from a Bundle under a key prefixed with
 * this class's name, so the typed code survives recreation; save calls the parent first, restore
 * calls it last.
 */
package com.evsato.lio.ui.auth.registration;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ActivateAccountFragment$$Icepick<T extends ActivateAccountFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.evsato.lio.ui.auth.registration.ActivateAccountFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is no saved state, so the field keeps its current value.
    if (state == null) return;
    target.mActivationCode = H.getString(state, "mActivationCode");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mActivationCode", target.mActivationCode);
  }
}
