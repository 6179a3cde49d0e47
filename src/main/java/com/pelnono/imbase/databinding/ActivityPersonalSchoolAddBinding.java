package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The school editor: school, type, dates, class, department and speciality. */
public abstract class ActivityPersonalSchoolAddBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText editClass;

  @NonNull
  public final android.widget.EditText editDepartments;

  @NonNull
  public final android.widget.EditText editSpecialities;

  @NonNull
  public final android.widget.LinearLayout llBtnSave;

  @NonNull
  public final android.widget.LinearLayout llEndTime;

  @NonNull
  public final android.widget.LinearLayout llOther;

  @NonNull
  public final android.widget.LinearLayout llSchool;

  @NonNull
  public final android.widget.LinearLayout llStartTime;

  @NonNull
  public final android.widget.LinearLayout llType;

  @NonNull
  public final android.widget.LinearLayout llUniveisity;

  @NonNull
  public final android.widget.TextView tvEndTime;

  @NonNull
  public final android.widget.TextView tvSchool;

  @NonNull
  public final android.widget.TextView tvStartTime;

  @NonNull
  public final android.widget.TextView tvType;

  protected ActivityPersonalSchoolAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText editClass, android.widget.EditText editDepartments, android.widget.EditText editSpecialities, android.widget.LinearLayout llBtnSave, android.widget.LinearLayout llEndTime, android.widget.LinearLayout llOther, android.widget.LinearLayout llSchool, android.widget.LinearLayout llStartTime, android.widget.LinearLayout llType, android.widget.LinearLayout llUniveisity, android.widget.TextView tvEndTime, android.widget.TextView tvSchool, android.widget.TextView tvStartTime, android.widget.TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editClass = editClass;
    this.editDepartments = editDepartments;
    this.editSpecialities = editSpecialities;
    this.llBtnSave = llBtnSave;
    this.llEndTime = llEndTime;
    this.llOther = llOther;
    this.llSchool = llSchool;
    this.llStartTime = llStartTime;
    this.llType = llType;
    this.llUniveisity = llUniveisity;
    this.tvEndTime = tvEndTime;
    this.tvSchool = tvSchool;
    this.tvStartTime = tvStartTime;
    this.tvType = tvType;
  }
}
