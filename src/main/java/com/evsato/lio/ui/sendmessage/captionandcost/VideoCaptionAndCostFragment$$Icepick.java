/*
 * Saves the fragment's nine state fields into a Bundle and reads them back, so the typed caption,
 * costs, file path, recipients, caption position and screen measurements survive recreation of the
 * fragment. save writes the superclass state first and then each field under a key equal to its
 * name. restore reads the same keys back and calls the superclass last.
 */
package com.evsato.lio.ui.sendmessage.captionandcost;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class VideoCaptionAndCostFragment$$Icepick<T extends VideoCaptionAndCostFragment> extends Injector.Object<T> {
  /**
   * Nothing is ever added to this map; it is only handed to the helper, and every field here is a
   * primitive, array, String or CharSequence.
   */
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper HELPER = new Injector.Helper("com.evsato.lio.ui.sendmessage.captionandcost.VideoCaptionAndCostFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no saved Bundle, every field keeps the value it already has.
    if (state == null) return;
    target.mReplyCost = HELPER.getInt(state, "mReplyCost");
    target.mViewCost = HELPER.getInt(state, "mViewCost");
    target.mMessage = HELPER.getCharSequence(state, "mMessage");
    target.mFilePath = HELPER.getString(state, "mFilePath");
    target.recipientIds = HELPER.getLongArray(state, "recipientIds");
    target.parentMessageId = HELPER.getString(state, "parentMessageId");
    target.mMessageYPosition = HELPER.getFloat(state, "mMessageYPosition");
    target.mTotalHeigthPx = HELPER.getInt(state, "mTotalHeigthPx");
    target.mStatusBarPx = HELPER.getInt(state, "mStatusBarPx");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    // Each key must match the one restore reads, or that field comes back with the Bundle's
    // default instead of the saved value.
    HELPER.putInt(state, "mReplyCost", target.mReplyCost);
    HELPER.putInt(state, "mViewCost", target.mViewCost);
    HELPER.putCharSequence(state, "mMessage", target.mMessage);
    HELPER.putString(state, "mFilePath", target.mFilePath);
    HELPER.putLongArray(state, "recipientIds", target.recipientIds);
    HELPER.putString(state, "parentMessageId", target.parentMessageId);
    HELPER.putFloat(state, "mMessageYPosition", target.mMessageYPosition);
    HELPER.putInt(state, "mTotalHeigthPx", target.mTotalHeigthPx);
    HELPER.putInt(state, "mStatusBarPx", target.mStatusBarPx);
  }
}
