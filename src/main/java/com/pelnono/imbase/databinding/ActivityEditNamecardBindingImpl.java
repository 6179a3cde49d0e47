/*
 * Binds the name-card edit layout, whose root is a nested scroll view wrapping a linear layout.
 * Both of those are kept here, while the header, the two cell rows and the recycler view go to the
 * base class. The layout has no variables and no observed fields, so binding only sets and clears
 * the single dirty bit.
 */
package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.imbase.R;

public class ActivityEditNamecardBindingImpl extends ActivityEditNamecardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Slot 1 has no entry here because mapBindings places the inner linear layout without an id
    // lookup; slots 2 to 5 are found by id.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.name_car_head, 2);
    sViewsWithIds.put(R.id.ll_sex, 3);
    sViewsWithIds.put(R.id.ll_birthday, 4);
    sViewsWithIds.put(R.id.baseRecyclerView, 5);
  }

  @NonNull
  private final androidx.core.widget.NestedScrollView scrollRoot;

  @NonNull
  private final android.widget.LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ActivityEditNamecardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the scroll root, the inner linear layout and four views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityEditNamecardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[4]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[3]
        , (android.view.View) bindings[2]
    );
    this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
    this.scrollRoot.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[1];
    this.rootLayout.setTag(null);
    setRootTag(root);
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
    // Nothing is observed, so no field change ever requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
