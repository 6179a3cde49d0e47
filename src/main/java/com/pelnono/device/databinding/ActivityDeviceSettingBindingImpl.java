/*
 * Concrete binding for a scroll-view-rooted layout with nine row views and no bound data. The
 * public constructor collects the root and nine ids into a ten-slot array. The private constructor
 * casts those slots into the parent's fields, tags the root with this binding and requests an
 * initial pass that only clears the dirty flag.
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

public class ActivityDeviceSettingBindingImpl extends ActivityDeviceSettingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers come from this map: power is 1, switch link is 2, and so on up to keyboard at
    // 9.
    sViewsWithIds.put(R.id.cell_config_power, 1);
    sViewsWithIds.put(R.id.cell_config_switch_link, 2);
    sViewsWithIds.put(R.id.cell_config_bluetooth_switch_key_link, 3);
    sViewsWithIds.put(R.id.cell_config_scan, 4);
    sViewsWithIds.put(R.id.cell_config_remote, 5);
    sViewsWithIds.put(R.id.cell_config_face, 6);
    sViewsWithIds.put(R.id.cell_config_psw, 7);
    sViewsWithIds.put(R.id.cell_config_key, 8);
    sViewsWithIds.put(R.id.cell_config_keyboard, 9);
  }

  @NonNull
  private final ScrollView rootScroll;

  /**
   * Set to -1 so the binding reads as pending until a pass runs; invalidateAll later resets it to
   * 0x1.
   */
  private long mDirtyFlags = -1;

  public ActivityDeviceSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  protected void executeBindings() {
    synchronized(this) {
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

  private ActivityDeviceSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Traced example: cell_config_power maps to slot 1, and bindings[1] is the fifth argument,
    // matching the parent's cellConfigPower parameter; the first argument comes from slot 3, the
    // Bluetooth switch key link row.
    super(bindingComponent, root, 0
        , (com.pelnono.base.widget.CommonCellRowView) bindings[3]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[6]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[8]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[9]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[1]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[7]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[5]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[4]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[2]
        );
    // Slot 0 is the root scroll view; its tag is cleared and setRootTag marks the root with this
    // binding.
    this.rootScroll = (ScrollView) bindings[0];
    this.rootScroll.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
