package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The big avatar with the user and group names. */
public abstract class ActivityUserCardInfoBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.view.IconFontTextView iconFontGroupName;

  @NonNull
  public final me.panpf.sketch.widget.SampleImageView imgAvatarBig;

  @NonNull
  public final android.widget.LinearLayout llGroupInfo;

  @NonNull
  public final android.widget.LinearLayout llGroupName;

  @NonNull
  public final android.widget.LinearLayout llUserName;

  @NonNull
  public final android.widget.TextView tvGroupName;

  @NonNull
  public final android.widget.TextView tvGroupNote;

  @NonNull
  public final android.widget.TextView tvUserName;

  protected ActivityUserCardInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.pelnono.base.view.IconFontTextView iconFontGroupName, me.panpf.sketch.widget.SampleImageView imgAvatarBig, android.widget.LinearLayout llGroupInfo, android.widget.LinearLayout llGroupName, android.widget.LinearLayout llUserName, android.widget.TextView tvGroupName, android.widget.TextView tvGroupNote, android.widget.TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconFontGroupName = iconFontGroupName;
    this.imgAvatarBig = imgAvatarBig;
    this.llGroupInfo = llGroupInfo;
    this.llGroupName = llGroupName;
    this.llUserName = llUserName;
    this.tvGroupName = tvGroupName;
    this.tvGroupNote = tvGroupNote;
    this.tvUserName = tvUserName;
  }
}
