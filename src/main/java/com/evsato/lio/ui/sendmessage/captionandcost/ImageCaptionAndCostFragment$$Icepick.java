/*
 * Copies the fragment's saved-state fields into a Bundle and back again, with one typed helper
 * call per field, each stored under the field's own name as its key. save and restore must list
 * the same keys with the same types, or a restored field reads back the wrong value.
 */
package com.evsato.lio.ui.sendmessage.captionandcost;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ImageCaptionAndCostFragment$$Icepick<T extends ImageCaptionAndCostFragment>
    extends Injector.Object<T> {
  /**
   * Nothing is added to this map here, because every field has a plain type with its own getter
   * and putter.
   */
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H
      = new Injector.Helper("com.evsato.lio.ui.sendmessage.captionandcost.ImageCaptionAndCostFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is no saved state, so the fields keep whatever values they already
    // hold.
    if (state == null) {
      return;
    }
    target.mReplyCost = H.getInt(state, "mReplyCost");
    target.mViewCost = H.getInt(state, "mViewCost");
    target.mMessage = H.getCharSequence(state, "mMessage");
    target.mFilePath = H.getString(state, "mFilePath");
    target.mRecipientIds = H.getLongArray(state, "mRecipientIds");
    target.mParentMessageId = H.getString(state, "mParentMessageId");
    target.mMessageYPosition = H.getFloat(state, "mMessageYPosition");
    target.mStatusBarPx = H.getInt(state, "mStatusBarPx");
    target.mTotalHeigthPx = H.getInt(state, "mTotalHeigthPx");
    // The parent injector's restore runs after these fields are set, while save calls the parent
    // before writing its own fields.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "mReplyCost", target.mReplyCost);
    H.putInt(state, "mViewCost", target.mViewCost);
    H.putCharSequence(state, "mMessage", target.mMessage);
    H.putString(state, "mFilePath", target.mFilePath);
    H.putLongArray(state, "mRecipientIds", target.mRecipientIds);
    H.putString(state, "mParentMessageId", target.mParentMessageId);
    H.putFloat(state, "mMessageYPosition", target.mMessageYPosition);
    H.putInt(state, "mStatusBarPx", target.mStatusBarPx);
    H.putInt(state, "mTotalHeigthPx", target.mTotalHeigthPx);
  }
}
