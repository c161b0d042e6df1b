/*
 * Saves the fragment's @State fields into a Bundle and restores them later, one entry per field,
 * keyed by the field's own name. save() lets the parent injector write first and then adds its own
 * entries. restore() reads its own entries first and then calls the parent. A null state is
 * ignored.
 */
package com.evsato.lio.ui.auth.registration;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class RegisterUsernameAndGenderFragment$$Icepick<T extends com.evsato.lio.ui.auth.registration.RegisterUsernameAndGenderFragment> extends Injector.Object<T> {
  /**
   * Holds custom bundlers for the helper. Nothing is added to it here, so every field goes through
   * the helper's plain string and boolean methods.
   */
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("com.evsato.lio.ui.auth.registration.RegisterUsernameAndGenderFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is nothing to restore. In that case the fields keep their current
    // values and the parent restore is skipped as well.
    if (state == null) return;
    // Each key here must match its key in save() exactly. If a key is renamed on only one side,
    // that value silently reads back as the helper's default.
    target.mEmail = H.getString(state, "mEmail");
    target.mPassword = H.getString(state, "mPassword");
    target.username = H.getString(state, "username");
    target.birthDate = H.getString(state, "birthDate");
    target.mFacebookId = H.getString(state, "mFacebookId");
    target.mFirstName = H.getString(state, "mFirstName");
    target.mLastName = H.getString(state, "mLastName");
    target.mGender = H.getString(state, "mGender");
    target.isFacebookAccount = H.getBoolean(state, "isFacebookAccount");
    target.mBirthDateFB = H.getString(state, "mBirthDateFB");
    target.mFacebookAccessToken = H.getString(state, "mFacebookAccessToken");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // The parent is saved first, which mirrors restore(), where the parent is restored last.
    super.save(target, state);
    H.putString(state, "mEmail", target.mEmail);
    H.putString(state, "mPassword", target.mPassword);
    H.putString(state, "username", target.username);
    H.putString(state, "birthDate", target.birthDate);
    H.putString(state, "mFacebookId", target.mFacebookId);
    H.putString(state, "mFirstName", target.mFirstName);
    H.putString(state, "mLastName", target.mLastName);
    H.putString(state, "mGender", target.mGender);
    H.putBoolean(state, "isFacebookAccount", target.isFacebookAccount);
    H.putString(state, "mBirthDateFB", target.mBirthDateFB);
    H.putString(state, "mFacebookAccessToken", target.mFacebookAccessToken);
  }
}
