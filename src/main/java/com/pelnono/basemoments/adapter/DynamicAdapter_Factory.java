/*
 * Provides DynamicAdapter instances to Dagger, building a new one with no arguments on every get
 * or newInstance call.
 */
package com.pelnono.basemoments.adapter;

import dagger.internal.Factory;

public final class DynamicAdapter_Factory implements Factory<DynamicAdapter> {
  @Override
  public DynamicAdapter get() {
    return newInstance();
  }

  public static DynamicAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DynamicAdapter newInstance() {
    return new DynamicAdapter();
  }

  /**
   * Class initialization builds the shared factory on first use of create.
   */
  private static final class InstanceHolder {
    private static final DynamicAdapter_Factory INSTANCE = new DynamicAdapter_Factory();
  }
}
