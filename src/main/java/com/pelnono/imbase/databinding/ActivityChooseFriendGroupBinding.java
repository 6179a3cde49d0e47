package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The friend-group chooser list and its bottom button. */
public abstract class ActivityChooseFriendGroupBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llBottomBtn;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected ActivityChooseFriendGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llBottomBtn, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottomBtn = llBottomBtn;
    this.recyclerView = recyclerView;
  }
}
