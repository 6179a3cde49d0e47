package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;
import com.pelnono.base.widget.CommonLineView;

/** Binding of layout/activity_edit_form: the views its screen reaches. */
public abstract class ActivityEditFormBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView cellFormula;

  @NonNull
  public final CommonLineView editFormNum;

  protected ActivityEditFormBinding(Object bindingComponent, View root, int localFieldCount, CommonCellRowView cellFormula, CommonLineView editFormNum) {
    super(bindingComponent, root, localFieldCount);
    this.cellFormula = cellFormula;
    this.editFormNum = editFormNum;
  }
}
