package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_country_and_region. */
public abstract class ActivityCountryAndRegionBinding extends ViewDataBinding {
  @NonNull public final android.widget.EditText editInput;
  @NonNull public final com.pelnono.base.widget.NavigationView navigationView;
  @NonNull public final androidx.recyclerview.widget.RecyclerView cityRecyclerRecycler;
  @NonNull public final android.widget.TextView cityRecyclerLetterText;
  @NonNull public final android.widget.TextView dialogText;

  protected ActivityCountryAndRegionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText editInput, com.pelnono.base.widget.NavigationView navigationView, androidx.recyclerview.widget.RecyclerView cityRecyclerRecycler, android.widget.TextView cityRecyclerLetterText, android.widget.TextView dialogText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editInput = editInput;
    this.navigationView = navigationView;
    this.cityRecyclerRecycler = cityRecyclerRecycler;
    this.cityRecyclerLetterText = cityRecyclerLetterText;
    this.dialogText = dialogText;
  }
}
