package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The door bell's ring: the visitor's video and voice message, where and when. */
public abstract class ActivityBellDoorBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView entranceName;

  @NonNull
  public final android.widget.TextView doorTime;

  @NonNull
  public final android.widget.FrameLayout videoContainer;

  @NonNull
  public final com.pelnono.imbase.widget.VideoSurfaceView videoSurface;

  @NonNull
  public final com.pelnono.monitor.yhmonitor.view.YhSurfaceViewRenderer monitorView;

  @NonNull
  public final android.widget.ImageView start;

  @NonNull
  public final android.widget.TextView videoHint;

  @NonNull
  public final android.widget.TextView tvDoorMessage;

  @NonNull
  public final android.widget.LinearLayout itemVoiceRecord;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.LinearLayout llItemChatVoiceContainer;

  @NonNull
  public final android.widget.ImageView voicePlay;

  @NonNull
  public final android.widget.TextView voicePosition;

  @NonNull
  public final android.widget.TextView voiceTotal;

  @NonNull
  public final android.widget.TextView voiceHint;

  protected ActivityBellDoorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView entranceName,
      android.widget.TextView doorTime,
      android.widget.FrameLayout videoContainer,
      com.pelnono.imbase.widget.VideoSurfaceView videoSurface,
      com.pelnono.monitor.yhmonitor.view.YhSurfaceViewRenderer monitorView,
      android.widget.ImageView start,
      android.widget.TextView videoHint,
      android.widget.TextView tvDoorMessage,
      android.widget.LinearLayout itemVoiceRecord,
      android.widget.ImageView imageView,
      android.widget.LinearLayout llItemChatVoiceContainer,
      android.widget.ImageView voicePlay,
      android.widget.TextView voicePosition,
      android.widget.TextView voiceTotal,
      android.widget.TextView voiceHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.entranceName = entranceName;
    this.doorTime = doorTime;
    this.videoContainer = videoContainer;
    this.videoSurface = videoSurface;
    this.monitorView = monitorView;
    this.start = start;
    this.videoHint = videoHint;
    this.tvDoorMessage = tvDoorMessage;
    this.itemVoiceRecord = itemVoiceRecord;
    this.imageView = imageView;
    this.llItemChatVoiceContainer = llItemChatVoiceContainer;
    this.voicePlay = voicePlay;
    this.voicePosition = voicePosition;
    this.voiceTotal = voiceTotal;
    this.voiceHint = voiceHint;
  }
}
