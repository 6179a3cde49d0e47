/*
 * Concrete binding for a layout whose root is the refresh layout itself, holding an empty-state
 * view and a recycler view with no bound data. The public constructor collects three slots. The
 * private one casts them into the parent's fields, tags the root and requests a first pass that
 * only clears the dirty flag.
 */
package com.pelnono.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.device.R;

public class ActivityDeviceStatusLogBindingImpl extends ActivityDeviceStatusLogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only two ids are mapped; the root needs no entry and fills slot 0.
    sViewsWithIds.put(R.id.baseEmptyView, 1);
    sViewsWithIds.put(R.id.baseRecyclerView, 2);
  }

  private long mDirtyFlags = -1;

  public ActivityDeviceStatusLogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  private ActivityDeviceStatusLogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is both the root and the smartRefreshLayout field, so no separate root field exists
    // here.
    super(bindingComponent, root, 0
        , (com.pelnono.base.view.EmptyView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
        );
    this.smartRefreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
