/*
 * Abstract binding for the block-puzzle dialog layout. It holds four of its views as final public
 * fields, set once by the subclass constructor from the views found in the inflated tree.
 */
package com.pelnono.captcha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.captcha.DragImageView;

public abstract class DialogBlockPuzzleBinding extends ViewDataBinding {
  @NonNull
  public final DragImageView dragView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  /**
   * The four views are stored as given, and the count of observable local fields is passed on to
   * ViewDataBinding.
   */
  protected DialogBlockPuzzleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DragImageView dragView, ProgressBar progressBar, TextView textView, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dragView = dragView;
    this.progressBar = progressBar;
    this.textView = textView;
    this.imageView = imageView;
  }
}
