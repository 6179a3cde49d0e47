/*
 * Concrete binding for a layout with a linear root, three row views and no bound data. The public
 * constructor walks the view tree once and collects the root and each listed id into a four-slot
 * array. The private constructor then hands those slots to the parent's fields. The dirty flag
 * only records whether a pass is pending.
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

public class ActivityDeviceInstructBindingImpl extends ActivityDeviceInstructBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is left for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cell_instruct_normal_open, 1);
    sViewsWithIds.put(R.id.cell_instruct_normal_close, 2);
    sViewsWithIds.put(R.id.cell_instruct_voice_broadcast, 3);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts at -1, all bits set, so the binding counts as pending before the constructor first
   * calls invalidateAll.
   */
  private long mDirtyFlags = -1;

  public ActivityDeviceInstructBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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

  private ActivityDeviceInstructBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order: slot 2 goes to the close
    // row and slot 1 to the open row.
    super(bindingComponent, root, 0
        , (com.pelnono.base.widget.CommonCellRowView) bindings[2]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[1]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
