package com.pelnono.componet_doorban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.componet_doorban.R;

import com.pelnono.base.view.EmptyView;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;

public class ActivityDeviceTrafficBindingImpl extends ActivityDeviceTrafficBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.content, 1);
    viewIdMap.put(R.id.flex_layout, 2);
    viewIdMap.put(R.id.tv_number, 3);
    viewIdMap.put(R.id.tv_package, 4);
    viewIdMap.put(R.id.tv_residual, 5);
    viewIdMap.put(R.id.tv_show_stop_reason, 6);
    viewIdMap.put(R.id.tv_stop_service_reason_label, 7);
    viewIdMap.put(R.id.tv_used, 8);
  }

  private long dirtyFlags = -1L;

  public ActivityDeviceTrafficBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
  }

  private ActivityDeviceTrafficBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (EmptyView) bindings[1], (FlexboxLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }
}
