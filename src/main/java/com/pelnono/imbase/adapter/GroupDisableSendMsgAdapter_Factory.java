/*
 * Dagger factory for GroupDisableSendMsgAdapter. It creates adapters without arguments, and the
 * factory itself is a single instance held by a lazily loaded nested class.
 */
package com.pelnono.imbase.adapter;

import dagger.internal.Factory;

public final class GroupDisableSendMsgAdapter_Factory implements Factory<GroupDisableSendMsgAdapter> {
  @Override
  public GroupDisableSendMsgAdapter get() {
    // No caching happens here, so repeated calls give distinct adapters.
    return newInstance();
  }

  public static GroupDisableSendMsgAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GroupDisableSendMsgAdapter newInstance() {
    return new GroupDisableSendMsgAdapter();
  }

  private static final class InstanceHolder {
    private static final GroupDisableSendMsgAdapter_Factory INSTANCE = new GroupDisableSendMsgAdapter_Factory();
  }
}
