package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRegisterForOtherBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView addFaceText;

  @NonNull
  public final android.widget.TextView addPhoneText;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellRegisterForOtherFaceDefault;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellRegisterForOtherPhoneDefault;

  @NonNull
  public final android.widget.LinearLayout llRegisterForOtherPhoneList;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView nameCell;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlvRegisterForOtherFaceList;

  protected ActivityRegisterForOtherBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView addFaceText, android.widget.TextView addPhoneText, com.pelnono.base.widget.CommonCellRowView cellRegisterForOtherFaceDefault, com.pelnono.base.widget.CommonCellRowView cellRegisterForOtherPhoneDefault, android.widget.LinearLayout llRegisterForOtherPhoneList, com.pelnono.base.widget.CommonCellRowView nameCell, androidx.recyclerview.widget.RecyclerView rlvRegisterForOtherFaceList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFaceText = addFaceText;
    this.addPhoneText = addPhoneText;
    this.cellRegisterForOtherFaceDefault = cellRegisterForOtherFaceDefault;
    this.cellRegisterForOtherPhoneDefault = cellRegisterForOtherPhoneDefault;
    this.llRegisterForOtherPhoneList = llRegisterForOtherPhoneList;
    this.nameCell = nameCell;
    this.rlvRegisterForOtherFaceList = rlvRegisterForOtherFaceList;
  }
}
