/*
 * Binds the friend-contact layout: a relative root that takes in a search-bar layout and a
 * recycler-view layout, plus a side bar found by id. The constructor unpacks a four-slot array,
 * hands the side bar and the search include to the base class, and keeps the root and the recycler
 * include. Invalidation, pending checks, lifecycle owner and execution are each forwarded to both
 * includes. A change reported on local field 0 by the search bar sets bit 0x1 and schedules a
 * rebind.
 */
package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelnono.base.databinding.LayoutRecyclerviewBinding;
import com.pelnono.imbase.R;

public class ActivityFriendContactBindingImpl extends ActivityFriendContactBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Both includes hang off slot 0, the root, and land in slots 1 and 2; slot 3 is the side bar
    // mapped by id, giving four slots in all.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
            new String[] {"item_searchbar_nosearch", "layout_recyclerview"},
            new int[] {1, 2},
            new int[] {com.pelnono.user.R.layout.item_searchbar_nosearch,com.pelnono.base.R.layout.layout_recyclerview});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.collect_bar, 3);
  }

  @NonNull
  private final android.widget.RelativeLayout rootLayout;

  @Nullable
  private final LayoutRecyclerviewBinding recyclerviewBinding;

  // 0x1: search bar changed, 0x2: everything invalidated
  private long mDirtyFlags = -1L;

  public ActivityFriendContactBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityFriendContactBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, slot 0, which onFieldChange watches for search-bar changes.
    super(bindingComponent, root, 1
        , (com.pelnono.base.widget.SideBar) bindings[3]
        , (com.pelnono.user.databinding.ItemSearchbarNosearchBinding) bindings[1]
    );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The recycler include is stored only in this class, so this class alone has to forward
    // invalidation, lifecycle and execution to it.
    this.recyclerviewBinding = (com.pelnono.base.databinding.LayoutRecyclerviewBinding) bindings[2];
    setContainedBinding(this.recyclerviewBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A full invalidation replaces any earlier 0x1 bit with 0x2.
      mDirtyFlags = 0x2L;
    }
    searchbarBinding.invalidateAll();
    recyclerviewBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either include also counts, so callers see the whole screen as dirty.
    if (searchbarBinding.hasPendingBindings()) {
      return true;
    }
    if (recyclerviewBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return searchbarFieldChanged((com.pelnono.user.databinding.ItemSearchbarNosearchBinding) object, fieldId);
    }
    return false;
  }
  private boolean searchbarFieldChanged(com.pelnono.user.databinding.ItemSearchbarNosearchBinding object, int fieldId) {
    switch (fieldId) {
      // Only this field id sets 0x1; other ids return false and leave the flags as they are.
      case com.pelnono.imbase.CommonConstants.ZERO: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    searchbarBinding.setLifecycleOwner(lifecycleOwner);
    recyclerviewBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // With the flags already cleared, running each include flushes its own pending work, which is
    // the only binding this layout does.
    ViewDataBinding.executeBindingsOn(searchbarBinding);
    ViewDataBinding.executeBindingsOn(recyclerviewBinding);
  }
}
