package com.pelnono.basemoments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.basemoments.R;

/** Binding of activity_moments_authority: who may see a moment: the choice rows, their counts and the save button. */
public abstract class ActivityMomentsAuthorityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView trendsAuthSave;

  @NonNull
  public final android.widget.TextView trendsAuthType1;

  @NonNull
  public final android.widget.TextView trendsAuthType1Sub;

  @NonNull
  public final android.widget.TextView trendsAuthType2;

  @NonNull
  public final android.widget.TextView trendsAuthType6;

  @NonNull
  public final android.widget.TextView trendsAuthType61;

  @NonNull
  public final android.widget.ImageView trendsAuthType6Check;

  @NonNull
  public final android.widget.TextView trendsAuthType7;

  @NonNull
  public final android.widget.TextView trendsAuthType8;

  @NonNull
  public final android.widget.TextView trendsAuthSetlectusersSize;

  @NonNull
  public final android.widget.TextView trendsAuthSetlectunusersSize2;

  @NonNull
  public final android.widget.TextView trendsAuthSetlectusersSize8;

  protected ActivityMomentsAuthorityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView trendsAuthSave,
      android.widget.TextView trendsAuthType1,
      android.widget.TextView trendsAuthType1Sub,
      android.widget.TextView trendsAuthType2,
      android.widget.TextView trendsAuthType6,
      android.widget.TextView trendsAuthType61,
      android.widget.ImageView trendsAuthType6Check,
      android.widget.TextView trendsAuthType7,
      android.widget.TextView trendsAuthType8,
      android.widget.TextView trendsAuthSetlectusersSize,
      android.widget.TextView trendsAuthSetlectunusersSize2,
      android.widget.TextView trendsAuthSetlectusersSize8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.trendsAuthSave = trendsAuthSave;
    this.trendsAuthType1 = trendsAuthType1;
    this.trendsAuthType1Sub = trendsAuthType1Sub;
    this.trendsAuthType2 = trendsAuthType2;
    this.trendsAuthType6 = trendsAuthType6;
    this.trendsAuthType61 = trendsAuthType61;
    this.trendsAuthType6Check = trendsAuthType6Check;
    this.trendsAuthType7 = trendsAuthType7;
    this.trendsAuthType8 = trendsAuthType8;
    this.trendsAuthSetlectusersSize = trendsAuthSetlectusersSize;
    this.trendsAuthSetlectunusersSize2 = trendsAuthSetlectunusersSize2;
    this.trendsAuthSetlectusersSize8 = trendsAuthSetlectusersSize8;
  }

  @NonNull
  public static ActivityMomentsAuthorityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_moments_authority, root, attachToRoot);
  }

  @NonNull
  public static ActivityMomentsAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_moments_authority, null, false);
  }

  public static ActivityMomentsAuthorityBinding bind(@NonNull View view) {
    return (ActivityMomentsAuthorityBinding) bind(null, view, R.layout.activity_moments_authority);
  }
}
