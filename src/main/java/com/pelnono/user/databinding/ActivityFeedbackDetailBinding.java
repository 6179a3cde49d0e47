package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_feedback_detail. */
public abstract class ActivityFeedbackDetailBinding extends ViewDataBinding {
  @NonNull public final android.widget.ImageView ivAvatar;
  @NonNull public final android.widget.TextView tvName;
  @NonNull public final android.widget.LinearLayout llTarget;
  @NonNull public final android.widget.TextView tvCreateTime;
  @NonNull public final android.widget.TextView tvDescriptionTitle;
  @NonNull public final android.widget.TextView tvReplyDetail;
  @NonNull public final android.widget.TextView tvImagesLabel;
  @NonNull public final android.widget.LinearLayout llImages;
  @NonNull public final android.widget.TextView tvTelLabel;
  @NonNull public final android.widget.TextView tvReplyTel;
  @NonNull public final android.widget.TextView tvResultDoing;
  @NonNull public final android.widget.LinearLayout llResult;
  @NonNull public final android.widget.TextView tvReplyResult;
  @NonNull public final android.widget.TextView tvReplyTime;

  protected ActivityFeedbackDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAvatar, android.widget.TextView tvName, android.widget.LinearLayout llTarget, android.widget.TextView tvCreateTime, android.widget.TextView tvDescriptionTitle, android.widget.TextView tvReplyDetail, android.widget.TextView tvImagesLabel, android.widget.LinearLayout llImages, android.widget.TextView tvTelLabel, android.widget.TextView tvReplyTel, android.widget.TextView tvResultDoing, android.widget.LinearLayout llResult, android.widget.TextView tvReplyResult, android.widget.TextView tvReplyTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.llTarget = llTarget;
    this.tvCreateTime = tvCreateTime;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvReplyDetail = tvReplyDetail;
    this.tvImagesLabel = tvImagesLabel;
    this.llImages = llImages;
    this.tvTelLabel = tvTelLabel;
    this.tvReplyTel = tvReplyTel;
    this.tvResultDoing = tvResultDoing;
    this.llResult = llResult;
    this.tvReplyResult = tvReplyResult;
    this.tvReplyTime = tvReplyTime;
  }
}
