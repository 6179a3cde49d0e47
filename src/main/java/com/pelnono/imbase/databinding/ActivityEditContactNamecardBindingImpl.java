/*
 * Maps the name-card edit layout into a six-slot array, passes five views found by id to the base
 * class in its parameter order, and keeps only the root relative layout. The layout has no
 * variables and no observed fields, so the dirty flag is the only state: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it without updating any view.
 */
package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.imbase.R;

public class ActivityEditContactNamecardBindingImpl extends ActivityEditContactNamecardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Slot numbers follow layout order, not the order of the base constructor's parameters; the
    // super call reorders them, so the account input at slot 3 becomes its first view argument.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.input_rlly, 1);
    sViewsWithIds.put(R.id.tv_country, 2);
    sViewsWithIds.put(R.id.et_register_account, 3);
    sViewsWithIds.put(R.id.ll_tag_list, 4);
    sViewsWithIds.put(R.id.label_flex_layout, 5);
  }

  @NonNull
  private final android.widget.RelativeLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ActivityEditContactNamecardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six is the root at slot 0 plus the five views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityEditContactNamecardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[3]
        , (android.widget.RelativeLayout) bindings[1]
        , (com.google.android.flexbox.FlexboxLayout) bindings[5]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[4]
        , (android.widget.TextView) bindings[2]
    );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after rootLayout is assigned, so the first rebind request comes from a fully built
    // binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True right after construction or any invalidateAll call, until executeBindings runs.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
