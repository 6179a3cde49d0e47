package com.pelnono.componet_doorban.boothprint;

import vb.a_2;

public final class SearchBluetoothActivity_MembersInjector implements a_2<SearchBluetoothActivity> {
  private final uc.a_2<SearchBlueAdapter> searchBlueAdapterProvider;

  public SearchBluetoothActivity_MembersInjector(
      uc.a_2<SearchBlueAdapter> searchBlueAdapterProvider) {
    this.searchBlueAdapterProvider = searchBlueAdapterProvider;
  }

  public static a_2<SearchBluetoothActivity> create(
      uc.a_2<SearchBlueAdapter> searchBlueAdapterProvider) {
    return new SearchBluetoothActivity_MembersInjector(searchBlueAdapterProvider);
  }

  @Override
  public void injectMembers(SearchBluetoothActivity instance) {
    // Asks the provider on every injection; whether the adapter is reused depends on that
    // provider.
    injectSearchBlueAdapter(instance, searchBlueAdapterProvider.get());
  }

  public static void injectSearchBlueAdapter(SearchBluetoothActivity instance,
      SearchBlueAdapter searchBlueAdapter) {
    // Direct field write, so searchBlueAdapter must stay non-private and visible in this package.
    instance.searchBlueAdapter = searchBlueAdapter;
  }
}
