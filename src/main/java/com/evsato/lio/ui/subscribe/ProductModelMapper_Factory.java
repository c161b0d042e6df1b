/*
 * Supplies ProductModelMapper instances through a single enum constant. Both get and
 * newProductModelMapper create a new mapper on every call.
 */
package com.evsato.lio.ui.subscribe;

import dagger.internal.Factory;

public enum ProductModelMapper_Factory implements Factory<ProductModelMapper> {
  INSTANCE;

  @Override
  public ProductModelMapper get() {
    return newProductModelMapper();
  }

  public static Factory<ProductModelMapper> create() {
    return INSTANCE;
  }

  public ProductModelMapper newProductModelMapper() {
    return new ProductModelMapper();
  }
}
