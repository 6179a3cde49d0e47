/*
 * Binds the add-key-card layout, a ScrollView holding nineteen tagged views, with no variables or
 * observed fields. mapBindings fills a twenty-slot array in layout order, and the constructor
 * picks slots from it in the parent's parameter order. invalidateAll marks the binding dirty and
 * requests a rebind. executeBindings has nothing to bind and only resets the dirty flag, so
 * hasPendingBindings turns false after the first pass.
 */
package com.pelnono.componet_doorban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;
import com.pelnono.componet_doorban.R;

public class ActivityAddKeyCardBindingImpl extends ActivityAddKeyCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.cell_key_title, 1);
    viewIdMap.put(R.id.cell_link_user_scope, 2);
    viewIdMap.put(R.id.cell_link_device_scope, 3);
    viewIdMap.put(R.id.ll_card_key_time_container, 4);
    viewIdMap.put(R.id.cell_card_key_start_time, 5);
    viewIdMap.put(R.id.cell_card_key_end_time, 6);
    viewIdMap.put(R.id.cell_scan_type, 7);
    viewIdMap.put(R.id.cell_remote_type, 8);
    viewIdMap.put(R.id.cell_face_type, 9);
    viewIdMap.put(R.id.cell_beacon_open_door_type, 10);
    viewIdMap.put(R.id.cell_psw_type, 11);
    viewIdMap.put(R.id.cell_key_card_type, 12);
    viewIdMap.put(R.id.tv_card_holder, 13);
    viewIdMap.put(R.id.cell_write_card, 14);
    viewIdMap.put(R.id.ll_key_card_access_setting, 15);
    viewIdMap.put(R.id.cell_key_access_start_time, 16);
    viewIdMap.put(R.id.cell_key_access_end_time, 17);
    viewIdMap.put(R.id.cell_access_rule, 18);
    viewIdMap.put(R.id.cell_set_cycle_or_period, 19);
  }

  // views
  @NonNull
  private final ScrollView scrollRoot;

  private long dirtyFlags = -1L;

  public ActivityAddKeyCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 20 covers slot 0 for the root and slots 1 to 19 from viewIdMap, so adding a view means
    // raising it.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includedLayouts, viewIdMap));
  }

  private ActivityAddKeyCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Trace: the first parameter, accessRule, reads slot 18, and cellKeyTitle, ninth, reads slot
    // 1. The final three arguments are the LinearLayouts from slots 4 and 15 and the TextView from
    // slot 13.
    super(bindingComponent, root, 0, (CommonCellRowView) bindings[18], (CommonCellRowView) bindings[10], (CommonCellRowView) bindings[6], (CommonCellRowView) bindings[5], (CommonCellRowView) bindings[9], (CommonCellRowView) bindings[17], (CommonCellRowView) bindings[16], (CommonCellRowView) bindings[12], (CommonCellRowView) bindings[1], (CommonCellRowView) bindings[3], (CommonCellRowView) bindings[2], (CommonCellRowView) bindings[11], (CommonCellRowView) bindings[8], (CommonCellRowView) bindings[7], (CommonCellRowView) bindings[19], (CommonCellRowView) bindings[14], (LinearLayout) bindings[4], (LinearLayout) bindings[15], (TextView) bindings[13]);
    this.scrollRoot = (ScrollView) bindings[0];
    this.scrollRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
