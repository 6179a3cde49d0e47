/*
 * Binds a LinearLayout-rooted layout whose EmptyView, SmartRefreshLayout and RecyclerView are
 * found by id, placed into a four-slot array and passed, cast, to the parent. Nothing depends on
 * variables or observable fields, so each pass only clears dirtyFlags.
 */
package com.pelnono.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnono.base.R;
import com.pelnono.base.view.EmptyView;

public class ActivityBaseRlvPageBindingImpl extends ActivityBaseRlvPageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    // The ids fill slots 1 to 3 in this order; the constructor's casts must use the same numbers,
    // for example slot 3 for the RecyclerView.
    viewIdMap.put(R.id.baseEmptyView, 1);
    viewIdMap.put(R.id.baseRefreshLayout, 2);
    viewIdMap.put(R.id.baseRecyclerView, 3);
  }

  @NonNull
  private final LinearLayout rootLayout;
  /**
   * All bits are set until invalidateAll narrows the value to 0x1 and a pass zeroes it.
   */
  private long dirtyFlags = -1L;

  public ActivityBaseRlvPageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root at 0 and the three mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
  }

  private ActivityBaseRlvPageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Parameter order differs from slot order: the EmptyView is slot 1, the RecyclerView slot 3
    // and the refresh layout slot 2.
    super(bindingComponent, root, 0,
        (EmptyView) bindings[1],
        (RecyclerView) bindings[3],
        (SmartRefreshLayout) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's mapping tag once mapping is done.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    // Posts a single pass; further calls made before it runs add nothing.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so no change report ever causes a rebind.
    switch (localFieldId) {
      case 0 :
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
