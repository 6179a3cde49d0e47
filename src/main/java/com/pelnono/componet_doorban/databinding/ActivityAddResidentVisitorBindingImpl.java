/*
 * Maps the visitor form's view tree into its parent's fields. The static table gives each of eight
 * layout ids a slot from 1 to 8. mapBindings uses it to fill a nine-slot array whose slot 0 is the
 * root LinearLayout, and the private constructor casts each slot into the parent's fields. Nothing
 * is bound from variables, so the dirty flag only marks whether a rebind is pending.
 */
package com.pelnono.componet_doorban.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.componet_doorban.R;

/**
 * @description 添加访客界面
 */
public class ActivityAddResidentVisitorBindingImpl extends ActivityAddResidentVisitorBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots follow layout order, not field order, and the constructor remaps them. For example, slot
   * 8 (R.id.cell_resident_access_time) becomes residentAccessTime, the first parent parameter.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cell_visitor_avatar, 1);
    sViewsWithIds.put(R.id.cell_visitor_name, 2);
    sViewsWithIds.put(R.id.cell_visitor_phone, 3);
    sViewsWithIds.put(R.id.cell_visitor_idCard, 4);
    sViewsWithIds.put(R.id.cell_visitor_student_number, 5);
    sViewsWithIds.put(R.id.cell_resident_visitor_relationship, 6);
    sViewsWithIds.put(R.id.cell_visitor_enter_endTime, 7);
    sViewsWithIds.put(R.id.cell_resident_access_time, 8);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public ActivityAddResidentVisitorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine is the root slot plus eight mapped ids. A slot at or above this size would not fit the
    // array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityAddResidentVisitorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.pelnono.base.widget.CommonCellRowView) bindings[8]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[6]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[1]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[7]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[4]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[2]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[3]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[5]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the one bit used here. requestRebind then schedules executeBindings, which clears
        // it.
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
    // Always false, because no observable field is registered, so no field change can ask for a
    // rebind.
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
