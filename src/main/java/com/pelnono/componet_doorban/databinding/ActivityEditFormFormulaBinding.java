package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.Button;
import android.widget.TextView;
import com.pelnono.componet_doorban.widget.FormulaEditText;

/** Binding of layout/activity_edit_form_formula: the views its screen reaches. */
public abstract class ActivityEditFormFormulaBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDeleteFormula;

  @NonNull
  public final FormulaEditText editFormula;

  @NonNull
  public final TextView preViewTV;

  @NonNull
  public final TextView tvExpressionE;

  @NonNull
  public final TextView tvExpressionF;

  @NonNull
  public final TextView tvExpressionG;

  @NonNull
  public final TextView tvExpressionH;

  @NonNull
  public final TextView tvExpressionI;

  @NonNull
  public final TextView tvExpressionJ;

  protected ActivityEditFormFormulaBinding(Object bindingComponent, View root, int localFieldCount, Button btnDeleteFormula, FormulaEditText editFormula, TextView preViewTV, TextView tvExpressionE, TextView tvExpressionF, TextView tvExpressionG, TextView tvExpressionH, TextView tvExpressionI, TextView tvExpressionJ) {
    super(bindingComponent, root, localFieldCount);
    this.btnDeleteFormula = btnDeleteFormula;
    this.editFormula = editFormula;
    this.preViewTV = preViewTV;
    this.tvExpressionE = tvExpressionE;
    this.tvExpressionF = tvExpressionF;
    this.tvExpressionG = tvExpressionG;
    this.tvExpressionH = tvExpressionH;
    this.tvExpressionI = tvExpressionI;
    this.tvExpressionJ = tvExpressionJ;
  }
}
