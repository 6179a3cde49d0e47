package com.pelnono.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelnono.base.R;

public class LayoutBottomToolBarBindingImpl extends LayoutBottomToolBarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.v_bottom_menu_top_line, 1);
    viewIdMap.put(R.id.rlv_bottom_tool_bar, 2);
    viewIdMap.put(R.id.btn_bottom_tool_bar, 3);
    viewIdMap.put(R.id.v_bottom_menu_bottom_line, 4);
  }
  private long mDirtyFlags = -1L;

  public LayoutBottomToolBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, viewIdMap));
  }

  private LayoutBottomToolBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (android.widget.LinearLayout) bindings[0],
        (android.view.View) bindings[1],
        (androidx.recyclerview.widget.RecyclerView) bindings[2],
        (android.widget.Button) bindings[3],
        (android.view.View) bindings[4]);
    root.setTag(null);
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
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
