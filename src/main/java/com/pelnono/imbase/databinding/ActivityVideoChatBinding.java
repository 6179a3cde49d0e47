package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The call screen: the videos' pages, the answer and hang-up buttons and the call's figures. */
public abstract class ActivityVideoChatBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  @NonNull
  public final android.widget.LinearLayout llBtns;

  @NonNull
  public final android.widget.ImageButton ibtnAccept;

  @NonNull
  public final android.widget.ImageButton ibtnHangUp;

  @NonNull
  public final android.widget.TextView tvInvitee;

  @NonNull
  public final android.widget.TextView tvDevice;

  @NonNull
  public final android.widget.TextView tvOperator;

  @NonNull
  public final android.widget.TextView tvLocal;

  @NonNull
  public final android.widget.TextView tvRemote;

  @NonNull
  public final android.widget.TextView tvConnection;

  @NonNull
  public final android.widget.TextView tvEncoderstat;

  @NonNull
  public final android.widget.TextView tvConnectTime;

  @NonNull
  public final android.widget.TextView tvTime;

  protected ActivityVideoChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager.widget.ViewPager viewPager,
      android.widget.LinearLayout llBtns,
      android.widget.ImageButton ibtnAccept,
      android.widget.ImageButton ibtnHangUp,
      android.widget.TextView tvInvitee,
      android.widget.TextView tvDevice,
      android.widget.TextView tvOperator,
      android.widget.TextView tvLocal,
      android.widget.TextView tvRemote,
      android.widget.TextView tvConnection,
      android.widget.TextView tvEncoderstat,
      android.widget.TextView tvConnectTime,
      android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.llBtns = llBtns;
    this.ibtnAccept = ibtnAccept;
    this.ibtnHangUp = ibtnHangUp;
    this.tvInvitee = tvInvitee;
    this.tvDevice = tvDevice;
    this.tvOperator = tvOperator;
    this.tvLocal = tvLocal;
    this.tvRemote = tvRemote;
    this.tvConnection = tvConnection;
    this.tvEncoderstat = tvEncoderstat;
    this.tvConnectTime = tvConnectTime;
    this.tvTime = tvTime;
  }
}
