package com.pelnono.imbase.internal_line.ui;

/**
 * Hilt's entry point for FavoriteContactsActivity: the activity component implements it and injects the activity's fields.
 */
public interface FavoriteContactsComponent {
  void injectFavoriteContactsActivity(FavoriteContactsActivity favoriteContactsActivity);
}
