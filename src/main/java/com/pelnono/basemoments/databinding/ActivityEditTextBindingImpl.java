/*
 * Locates the five views of the text-editing layout with mapBindings, passes four to the parent
 * and keeps the root RelativeLayout. The dirty-flag methods follow the ViewDataBinding rebind
 * cycle, but a rebind only resets the flag.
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

public class ActivityEditTextBindingImpl extends ActivityEditTextBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The four id-mapped views take slots 1 to 4 in layout order; the root takes slot 0 through
    // its tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.trends_edit_schedule_edit_llyt, 1);
    sViewsWithIds.put(R.id.edit_edittext, 2);
    sViewsWithIds.put(R.id.edit_size, 3);
    sViewsWithIds.put(R.id.edit_save, 4);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  public ActivityEditTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots, root included.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityEditTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.RelativeLayout) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Flags a full rebind before the binding is first used.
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
    // Reads the flag under the same lock that invalidateAll and executeBindings use, so a
    // concurrent change is seen.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing to 0 is the whole bind step; nothing is pushed into the views.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
