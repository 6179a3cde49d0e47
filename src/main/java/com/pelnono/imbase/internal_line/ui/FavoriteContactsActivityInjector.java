package com.pelnono.imbase.internal_line.ui;

import com.pelnono.imbase.internal_line.adapter.FavoriteContactsAdapter;

/**
 * Sets the injected members of FavoriteContactsActivity, as the activity component calls it.
 */
public final class FavoriteContactsActivityInjector {
  private FavoriteContactsActivityInjector() {
  }

  public static void injectFavoriteContactsAdapter(FavoriteContactsActivity instance, FavoriteContactsAdapter adapterExt) {
    instance.adapterExt = adapterExt;
  }
}
