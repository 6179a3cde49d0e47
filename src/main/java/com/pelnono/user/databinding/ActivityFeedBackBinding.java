package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_feed_back. */
public abstract class ActivityFeedBackBinding extends ViewDataBinding {
  @NonNull public final android.widget.EditText etContent;
  @NonNull public final android.widget.TextView tvWordLength;
  @NonNull public final androidx.recyclerview.widget.RecyclerView rvFeedImages;
  @NonNull public final android.widget.EditText etPhone;
  @NonNull public final android.widget.Button btnCommit;
  @NonNull public final android.widget.TextView tvOptional;

  protected ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etContent, android.widget.TextView tvWordLength, androidx.recyclerview.widget.RecyclerView rvFeedImages, android.widget.EditText etPhone, android.widget.Button btnCommit, android.widget.TextView tvOptional) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.tvWordLength = tvWordLength;
    this.rvFeedImages = rvFeedImages;
    this.etPhone = etPhone;
    this.btnCommit = btnCommit;
    this.tvOptional = tvOptional;
  }
}
