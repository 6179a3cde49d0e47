/*
 * Binds a layout whose root is an EmptyView containing a RecyclerView that is mapped by id into
 * slot 1. The constructor takes both views from a two-slot array and schedules one pass; with no
 * variables or observed fields, each pass just clears dirtyFlags.
 */
package com.pelnono.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.base.R;
import com.pelnono.base.view.EmptyView;

public class FragBasePagingListBindingImpl extends FragBasePagingListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    // Only the list needs an id entry; the EmptyView is the root and therefore takes slot 0.
    viewIdMap.put(R.id.baseRecyclerView, 1);
  }

  private long dirtyFlags = -1L;

  public FragBasePagingListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Length 2 covers the root and the one mapped id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
  }

  private FragBasePagingListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casting slot 0 to EmptyView means the layout's outermost element must be that view type.
    super(bindingComponent, root, 0,
        (EmptyView) bindings[0],
        (RecyclerView) bindings[1]);
    // Clears the mapping tag on the root, which is the EmptyView itself.
    this.emptyView.setTag(null);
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
      // The binding is pending from construction because dirtyFlags starts at all ones;
      // invalidateAll and a pass bring it to zero.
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
    // There are no observable fields, so change reports never trigger a rebind.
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
