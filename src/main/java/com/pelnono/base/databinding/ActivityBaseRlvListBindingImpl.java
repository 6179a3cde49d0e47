/*
 * Binds a LinearLayout-rooted layout that includes layout_recyclerview. It holds the included
 * binding privately and forwards invalidation, pending checks, the lifecycle owner and each
 * binding pass to it. The constructor maps two slots, registers the child as contained, then
 * schedules the first pass. No variables or observed fields drive views, so a pass clears
 * dirtyFlags and then runs the child's work.
 */
package com.pelnono.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelnono.base.R;

public class ActivityBaseRlvListBindingImpl extends ActivityBaseRlvListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // Slot 1 receives the binding of layout_recyclerview, which is included inside slot 0, the
    // root.
    includedLayouts = new ViewDataBinding.IncludedLayouts(2);
    includedLayouts.setIncludes(0, new String[] { "layout_recyclerview" }, new int[] { 1 }, new int[] { R.layout.layout_recyclerview});
    viewIdMap = null;
  }

  @NonNull
  private final LinearLayout rootLayout;
  @Nullable
  private final LayoutRecyclerviewBinding layoutRecyclerview;
  /**
   * Begins fully set, so the binding is pending until the constructor's invalidateAll and the
   * first pass have run.
   */
  private long dirtyFlags = -1L;

  public ActivityBaseRlvListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
  }

  private ActivityBaseRlvListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    // The child is taken and registered before the root is handled; invalidateAll at the end
    // relies on it being non-null.
    this.layoutRecyclerview = (LayoutRecyclerviewBinding) bindings[1];
    setContainedBinding(this.layoutRecyclerview);
    this.rootLayout = (LinearLayout) bindings[0];
    // Removes the root's mapping tag now that the array is built.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    // Invalidating the child first means the posted pass sees both bindings as dirty.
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
    // The whole tree is pending if the child is, even when this binding's flags are zero.
    if (layoutRecyclerview.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id is accepted and dropped; nothing in the pass reads a variable.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The child gets the same owner, so both bindings follow one lifecycle.
    layoutRecyclerview.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    // The child's pending bindings run within this pass, after the parent's flags are reset.
    executeBindingsOn(layoutRecyclerview);
  }
}
