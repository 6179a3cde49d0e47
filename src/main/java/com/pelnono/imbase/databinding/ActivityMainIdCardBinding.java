package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainIdCardBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellIdKeyFaceDefault;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellIdKeyFaceSwitch;

  @NonNull
  public final android.widget.TextView firstTextView;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView fourthRow;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlvIdKeyFaceList;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView thirdRow;

  @NonNull
  public final android.widget.TextView tvIdKeyFaceLabel;

  protected ActivityMainIdCardBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.widget.CommonCellRowView cellIdKeyFaceDefault, com.pelnono.base.widget.CommonCellRowView cellIdKeyFaceSwitch, android.widget.TextView firstTextView, com.pelnono.base.widget.CommonCellRowView fourthRow, androidx.recyclerview.widget.RecyclerView rlvIdKeyFaceList, com.pelnono.base.widget.CommonCellRowView thirdRow, android.widget.TextView tvIdKeyFaceLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellIdKeyFaceDefault = cellIdKeyFaceDefault;
    this.cellIdKeyFaceSwitch = cellIdKeyFaceSwitch;
    this.firstTextView = firstTextView;
    this.fourthRow = fourthRow;
    this.rlvIdKeyFaceList = rlvIdKeyFaceList;
    this.thirdRow = thirdRow;
    this.tvIdKeyFaceLabel = tvIdKeyFaceLabel;
  }
}
