/*
 * Maps the batch house number layout into its parent's fields. Nine ids take slots 1 to 9,
 * mapBindings fills a ten-slot array with the root RelativeLayout at slot 0, and the private
 * constructor casts each slot to its field. With no variables or observed fields, the only shared
 * state is the dirty flag. invalidateAll and executeBindings write it under a lock, and
 * hasPendingBindings reads it.
 */
package com.pelnono.componet_doorban.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.componet_doorban.R;

public class ActivityBatchCreateHouseNumBindingImpl extends ActivityBatchCreateHouseNumBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots follow layout order, so the range start and end inputs sit at 6 and 7.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ll_house_num_prefix_suffix, 1);
    sViewsWithIds.put(R.id.et_house_num_prefix, 2);
    sViewsWithIds.put(R.id.et_house_num_suffix, 3);
    sViewsWithIds.put(R.id.tv_batch_tip, 4);
    sViewsWithIds.put(R.id.ll_house_num_rang, 5);
    sViewsWithIds.put(R.id.et_house_num_start, 6);
    sViewsWithIds.put(R.id.et_house_num_end, 7);
    sViewsWithIds.put(R.id.tv_preview_effect_label, 8);
    sViewsWithIds.put(R.id.rlv_preview_effect, 9);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  public ActivityBatchCreateHouseNumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root plus nine ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityBatchCreateHouseNumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The first argument is bindings[7], the view with R.id.et_house_num_end, because houseNumEnd
    // is the parent's first parameter. bindings[2] and bindings[6] then follow as prefix and
    // start.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[7]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[6]
        , (android.widget.EditText) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the flag at 0x1L, so hasPendingBindings reports true until executeBindings runs.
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
    // Always false, because the local field count is 0 and no field is observed.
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
