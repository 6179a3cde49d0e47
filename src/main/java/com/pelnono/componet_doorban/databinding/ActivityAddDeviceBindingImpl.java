/*
 * Binds the add-device layout, a ScrollView holding fifteen tagged views, with no variables or
 * observed fields. mapBindings fills a sixteen-slot array, and the constructor reorders those
 * slots into the parent's parameter order. invalidateAll marks the binding dirty and requests a
 * rebind. Since nothing is bound, executeBindings only resets the dirty flag.
 */
package com.pelnono.componet_doorban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;
import com.pelnono.componet_doorban.R;

public class ActivityAddDeviceBindingImpl extends ActivityAddDeviceBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.cell_device_name, 1);
    viewIdMap.put(R.id.cell_device_avatar, 2);
    viewIdMap.put(R.id.cell_device_voice, 3);
    viewIdMap.put(R.id.tv_device_link, 4);
    viewIdMap.put(R.id.cell_device_base_config, 5);
    viewIdMap.put(R.id.tv_device_second_label, 6);
    viewIdMap.put(R.id.cell_device_notice, 7);
    viewIdMap.put(R.id.cell_device_link_insider, 8);
    viewIdMap.put(R.id.cell_device_link_estate, 9);
    viewIdMap.put(R.id.cell_device_external_door, 10);
    viewIdMap.put(R.id.cell_device_door_bell, 11);
    viewIdMap.put(R.id.cell_device_car_gate, 12);
    viewIdMap.put(R.id.cell_property_device_door_bell, 13);
    viewIdMap.put(R.id.cell_device_bluetooth_switch, 14);
    viewIdMap.put(R.id.cell_linked_monitor, 15);
  }

  // views
  @NonNull
  private final ScrollView scrollRoot;

  private long dirtyFlags = -1L;

  public ActivityAddDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 is the root plus the fifteen mapped views. It must exceed the highest slot in viewIdMap,
    // or indexing the array fails.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap));
  }

  private ActivityAddDeviceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each argument picks the slot of its view. For example, the avatar from slot 2 comes first,
    // the name row from slot 1 is ninth, and the two TextViews from slots 4 and 6 come last.
    super(bindingComponent, root, 0, (CommonCellRowView) bindings[2], (CommonCellRowView) bindings[5], (CommonCellRowView) bindings[14], (CommonCellRowView) bindings[12], (CommonCellRowView) bindings[11], (CommonCellRowView) bindings[10], (CommonCellRowView) bindings[9], (CommonCellRowView) bindings[8], (CommonCellRowView) bindings[1], (CommonCellRowView) bindings[7], (CommonCellRowView) bindings[3], (CommonCellRowView) bindings[15], (CommonCellRowView) bindings[13], (TextView) bindings[4], (TextView) bindings[6]);
    this.scrollRoot = (ScrollView) bindings[0];
    // Clears the root's tag, and setRootTag then stores this binding on the root view.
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
