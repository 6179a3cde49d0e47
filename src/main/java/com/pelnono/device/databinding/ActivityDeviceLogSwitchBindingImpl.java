/*
 * Concrete binding for a layout rooted in a scroll view that holds ten row views and binds no
 * data. The public constructor collects the root and the ten ids into an eleven-slot array. The
 * private one casts each slot into the parent's fields, tags the root with this binding and
 * requests a first pass, which only clears the dirty flag.
 */
package com.pelnono.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.device.R;

public class ActivityDeviceLogSwitchBindingImpl extends ActivityDeviceLogSwitchBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow this map, not field order: the all-logs row takes slot 1 and the network
    // row takes slot 10.
    sViewsWithIds.put(R.id.cell_all_log_switch, 1);
    sViewsWithIds.put(R.id.cell_open_door_switch, 2);
    sViewsWithIds.put(R.id.cell_swipe_card_switch, 3);
    sViewsWithIds.put(R.id.cell_key_board_switch, 4);
    sViewsWithIds.put(R.id.cell_v831_run_log_switch, 5);
    sViewsWithIds.put(R.id.cell_file_down_switch, 6);
    sViewsWithIds.put(R.id.cell_system_log_switch, 7);
    sViewsWithIds.put(R.id.cell_other_log_switch, 8);
    sViewsWithIds.put(R.id.cell_blt_log_switch, 9);
    sViewsWithIds.put(R.id.cell_network_log_switch, 10);
  }

  @NonNull
  private final ScrollView rootScroll;

  private long mDirtyFlags = -1;

  public ActivityDeviceLogSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eleven slots: one for the root plus one for each of the ten mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to apply, so a pass only marks the binding clean;
      // hasPendingBindings then reports false until invalidateAll sets the flag again.
      mDirtyFlags = 0;
    }
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  private ActivityDeviceLogSwitchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Traced example: cell_blt_log_switch maps to slot 9, and bindings[9] is the second argument,
    // which the parent stores in cellBltLogSwitch.
    super(bindingComponent, root, 0
        , (com.pelnono.base.widget.CommonCellRowView) bindings[1]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[9]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[6]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[4]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[10]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[2]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[8]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[3]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[7]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[5]
        );
    this.rootScroll = (ScrollView) bindings[0];
    this.rootScroll.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
