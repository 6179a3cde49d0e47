package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTextToSpeechBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText commonFolderNameEdit;

  @NonNull
  public final android.widget.TextView folderNameLengthText;

  @NonNull
  public final android.widget.SeekBar pitchSeekBar;

  @NonNull
  public final android.widget.SeekBar speechRateSeekBar;

  protected ActivityTextToSpeechBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText commonFolderNameEdit, android.widget.TextView folderNameLengthText, android.widget.SeekBar pitchSeekBar, android.widget.SeekBar speechRateSeekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonFolderNameEdit = commonFolderNameEdit;
    this.folderNameLengthText = folderNameLengthText;
    this.pitchSeekBar = pitchSeekBar;
    this.speechRateSeekBar = speechRateSeekBar;
  }
}
