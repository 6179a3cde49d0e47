/*
 * Hands Dagger new FloorCommentsAdapter objects; the factory holds no state, so create can return
 * one shared instance while get still builds a new adapter each time.
 */
package com.pelnono.basemoments.adapter;

import dagger.internal.Factory;

public final class FloorCommentsAdapter_Factory implements Factory<FloorCommentsAdapter> {
  @Override
  public FloorCommentsAdapter get() {
    return newInstance();
  }

  public static FloorCommentsAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FloorCommentsAdapter newInstance() {
    return new FloorCommentsAdapter();
  }

  private static final class InstanceHolder {
    private static final FloorCommentsAdapter_Factory INSTANCE = new FloorCommentsAdapter_Factory();
  }
}
