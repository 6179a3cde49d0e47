/*
 * Concrete binding for a linear-rooted layout with eight row views and no bound data. The public
 * constructor gathers the root and eight ids into a nine-slot array. The private one casts the
 * slots into the parent's fields in its parameter order, tags the root with this binding and
 * requests a first pass, which only clears the dirty flag.
 */
package com.pelnono.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.device.R;

public class ActivityDeviceStatusDetailInfoBindingImpl extends ActivityDeviceStatusDetailInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Name takes slot 1, belong takes 7 and code takes 8; slot 0 stays reserved for the root
    // layout.
    sViewsWithIds.put(R.id.cell_device_name, 1);
    sViewsWithIds.put(R.id.cell_device_group, 2);
    sViewsWithIds.put(R.id.cell_device_type, 3);
    sViewsWithIds.put(R.id.cell_device_imei, 4);
    sViewsWithIds.put(R.id.cell_device_v831_version, 5);
    sViewsWithIds.put(R.id.cell_device_version, 6);
    sViewsWithIds.put(R.id.cell_device_belong, 7);
    sViewsWithIds.put(R.id.cell_device_code, 8);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1;

  public ActivityDeviceStatusDetailInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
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

  private ActivityDeviceStatusDetailInfoBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Traced example: slot 2, the group row, is the first argument and lands in cellDeviceGroup.
    // Slots 7 and 8 go last, matching the parent constructor, which lists belong and code after
    // the version rows.
    super(bindingComponent, root, 0
        , (com.pelnono.base.widget.CommonCellRowView) bindings[2]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[4]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[1]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[3]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[5]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[6]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[7]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[8]
            );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 0x1 and asks for a rebind; the pass that follows resets it to 0.
    invalidateAll();
  }

}
