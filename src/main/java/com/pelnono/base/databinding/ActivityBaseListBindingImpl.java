/*
 * Binds a layout whose root is a SwipeRefreshLayout that includes the layout_recyclerview layout,
 * and keeps that included binding in step with this one. The constructor maps the inflated tree
 * into a two-slot array, takes the root and the nested binding from it, and registers the nested
 * binding as contained. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each forward to the nested binding, so a rebind here also rebinds the list layout. No variables
 * or observable fields drive any view, so a pass only clears dirtyFlags.
 */
package com.pelnono.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnono.base.R;

public class ActivityBaseListBindingImpl extends ActivityBaseListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // Two slots: slot 0 is the root and slot 1 the included binding; setIncludes attaches
    // layout_recyclerview, found inside slot 0, to slot 1.
    includedLayouts = new ViewDataBinding.IncludedLayouts(2);
    includedLayouts.setIncludes(0, new String[] { "layout_recyclerview" }, new int[] { 1 }, new int[] { R.layout.layout_recyclerview });
    viewIdMap = null;
  }

  @Nullable
  private final LayoutRecyclerviewBinding layoutRecyclerview;
  /**
   * Starts with every bit set so the binding counts as pending before the constructor's
   * invalidateAll narrows it to 0x1.
   */
  private long dirtyFlags = -1L;

  public ActivityBaseListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root and fills an array of length 2 using includedLayouts; viewIdMap is
    // null because no plain view is looked up by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
  }

  private ActivityBaseListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (SwipeRefreshLayout) bindings[0]);
    // Drops the layout tag that mapBindings used to find this view; it has no further use once the
    // array is filled.
    this.swipeRefreshLayout.setTag(null);
    this.layoutRecyclerview = (LayoutRecyclerviewBinding) bindings[1];
    // Marks this binding as the child's container, so rebind requests from the child are routed
    // through here.
    setContainedBinding(this.layoutRecyclerview);
    // Stores this binding in the root view's tag so it can be retrieved from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    // Runs before requestRebind so the scheduled pass finds the child dirty too.
    layoutRecyclerview.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts as pending here, even when this binding's own flags are
    // clear.
    if (layoutRecyclerview.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every id is accepted and nothing is stored, since no step of the binding pass reads a
    // variable.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutRecyclerview.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so any change report is ignored and triggers no rebind.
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
    // Runs the included binding's pending work inside this pass, after this binding's flags are
    // cleared.
    executeBindingsOn(layoutRecyclerview);
  }
}
