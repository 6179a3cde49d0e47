/*
 * Supplies DialShortNumbAdapter objects: get() delegates to newInstance(), which makes a new
 * adapter per call, and create() reuses one factory.
 */
package com.pelnono.imbase.internal_line.adapter;

import javax.inject.Provider;

public final class DialShortNumbAdapter_Factory implements Provider {
  @Override
  public DialShortNumbAdapter get() {
    return newInstance();
  }

  public static DialShortNumbAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DialShortNumbAdapter newInstance() {
    return new DialShortNumbAdapter();
  }

  private static final class InstanceHolder {
    /**
     * Built lazily, when create() first loads this holder class.
     */
    private static final DialShortNumbAdapter_Factory INSTANCE = new DialShortNumbAdapter_Factory();
  }
}
