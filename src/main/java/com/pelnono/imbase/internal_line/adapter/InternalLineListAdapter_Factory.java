/*
 * Supplies InternalLineListAdapter objects: every get() or newInstance() call makes a new adapter,
 * and create() hands back one shared factory.
 */
package com.pelnono.imbase.internal_line.adapter;

import javax.inject.Provider;

public final class InternalLineListAdapter_Factory implements Provider {
  @Override
  public InternalLineListAdapter get() {
    return newInstance();
  }

  public static InternalLineListAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InternalLineListAdapter newInstance() {
    return new InternalLineListAdapter();
  }

  private static final class InstanceHolder {
    /**
     * Created only when create() first references this holder class.
     */
    private static final InternalLineListAdapter_Factory INSTANCE = new InternalLineListAdapter_Factory();
  }
}
