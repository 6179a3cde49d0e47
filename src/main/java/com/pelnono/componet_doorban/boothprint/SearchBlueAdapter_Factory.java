/*
 * Supplies SearchBlueAdapter instances for injection. get() and newInstance() build a new adapter
 * with its no-argument constructor on every call, while create() returns one shared factory that
 * InstanceHolder creates lazily.
 */
package com.pelnono.componet_doorban.boothprint;

import dagger.internal.Factory;

public final class SearchBlueAdapter_Factory implements Factory<SearchBlueAdapter> {
  @Override
  public SearchBlueAdapter get() {
    return newInstance();
  }

  public static SearchBlueAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchBlueAdapter newInstance() {
    return new SearchBlueAdapter();
  }

  private static final class InstanceHolder {
    private static final SearchBlueAdapter_Factory INSTANCE = new SearchBlueAdapter_Factory();
  }
}
