package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;
import android.widget.EditText;
import com.pelnono.componet_doorban.widget.FormulaEditText;
import android.widget.ImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

/** Binding of layout/activity_edit_formula: the formula editor and its keypad. */
public abstract class ActivityEditFormulaBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView cellFormulaTitle;

  @NonNull
  public final CommonCellRowView cellVariableOther;

  @NonNull
  public final CommonCellRowView cellVariableStandard;

  @NonNull
  public final EditText etInputNumValue;

  @NonNull
  public final FormulaEditText etVariableFormula;

  @NonNull
  public final ImageView ivVariableDelete;

  @NonNull
  public final NestedScrollView nestParentContainer;

  @NonNull
  public final RecyclerView rlvChargeValueList;

  @NonNull
  public final TextView tvClearInput;

  @NonNull
  public final TextView tvNumValueInsert;

  @NonNull
  public final TextView tvValueDot;

  @NonNull
  public final TextView tvValueEight;

  @NonNull
  public final TextView tvValueFive;

  @NonNull
  public final TextView tvValueFour;

  @NonNull
  public final TextView tvValueNine;

  @NonNull
  public final TextView tvValueOne;

  @NonNull
  public final TextView tvValueSeven;

  @NonNull
  public final TextView tvValueSix;

  @NonNull
  public final TextView tvValueThree;

  @NonNull
  public final TextView tvValueTwo;

  @NonNull
  public final TextView tvValueZero;

  @NonNull
  public final TextView tvVariableDivisionSign;

  @NonNull
  public final TextView tvVariableLeftParentheses;

  @NonNull
  public final TextView tvVariableMinusSign;

  @NonNull
  public final TextView tvVariableMultiSign;

  @NonNull
  public final TextView tvVariablePlus;

  @NonNull
  public final TextView tvVariableRightParentheses;

  protected ActivityEditFormulaBinding(Object bindingComponent, View root, int localFieldCount, CommonCellRowView cellFormulaTitle, CommonCellRowView cellVariableOther, CommonCellRowView cellVariableStandard, EditText etInputNumValue, FormulaEditText etVariableFormula, ImageView ivVariableDelete, NestedScrollView nestParentContainer, RecyclerView rlvChargeValueList, TextView tvClearInput, TextView tvNumValueInsert, TextView tvValueDot, TextView tvValueEight, TextView tvValueFive, TextView tvValueFour, TextView tvValueNine, TextView tvValueOne, TextView tvValueSeven, TextView tvValueSix, TextView tvValueThree, TextView tvValueTwo, TextView tvValueZero, TextView tvVariableDivisionSign, TextView tvVariableLeftParentheses, TextView tvVariableMinusSign, TextView tvVariableMultiSign, TextView tvVariablePlus, TextView tvVariableRightParentheses) {
    super(bindingComponent, root, localFieldCount);
    this.cellFormulaTitle = cellFormulaTitle;
    this.cellVariableOther = cellVariableOther;
    this.cellVariableStandard = cellVariableStandard;
    this.etInputNumValue = etInputNumValue;
    this.etVariableFormula = etVariableFormula;
    this.ivVariableDelete = ivVariableDelete;
    this.nestParentContainer = nestParentContainer;
    this.rlvChargeValueList = rlvChargeValueList;
    this.tvClearInput = tvClearInput;
    this.tvNumValueInsert = tvNumValueInsert;
    this.tvValueDot = tvValueDot;
    this.tvValueEight = tvValueEight;
    this.tvValueFive = tvValueFive;
    this.tvValueFour = tvValueFour;
    this.tvValueNine = tvValueNine;
    this.tvValueOne = tvValueOne;
    this.tvValueSeven = tvValueSeven;
    this.tvValueSix = tvValueSix;
    this.tvValueThree = tvValueThree;
    this.tvValueTwo = tvValueTwo;
    this.tvValueZero = tvValueZero;
    this.tvVariableDivisionSign = tvVariableDivisionSign;
    this.tvVariableLeftParentheses = tvVariableLeftParentheses;
    this.tvVariableMinusSign = tvVariableMinusSign;
    this.tvVariableMultiSign = tvVariableMultiSign;
    this.tvVariablePlus = tvVariablePlus;
    this.tvVariableRightParentheses = tvVariableRightParentheses;
  }
}
