/*
 * Fills the searchBlueAdapter field of SearchBluetoothActivity from a Provider. injectMembers asks
 * the provider for an adapter on every call and passes it to the static injectSearchBlueAdapter,
 * which writes the field.
 */
package com.pelnono.componet_doorban.boothprint;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SearchBluetoothActivity_MembersInjector implements MembersInjector<SearchBluetoothActivity> {
  private final Provider<SearchBlueAdapter> searchBlueAdapterProvider;

  public SearchBluetoothActivity_MembersInjector(
      Provider<SearchBlueAdapter> searchBlueAdapterProvider) {
    this.searchBlueAdapterProvider = searchBlueAdapterProvider;
  }

  public static MembersInjector<SearchBluetoothActivity> create(
      Provider<SearchBlueAdapter> searchBlueAdapterProvider) {
    return new SearchBluetoothActivity_MembersInjector(searchBlueAdapterProvider);
  }

  @Override
  public void injectMembers(SearchBluetoothActivity instance) {
    injectSearchBlueAdapter(instance, searchBlueAdapterProvider.get());
  }

  public static void injectSearchBlueAdapter(SearchBluetoothActivity instance,
      SearchBlueAdapter searchBlueAdapter) {
    // This is a direct field write, so the activity's searchBlueAdapter field must be visible
    // within this package.
    instance.searchBlueAdapter = searchBlueAdapter;
  }
}
