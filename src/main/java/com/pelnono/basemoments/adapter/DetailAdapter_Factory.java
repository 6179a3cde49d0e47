/*
 * Gives Dagger a DetailAdapter provider whose get call builds a separate adapter every time.
 */
package com.pelnono.basemoments.adapter;

import dagger.internal.Factory;

public final class DetailAdapter_Factory implements Factory<DetailAdapter> {
  @Override
  public DetailAdapter get() {
    return newInstance();
  }

  public static DetailAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DetailAdapter newInstance() {
    return new DetailAdapter();
  }

  /**
   * The JVM initializes this holder only when create first reads INSTANCE, so the shared factory
   * is built lazily and once.
   */
  private static final class InstanceHolder {
    private static final DetailAdapter_Factory INSTANCE = new DetailAdapter_Factory();
  }
}
