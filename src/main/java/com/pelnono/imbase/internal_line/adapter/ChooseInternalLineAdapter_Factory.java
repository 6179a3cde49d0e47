/*
 * Supplies ChooseInternalLineAdapter objects: get() and newInstance() build a new adapter on every
 * call, while create() always returns one shared factory.
 */
package com.pelnono.imbase.internal_line.adapter;

import javax.inject.Provider;

public final class ChooseInternalLineAdapter_Factory implements Provider {
  @Override
  public ChooseInternalLineAdapter get() {
    return newInstance();
  }

  public static ChooseInternalLineAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChooseInternalLineAdapter newInstance() {
    return new ChooseInternalLineAdapter();
  }

  private static final class InstanceHolder {
    /**
     * Kept in a nested class so the shared factory is built only when create() first runs.
     */
    private static final ChooseInternalLineAdapter_Factory INSTANCE = new ChooseInternalLineAdapter_Factory();
  }
}
