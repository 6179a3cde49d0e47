/*
 * Provides MomentTypeAdapter objects for Dagger; create returns a shared factory and each get
 * builds a separate adapter.
 */
package com.pelnono.basemoments.adapter;

import dagger.internal.Factory;

public final class MomentTypeAdapter_Factory implements Factory<MomentTypeAdapter> {
  @Override
  public MomentTypeAdapter get() {
    return newInstance();
  }

  public static MomentTypeAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MomentTypeAdapter newInstance() {
    return new MomentTypeAdapter();
  }

  /**
   * Nested so the factory is built only on first access.
   */
  private static final class InstanceHolder {
    private static final MomentTypeAdapter_Factory INSTANCE = new MomentTypeAdapter_Factory();
  }
}
