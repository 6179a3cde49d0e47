/*
 * Dagger factory for MessageNewAlertAdapter: get() and newInstance() build a new adapter on every
 * call, while create() always returns the one shared factory.
 */
package com.pelnono.base.adapter;

import dagger.internal.Factory;

public final class MessageNewAlertAdapter_Factory implements Factory<MessageNewAlertAdapter> {
  @Override
  public MessageNewAlertAdapter get() {
    return newInstance();
  }

  public static MessageNewAlertAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MessageNewAlertAdapter newInstance() {
    return new MessageNewAlertAdapter();
  }

  /**
   * Built on the first create() call through lazy class loading.
   */
  private static final class InstanceHolder {
    private static final MessageNewAlertAdapter_Factory INSTANCE = new MessageNewAlertAdapter_Factory();
  }
}
