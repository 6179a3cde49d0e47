package com.pelnono.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.base.R;

public abstract class LayoutShareChannelMenuBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlvShareGridMenu;

  protected LayoutShareChannelMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rlvShareGridMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlvShareGridMenu = rlvShareGridMenu;
  }

  @NonNull
  public static LayoutShareChannelMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_share_channel_menu, root, attachToRoot);
  }

  @NonNull
  public static LayoutShareChannelMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_share_channel_menu, null, false);
  }

  public static LayoutShareChannelMenuBinding bind(@NonNull View view) {
    return (LayoutShareChannelMenuBinding) bind(null, view, R.layout.layout_share_channel_menu);
  }
}
