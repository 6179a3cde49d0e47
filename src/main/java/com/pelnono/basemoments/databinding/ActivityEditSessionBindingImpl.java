/*
 * Builds the edit-session binding: mapBindings fills a seventeen-slot array using the id table,
 * and the constructor hands sixteen slots to the parent and keeps slot 0 as the root. Afterwards
 * only the dirty flag changes, set by invalidateAll and cleared by executeBindings.
 */
package com.pelnono.basemoments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.basemoments.R;

public class ActivityEditSessionBindingImpl extends ActivityEditSessionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots follow the layout order, 1 to 16, ending with edit_save; slot 0 is the root, found by
    // its tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.start_time_rlly, 1);
    sViewsWithIds.put(R.id.start_time_day, 2);
    sViewsWithIds.put(R.id.start_time_hour, 3);
    sViewsWithIds.put(R.id.right_icon1, 4);
    sViewsWithIds.put(R.id.end_time_rlly, 5);
    sViewsWithIds.put(R.id.end_time_day, 6);
    sViewsWithIds.put(R.id.end_time_hour, 7);
    sViewsWithIds.put(R.id.right_icon2, 8);
    sViewsWithIds.put(R.id.location_rlly, 9);
    sViewsWithIds.put(R.id.location_name, 10);
    sViewsWithIds.put(R.id.location_value, 11);
    sViewsWithIds.put(R.id.session_list_rlly, 12);
    sViewsWithIds.put(R.id.session_list_value, 13);
    sViewsWithIds.put(R.id.session_ticket_rlly, 14);
    sViewsWithIds.put(R.id.session_ticket_value, 15);
    sViewsWithIds.put(R.id.edit_save, 16);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  public ActivityEditSessionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count must exceed the highest slot, here 16, so 17 leaves room for the root at 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivityEditSessionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's alphabetical parameters, so slot order looks scrambled:
    // editSave is first but slot 16, and startTimeRlly is last but slot 1.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.RelativeLayout) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Removes the root's tag after the lookup.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind, whose executeBindings just clears it.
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
    // Accepts any variable id, reports it as set, and keeps nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so no change is ever reported.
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
