package com.pelnono.componet_doorban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.componet_doorban.R;

import android.widget.Button;
import android.widget.TextView;
import com.pelnono.componet_doorban.widget.FormulaEditText;

public class ActivityEditFormFormulaBindingImpl extends ActivityEditFormFormulaBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.btn_delete_formula, 1);
    viewIdMap.put(R.id.edit_formula, 2);
    viewIdMap.put(R.id.pre_view_t_v, 3);
    viewIdMap.put(R.id.tv_expression_e, 4);
    viewIdMap.put(R.id.tv_expression_f, 5);
    viewIdMap.put(R.id.tv_expression_g, 6);
    viewIdMap.put(R.id.tv_expression_h, 7);
    viewIdMap.put(R.id.tv_expression_i, 8);
    viewIdMap.put(R.id.tv_expression_j, 9);
  }

  private long dirtyFlags = -1L;

  public ActivityEditFormFormulaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
  }

  private ActivityEditFormFormulaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Button) bindings[1], (FormulaEditText) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9]);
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
