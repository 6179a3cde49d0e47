package com.pelnono.componet_doorban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.componet_doorban.R;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.pelnono.base.widget.CommonCellRowView;

public class ActivityChargeVarialbelBindingImpl extends ActivityChargeVarialbelBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.cell_charge_capped, 1);
    viewIdMap.put(R.id.cell_charge_capped_price, 2);
    viewIdMap.put(R.id.cell_charge_fixed_unit_value, 3);
    viewIdMap.put(R.id.cell_charge_fixed_value, 4);
    viewIdMap.put(R.id.cell_charge_group, 5);
    viewIdMap.put(R.id.cell_charge_name, 6);
    viewIdMap.put(R.id.cell_charge_type, 7);
    viewIdMap.put(R.id.cell_charge_unit, 8);
    viewIdMap.put(R.id.rlv_charge_value_list, 9);
    viewIdMap.put(R.id.tv_charge_rule, 10);
  }

  private long dirtyFlags = -1L;

  public ActivityChargeVarialbelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
  }

  private ActivityChargeVarialbelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ScrollView) bindings[0], (CommonCellRowView) bindings[1], (CommonCellRowView) bindings[2], (CommonCellRowView) bindings[3], (CommonCellRowView) bindings[4], (CommonCellRowView) bindings[5], (CommonCellRowView) bindings[6], (CommonCellRowView) bindings[7], (CommonCellRowView) bindings[8], (RecyclerView) bindings[9], (TextView) bindings[10]);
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
