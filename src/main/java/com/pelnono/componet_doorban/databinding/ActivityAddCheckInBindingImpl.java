/*
 * Binds the add-check-in layout, which has no variables or observed fields. mapBindings collects
 * the root and three tagged rows into an array. The constructor hands the rows to the parent and
 * marks all bindings dirty, and executeBindings only resets the flag.
 */
package com.pelnono.componet_doorban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;
import com.pelnono.componet_doorban.R;

public class ActivityAddCheckInBindingImpl extends ActivityAddCheckInBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.cell_check_in_director_name, 1);
    viewIdMap.put(R.id.cell_check_in_point_name, 2);
    viewIdMap.put(R.id.cell_check_in_address, 3);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts with every bit set. invalidateAll in the constructor narrows it to 1, and any non-zero
   * value makes hasPendingBindings report true.
   */
  private long dirtyFlags = -1L;

  public ActivityAddCheckInBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
  }

  private ActivityAddCheckInBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered to match the parent's parameters. Address sits in slot 3 but is passed
    // first, then director name from slot 1 and point name from slot 2.
    super(bindingComponent, root, 0, (CommonCellRowView) bindings[3], (CommonCellRowView) bindings[1], (CommonCellRowView) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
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
