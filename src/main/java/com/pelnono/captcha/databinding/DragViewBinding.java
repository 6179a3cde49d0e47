/*
 * Abstract binding for the drag-view layout. It exposes seven views (container, two images, seek
 * bar, two tip texts and a flash view) as final public fields, filled in by the subclass
 * constructor.
 */
package com.pelnono.captcha.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.captcha.DiyStyleTextView;

public abstract class DragViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivBlock;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final DiyStyleTextView tvTips;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final View dragFlash;

  /**
   * Views are assigned once, in the order given, and the local field count goes to
   * ViewDataBinding.
   */
  protected DragViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ImageView ivBlock, ImageView ivCover, SeekBar seekBar,
      DiyStyleTextView tvTips, TextView tvTips2, View dragFlash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.ivBlock = ivBlock;
    this.ivCover = ivCover;
    this.seekBar = seekBar;
    this.tvTips = tvTips;
    this.tvTips2 = tvTips2;
    this.dragFlash = dragFlash;
  }
}
