/*
 * Builds the resident form binding from its view tree. Five layout ids map to slots 1 to 5,
 * mapBindings fills a six-slot array with the root LinearLayout in slot 0, and the constructor
 * casts the slots into the parent's rows. invalidateAll, hasPendingBindings and executeBindings
 * share one dirty flag, guarded by a lock on this binding.
 */
package com.pelnono.componet_doorban.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.componet_doorban.R;

public class ActivityAuthResidentBindingImpl extends ActivityAuthResidentBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cell_resident_avatar, 1);
    sViewsWithIds.put(R.id.cell_resident_name, 2);
    sViewsWithIds.put(R.id.cell_resident_phone, 3);
    sViewsWithIds.put(R.id.cell_resident_relationship, 4);
    sViewsWithIds.put(R.id.cell_resident_enter_endTime, 5);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public ActivityAuthResidentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 6 is one root slot plus five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityAuthResidentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order. bindings[5], the view with
    // R.id.cell_resident_enter_endTime, is passed second to fill residentEnterEndTime.
    super(bindingComponent, root, 0
        , (com.pelnono.base.widget.CommonCellRowView) bindings[1]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[5]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[2]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[3]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[4]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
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
      // Clearing the flag is all a rebind does here, because no view takes a value from an
      // expression.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
