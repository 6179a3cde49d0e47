/*
 * Finds the seven views of the labels layout in one pass of mapBindings, casts them into the
 * parent's fields and keeps the root RelativeLayout privately. Dirty-flag handling follows the
 * usual ViewDataBinding cycle, but with nothing bound, executeBindings only clears the flag.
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

public class ActivityEditLabelsBindingImpl extends ActivityEditLabelsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ids fill slots 1 to 6 in layout order; slot 0 is the root RelativeLayout, reached through
    // its tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.edit_edittext_rlyt, 1);
    sViewsWithIds.put(R.id.edit_edittext, 2);
    sViewsWithIds.put(R.id.add_label, 3);
    sViewsWithIds.put(R.id.label_length_hint, 4);
    sViewsWithIds.put(R.id.label_flex_layout, 5);
    sViewsWithIds.put(R.id.edit_save, 6);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  public ActivityEditLabelsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus the six id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityEditLabelsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Positional match with the parent constructor: for example, addLabel takes slot 3 and
    // editEdittextRlyt slot 1.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.EditText) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (com.google.android.flexbox.FlexboxLayout) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag once mapBindings has used it.
    this.rootLayout.setTag(null);
    setRootTag(root);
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
    // Returns true for any id and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: with a local field count of 0, no fields are observed.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resets the flag only; no view property is set here.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
