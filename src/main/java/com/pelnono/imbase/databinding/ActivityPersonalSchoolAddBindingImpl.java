package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.imbase.R;

public class ActivityPersonalSchoolAddBindingImpl extends ActivityPersonalSchoolAddBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The root is slot 0 and the views with ids take 1 to 14.
    sViewsWithIds.put(R.id.edit_class, 1);
    sViewsWithIds.put(R.id.edit_departments, 2);
    sViewsWithIds.put(R.id.edit_specialities, 3);
    sViewsWithIds.put(R.id.ll_btn_save, 4);
    sViewsWithIds.put(R.id.ll_end_time, 5);
    sViewsWithIds.put(R.id.ll_other, 6);
    sViewsWithIds.put(R.id.ll_school, 7);
    sViewsWithIds.put(R.id.ll_start_time, 8);
    sViewsWithIds.put(R.id.ll_type, 9);
    sViewsWithIds.put(R.id.ll_univeisity, 10);
    sViewsWithIds.put(R.id.tv_end_time, 11);
    sViewsWithIds.put(R.id.tv_school, 12);
    sViewsWithIds.put(R.id.tv_start_time, 13);
    sViewsWithIds.put(R.id.tv_type, 14);
  }

  @NonNull
  private final android.widget.LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ActivityPersonalSchoolAddBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ActivityPersonalSchoolAddBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
    );
    // Clears the tag mapBindings used to find the root.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Starts dirty so the first pass runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Single bit; only full invalidation sets it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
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
    // Nothing is observed, so no change requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Only resets the flags; no expressions to apply.
      mDirtyFlags = 0;
    }
  }
}
