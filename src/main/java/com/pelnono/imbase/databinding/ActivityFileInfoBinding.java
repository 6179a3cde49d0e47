/*
 * Exposes the file-info screen's views, a file type icon and text views for the name, size and a
 * tip, as public final fields assigned once by the subclass constructor. The base class holds the
 * binding component, the root view and the local field count.
 */
package com.pelnono.imbase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFileInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fileTypeIcon;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final TextView fileSizeText;

  @NonNull
  public final TextView fileTipText;

  protected ActivityFileInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView fileTypeIcon, TextView fileNameText, TextView fileSizeText, TextView fileTipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileTypeIcon = fileTypeIcon;
    this.fileNameText = fileNameText;
    this.fileSizeText = fileSizeText;
    this.fileTipText = fileTipText;
  }
}
