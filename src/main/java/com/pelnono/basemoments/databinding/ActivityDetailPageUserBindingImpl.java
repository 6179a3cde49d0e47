/*
 * Concrete binding for that layout: the static id table tells mapBindings which slot of a
 * seven-slot array each view lands in, and the constructor casts those slots into the inherited
 * fields and two private ones. With no variables or observable fields, a rebind only clears the
 * dirty flag.
 */
package com.pelnono.basemoments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.pelnono.basemoments.R;

public class ActivityDetailPageUserBindingImpl extends ActivityDetailPageUserBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ids fill slots 2 to 6; slots 0 and 1, the coordinator and app bar, have no entry and are
    // found through the tags the constructor later clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.baseRefreshLayout, 2);
    sViewsWithIds.put(R.id.select_module_hint, 3);
    sViewsWithIds.put(R.id.baseRecyclerView, 4);
    sViewsWithIds.put(R.id.bottom_rlly, 5);
    sViewsWithIds.put(R.id.select_moments_done, 6);
  }
  // views
  @NonNull
  private final CoordinatorLayout coordinatorLayout;
  @NonNull
  private final AppBarLayout appBarLayout;

  public ActivityDetailPageUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the slot count: the root, the app bar and the five id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityDetailPageUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot numbers, so baseRecyclerView comes
    // from slot 4 and baseRefreshLayout from slot 2.
    super(bindingComponent, root, 0
        , (com.pelnono.base.widget.BetterGesturesRecyclerView) bindings[4]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        );
    this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Clears the tags mapBindings used to find these two views.
    this.coordinatorLayout.setTag(null);
    this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[1];
    this.appBarLayout.setTag(null);
    // Records this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
