package com.pelnono.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.base.R;

public abstract class LayoutBottomToolBarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout toolBarLayout;

  @NonNull
  public final android.view.View vBottomMenuTopLine;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlvBottomToolBar;

  @NonNull
  public final android.widget.Button btnBottomToolBar;

  @NonNull
  public final android.view.View vBottomMenuBottomLine;

  protected LayoutBottomToolBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout toolBarLayout,
      android.view.View vBottomMenuTopLine,
      androidx.recyclerview.widget.RecyclerView rlvBottomToolBar,
      android.widget.Button btnBottomToolBar,
      android.view.View vBottomMenuBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBarLayout = toolBarLayout;
    this.vBottomMenuTopLine = vBottomMenuTopLine;
    this.rlvBottomToolBar = rlvBottomToolBar;
    this.btnBottomToolBar = btnBottomToolBar;
    this.vBottomMenuBottomLine = vBottomMenuBottomLine;
  }

  @NonNull
  public static LayoutBottomToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_bottom_tool_bar, root, attachToRoot);
  }

  @NonNull
  public static LayoutBottomToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_bottom_tool_bar, null, false);
  }

  public static LayoutBottomToolBarBinding bind(@NonNull View view) {
    return (LayoutBottomToolBarBinding) bind(null, view, R.layout.layout_bottom_tool_bar);
  }
}
