/*
 * Dagger factory for MsgLogAdapter. It constructs adapters without arguments and reuses one
 * factory instance from a holder class.
 */
package com.pelnono.imbase.adapter;

import dagger.internal.Factory;

public final class MsgLogAdapter_Factory implements Factory<MsgLogAdapter> {
  @Override
  public MsgLogAdapter get() {
    // Each call returns a new adapter.
    return newInstance();
  }

  public static MsgLogAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MsgLogAdapter newInstance() {
    return new MsgLogAdapter();
  }

  private static final class InstanceHolder {
    private static final MsgLogAdapter_Factory INSTANCE = new MsgLogAdapter_Factory();
  }
}
