/*
 * Binds a layout whose root is a SmartRefreshLayout holding an EmptyView and a RecyclerView found
 * by id. The constructor maps three slots, passes them to the parent and schedules one pass; with
 * no variables or observed fields, each pass only resets dirtyFlags.
 */
package com.pelnono.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnono.base.R;
import com.pelnono.base.view.EmptyView;

public class ActivityBasePagingListBindingImpl extends ActivityBasePagingListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    // The ids take slots 1 and 2; slot 0 is the root, which is why the refresh layout needs no id
    // entry.
    viewIdMap.put(R.id.baseEmptyView, 1);
    viewIdMap.put(R.id.baseRecyclerView, 2);
  }

  private long dirtyFlags = -1L;

  public ActivityBasePagingListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Length 3 covers the root and the two mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
  }

  private ActivityBasePagingListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[0], the root, is cast to SmartRefreshLayout, so the layout's outermost element has
    // to be that type or the cast throws.
    super(bindingComponent, root, 0,
        (EmptyView) bindings[1],
        (RecyclerView) bindings[2],
        (SmartRefreshLayout) bindings[0]);
    // Clears the root's mapping tag through the parent's field, since the root is that same view.
    this.smartRefreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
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
    // No local fields exist, so every report returns false and requests no rebind.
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
