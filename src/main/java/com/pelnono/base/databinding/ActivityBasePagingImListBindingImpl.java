/*
 * Binds a LinearLayout-rooted layout by mapping five views by resource id into a six-slot array
 * and handing them, cast, to the parent constructor. Nothing in the layout depends on variables or
 * observable fields, so a binding pass only clears dirtyFlags.
 */
package com.pelnono.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnono.base.R;
import com.pelnono.base.view.EmptyView;

public class ActivityBasePagingImListBindingImpl extends ActivityBasePagingImListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewIdMap;
  @NonNull
  private final LinearLayout rootLayout;

  static {
    includedLayouts = null;
    // Each id maps to its slot in the bindings array; slot 0 is kept for the root, so the ids take
    // slots 1 through 5.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.cmd_type, 1);
    viewIdMap.put(R.id.edt_search_bar, 2);
    viewIdMap.put(R.id.baseRefreshLayout, 3);
    viewIdMap.put(R.id.baseEmptyView, 4);
    viewIdMap.put(R.id.baseRecyclerView, 5);
  }

  /**
   * All bits are set at construction, so the binding is pending until invalidateAll sets 0x1 and a
   * pass clears it.
   */
  private long dirtyFlags = -1L;

  public ActivityBasePagingImListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Array length 6 is the root plus the five mapped ids; it must cover the highest index in
    // viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
  }

  private ActivityBasePagingImListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow viewIdMap: for example bindings[1], the view with id cmd_type, becomes the
    // Spinner, and bindings[2], edt_search_bar, becomes the EditText.
    super(bindingComponent, root, 0,
        (EmptyView) bindings[4],
        (RecyclerView) bindings[5],
        (SmartRefreshLayout) bindings[3],
        (Spinner) bindings[1],
        (EditText) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Drops the root's layout tag now that mapping no longer needs it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first pass so the binding is marked as bound, even though no view value is
    // written.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    // requestRebind posts the pass instead of running it at once, so repeated invalidations
    // collapse into one pass.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
