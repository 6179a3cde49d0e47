package com.pelnono.componet_doorban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.componet_doorban.R;

import com.pelnono.base.widget.CommonCellRowView;

public class ActivityCommunityOwnerRegBindingImpl extends ActivityCommunityOwnerRegBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.cell_community_owner_avatar, 1);
    viewIdMap.put(R.id.cell_community_owner_cell, 2);
    viewIdMap.put(R.id.cell_community_owner_house_card, 3);
    viewIdMap.put(R.id.cell_community_owner_id_card, 4);
    viewIdMap.put(R.id.cell_community_owner_name, 5);
    viewIdMap.put(R.id.cell_community_owner_tel, 6);
    viewIdMap.put(R.id.tv_info_hint, 7);
  }

  private long dirtyFlags = -1L;

  public ActivityCommunityOwnerRegBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
  }

  private ActivityCommunityOwnerRegBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CommonCellRowView) bindings[1], (CommonCellRowView) bindings[2], (CommonCellRowView) bindings[3], (CommonCellRowView) bindings[4], (CommonCellRowView) bindings[5], (CommonCellRowView) bindings[6], (android.widget.TextView) bindings[7]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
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
      dirtyFlags = 0;
    }
  }
}
