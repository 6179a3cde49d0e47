package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAddTracePeopleBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView addressRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView ageRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView certificateNoRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView certificateRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView emailRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView focusLevelRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView imageRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView maritalStatusRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView nameRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView nationRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView nativePlaceRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView phoneRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView politicsStatusRow;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlvPeopleGaitImage;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlvPeopleGaitVideo;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView sexRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView typeRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView usedNameRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView videoRow;

  protected ActivityAddTracePeopleBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.widget.CommonCellRowView addressRow, com.pelnono.base.widget.CommonCellRowView ageRow, com.pelnono.base.widget.CommonCellRowView certificateNoRow, com.pelnono.base.widget.CommonCellRowView certificateRow, com.pelnono.base.widget.CommonCellRowView emailRow, com.pelnono.base.widget.CommonCellRowView focusLevelRow, com.pelnono.base.widget.CommonCellRowView imageRow, com.pelnono.base.widget.CommonCellRowView maritalStatusRow, com.pelnono.base.widget.CommonCellRowView nameRow, com.pelnono.base.widget.CommonCellRowView nationRow, com.pelnono.base.widget.CommonCellRowView nativePlaceRow, com.pelnono.base.widget.CommonCellRowView phoneRow, com.pelnono.base.widget.CommonCellRowView politicsStatusRow, androidx.recyclerview.widget.RecyclerView rlvPeopleGaitImage, androidx.recyclerview.widget.RecyclerView rlvPeopleGaitVideo, com.pelnono.base.widget.CommonCellRowView sexRow, com.pelnono.base.widget.CommonCellRowView typeRow, com.pelnono.base.widget.CommonCellRowView usedNameRow, com.pelnono.base.widget.CommonCellRowView videoRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressRow = addressRow;
    this.ageRow = ageRow;
    this.certificateNoRow = certificateNoRow;
    this.certificateRow = certificateRow;
    this.emailRow = emailRow;
    this.focusLevelRow = focusLevelRow;
    this.imageRow = imageRow;
    this.maritalStatusRow = maritalStatusRow;
    this.nameRow = nameRow;
    this.nationRow = nationRow;
    this.nativePlaceRow = nativePlaceRow;
    this.phoneRow = phoneRow;
    this.politicsStatusRow = politicsStatusRow;
    this.rlvPeopleGaitImage = rlvPeopleGaitImage;
    this.rlvPeopleGaitVideo = rlvPeopleGaitVideo;
    this.sexRow = sexRow;
    this.typeRow = typeRow;
    this.usedNameRow = usedNameRow;
    this.videoRow = videoRow;
  }
}
