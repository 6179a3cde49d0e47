/*
 * Builds the repair order binding from an inflated view tree. A static table gives ten layout ids
 * the slots 1 to 10, and mapBindings fills an 11-slot array with the root in slot 0. The private
 * constructor then casts each slot into the parent's fields. No variables or observable fields are
 * bound, so the dirty flag only records whether a rebind is pending: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it.
 */
package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.componet_doorban.R;

public class ActivityAddRepairOrderBindingImpl extends ActivityAddRepairOrderBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers here are indices into the bindings array. Each one must be unique and below the
   * array size of 11 passed to mapBindings.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cell_help_repairer_switch, 1);
    sViewsWithIds.put(R.id.cell_choose_repairer, 2);
    sViewsWithIds.put(R.id.tv_repair_content_label, 3);
    sViewsWithIds.put(R.id.cell_repair_title, 4);
    sViewsWithIds.put(R.id.cell_feedback_to_owner, 5);
    sViewsWithIds.put(R.id.cell_send_to_user, 6);
    sViewsWithIds.put(R.id.tv_feedback_label, 7);
    sViewsWithIds.put(R.id.cell_repair_content, 8);
    sViewsWithIds.put(R.id.cell_relate_info, 9);
    sViewsWithIds.put(R.id.rlv_attach_info, 10);
  }
  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView rootScrollView;

  public ActivityAddRepairOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 11 is slot 0 for the root plus the ten mapped ids. A slot at or above 11 would not fit
    // the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityAddRepairOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order. For example, bindings[2], the view with
    // R.id.cell_choose_repairer, goes first to fill chooseRepairer.
    super(bindingComponent, root, 0
        , (com.pelnono.base.widget.CommonCellRowView) bindings[2]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[5]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[1]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[9]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[8]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[4]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        );
    this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
    this.rootScrollView.setTag(null);
    setRootTag(root);
    // Leaves a rebind pending, so hasPendingBindings reports true until executeBindings zeroes the
    // flag.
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
    // Returns true for any id and stores nothing, so a value passed here never reaches a view.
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
