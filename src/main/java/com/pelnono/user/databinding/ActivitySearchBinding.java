package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_search. */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull public final android.widget.RelativeLayout searchClick;
  @NonNull public final android.widget.TextView searchKey;
  @NonNull public final android.widget.TextView actionDone;

  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout searchClick, android.widget.TextView searchKey, android.widget.TextView actionDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchClick = searchClick;
    this.searchKey = searchKey;
    this.actionDone = actionDone;
  }
}
