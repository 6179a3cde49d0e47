package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** The chat settings screen's one view: the list of setting rows. */
public abstract class ActivityChatSettingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rlvChatSet;

  protected ActivityChatSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rlvChatSet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlvChatSet = rlvChatSet;
  }
}
