package com.pelnono.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelnono.base.R;

public class ActivityBaseBindingImpl extends ActivityBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.baseToolbar, 1);
    viewIdMap.put(R.id.ll_base_content_container, 2);
    viewIdMap.put(R.id.baseSecondToolBar, 3);
    viewIdMap.put(R.id.content_layout, 4);
    viewIdMap.put(R.id.baseBottomToolBar, 5);
  }
  private long mDirtyFlags = -1L;

  public ActivityBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, viewIdMap));
  }

  private ActivityBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (com.pelnono.base.view.ToolbarLayout) bindings[1],
        (android.widget.LinearLayout) bindings[2],
        (com.pelnono.base.view.BottomToolBarLayout) bindings[3],
        (android.widget.RelativeLayout) bindings[4],
        (com.pelnono.base.view.BottomToolBarLayout) bindings[5]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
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
      mDirtyFlags = 0;
    }
  }
}
