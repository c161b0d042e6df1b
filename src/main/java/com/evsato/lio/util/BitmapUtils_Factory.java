/*
 * Dagger factory for BitmapUtils as an enum singleton; each get call returns a new, unscoped
 * instance.
 */
package com.evsato.lio.util;

import dagger.internal.Factory;

public enum BitmapUtils_Factory implements Factory<BitmapUtils> {
  INSTANCE;

  @Override
  public BitmapUtils get() {
    return create();
  }

  public BitmapUtils create() {
    return new BitmapUtils();
  }

  public static Factory<BitmapUtils> getFactory() {
    return INSTANCE;
  }
}
