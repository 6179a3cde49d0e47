/*
 * Binds the add-community layout, whose root is a ScrollView and which declares no variables. The
 * constructor maps the root and four rows into a five-slot array, passes the rows to the parent,
 * and marks the binding dirty so a rebind is requested. executeBindings then just clears the flag.
 */
package com.pelnono.componet_doorban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;
import com.pelnono.componet_doorban.R;

public class ActivityAddCommunityBindingImpl extends ActivityAddCommunityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.cell_add_director_name, 1);
    viewIdMap.put(R.id.cell_add_community_name, 2);
    viewIdMap.put(R.id.cell_add_community_address, 3);
    viewIdMap.put(R.id.cell_add_community_type, 4);
  }

  // views
  @NonNull
  private final ScrollView scrollRoot;

  private long dirtyFlags = -1L;

  public ActivityAddCommunityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
  }

  private ActivityAddCommunityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Parent order differs from slot order: address comes from slot 3, name from 2, type from 4
    // and director name from 1. Changing viewIdMap means changing these indexes too.
    super(bindingComponent, root, 0, (CommonCellRowView) bindings[3], (CommonCellRowView) bindings[2], (CommonCellRowView) bindings[4], (CommonCellRowView) bindings[1]);
    this.scrollRoot = (ScrollView) bindings[0];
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
    // Reports success for every id without storing anything, as this binding has no variable
    // fields.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no change ever requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
