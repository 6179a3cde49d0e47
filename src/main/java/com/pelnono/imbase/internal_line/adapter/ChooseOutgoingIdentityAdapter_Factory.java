/*
 * Supplies ChooseOutgoingIdentityAdapter objects: each get() or newInstance() call constructs a
 * new adapter, and create() returns a single shared factory.
 */
package com.pelnono.imbase.internal_line.adapter;

import javax.inject.Provider;

public final class ChooseOutgoingIdentityAdapter_Factory implements Provider {
  @Override
  public ChooseOutgoingIdentityAdapter get() {
    return newInstance();
  }

  public static ChooseOutgoingIdentityAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChooseOutgoingIdentityAdapter newInstance() {
    return new ChooseOutgoingIdentityAdapter();
  }

  private static final class InstanceHolder {
    /**
     * The nested holder class delays building this factory until create() first touches it.
     */
    private static final ChooseOutgoingIdentityAdapter_Factory INSTANCE = new ChooseOutgoingIdentityAdapter_Factory();
  }
}
