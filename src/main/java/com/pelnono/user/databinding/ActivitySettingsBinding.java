package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_settings. */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull public final com.pelnono.base.widget.CommonCellRowView llAccount;
  @NonNull public final com.pelnono.base.widget.CommonCellRowView idSettingsRole;
  @NonNull public final com.pelnono.base.widget.CommonCellRowView llGeneralSettings;
  @NonNull public final com.pelnono.base.widget.CommonCellRowView llFontSize;
  @NonNull public final com.pelnono.base.widget.CommonCellRowView idChangeLanguage;
  @NonNull public final com.pelnono.base.widget.CommonCellRowView idBlack;
  @NonNull public final com.pelnono.base.widget.CommonCellRowView llNotice;
  @NonNull public final com.pelnono.base.widget.CommonCellRowView fileSize;
  @NonNull public final com.pelnono.base.widget.CommonCellRowView idAbout;
  @NonNull public final android.widget.LinearLayout llApi;
  @NonNull public final com.pelnono.base.widget.CommonCellRowView llLoginOut;
  @NonNull public final android.widget.Spinner aspSettingChangeEvn;

  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.widget.CommonCellRowView llAccount, com.pelnono.base.widget.CommonCellRowView idSettingsRole, com.pelnono.base.widget.CommonCellRowView llGeneralSettings, com.pelnono.base.widget.CommonCellRowView llFontSize, com.pelnono.base.widget.CommonCellRowView idChangeLanguage, com.pelnono.base.widget.CommonCellRowView idBlack, com.pelnono.base.widget.CommonCellRowView llNotice, com.pelnono.base.widget.CommonCellRowView fileSize, com.pelnono.base.widget.CommonCellRowView idAbout, android.widget.LinearLayout llApi, com.pelnono.base.widget.CommonCellRowView llLoginOut, android.widget.Spinner aspSettingChangeEvn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAccount = llAccount;
    this.idSettingsRole = idSettingsRole;
    this.llGeneralSettings = llGeneralSettings;
    this.llFontSize = llFontSize;
    this.idChangeLanguage = idChangeLanguage;
    this.idBlack = idBlack;
    this.llNotice = llNotice;
    this.fileSize = fileSize;
    this.idAbout = idAbout;
    this.llApi = llApi;
    this.llLoginOut = llLoginOut;
    this.aspSettingChangeEvn = aspSettingChangeEvn;
  }
}
