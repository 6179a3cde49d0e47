/*
 * Supplies ShortNumbExtListAdapter objects: get() and newInstance() build a new adapter each call,
 * and create() returns the same factory every time.
 */
package com.pelnono.imbase.internal_line.adapter;

import javax.inject.Provider;

public final class ShortNumbExtListAdapter_Factory implements Provider {
  @Override
  public ShortNumbExtListAdapter get() {
    return newInstance();
  }

  public static ShortNumbExtListAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShortNumbExtListAdapter newInstance() {
    return new ShortNumbExtListAdapter();
  }

  private static final class InstanceHolder {
    /**
     * The holder class defers building this factory until create() first runs.
     */
    private static final ShortNumbExtListAdapter_Factory INSTANCE = new ShortNumbExtListAdapter_Factory();
  }
}
