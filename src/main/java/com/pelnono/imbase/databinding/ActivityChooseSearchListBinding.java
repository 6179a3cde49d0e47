package com.pelnono.imbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.imbase.R;

public abstract class ActivityChooseSearchListBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.view.EmptyView baseEmptyView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView baseRecyclerView;

  @NonNull
  public final android.widget.TextView tvSelectAll;

  @NonNull
  public final android.widget.TextView tvSelectCount;

  protected ActivityChooseSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.pelnono.base.view.EmptyView baseEmptyView,
      androidx.recyclerview.widget.RecyclerView baseRecyclerView,
      android.widget.TextView tvSelectAll,
      android.widget.TextView tvSelectCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseEmptyView = baseEmptyView;
    this.baseRecyclerView = baseRecyclerView;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectCount = tvSelectCount;
  }

  @NonNull
  public static ActivityChooseSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_choose_search_list, root, attachToRoot);
  }

  @NonNull
  public static ActivityChooseSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_choose_search_list, null, false);
  }

  public static ActivityChooseSearchListBinding bind(@NonNull View view) {
    return (ActivityChooseSearchListBinding) bind(null, view, R.layout.activity_choose_search_list);
  }
}
