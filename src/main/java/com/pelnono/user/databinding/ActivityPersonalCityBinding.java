package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_personal_city. */
public abstract class ActivityPersonalCityBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView tvLocation;
  @NonNull public final android.widget.TextView tvUpdateAddress;
  @NonNull public final android.widget.TextView tvSelectAddress;
  @NonNull public final com.pelnono.base.widget.NavigationView navigationView;
  @NonNull public final androidx.recyclerview.widget.RecyclerView cityRecyclerRecycler;
  @NonNull public final android.widget.TextView cityRecyclerLetterText;
  @NonNull public final android.widget.TextView dialogText;

  protected ActivityPersonalCityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvLocation, android.widget.TextView tvUpdateAddress, android.widget.TextView tvSelectAddress, com.pelnono.base.widget.NavigationView navigationView, androidx.recyclerview.widget.RecyclerView cityRecyclerRecycler, android.widget.TextView cityRecyclerLetterText, android.widget.TextView dialogText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLocation = tvLocation;
    this.tvUpdateAddress = tvUpdateAddress;
    this.tvSelectAddress = tvSelectAddress;
    this.navigationView = navigationView;
    this.cityRecyclerRecycler = cityRecyclerRecycler;
    this.cityRecyclerLetterText = cityRecyclerLetterText;
    this.dialogText = dialogText;
  }
}
