/*
 * Binds the card list layout. Six layout ids map to slots 1 to 6, mapBindings fills a seven-slot
 * array with the root LinearLayout at slot 0, and the private constructor casts each slot to the
 * parent's typed fields. No variable or observable field is bound, so invalidateAll,
 * executeBindings and hasPendingBindings only set, clear and read one dirty flag.
 */
package com.pelnono.componet_doorban.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.componet_doorban.R;

public class ActivityBaseGuardCardListBindingImpl extends ActivityBaseGuardCardListBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each slot must be distinct and below 7. baseEmptyView at slot 5 and baseRecyclerView at slot 6
   * reach emptyView and recyclerView through bindings[5] and bindings[6].
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rl_snack_bar_container, 1);
    sViewsWithIds.put(R.id.tv_snack_bar, 2);
    sViewsWithIds.put(R.id.tv_snack_bar_up, 3);
    sViewsWithIds.put(R.id.tv_title_tip, 4);
    sViewsWithIds.put(R.id.baseEmptyView, 5);
    sViewsWithIds.put(R.id.baseRecyclerView, 6);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public ActivityBaseGuardCardListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 7 is the root slot plus six mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityBaseGuardCardListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.pelnono.base.view.EmptyView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks a rebind as pending, so the first executeBindings call has a flag to clear.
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
      // Returns true for any id while keeping nothing.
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
