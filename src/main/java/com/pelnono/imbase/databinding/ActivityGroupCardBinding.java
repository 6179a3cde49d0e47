/*
 * Exposes the group-card screen's views as public final fields: an avatar image, a group name row
 * with its label, the name text and an icon-font view. The subclass supplies them after mapping
 * the layout, and the base class stores the binding component, the root and the local field count.
 */
package com.pelnono.imbase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.view.IconFontTextView;

public abstract class ActivityGroupCardBinding extends ViewDataBinding {
  @NonNull
  public final IconFontTextView iconFontGroupName;

  @NonNull
  public final LinearLayout groupNameLayout;

  @NonNull
  public final ImageView groupAvatarView;

  @NonNull
  public final TextView groupNameText;

  @NonNull
  public final TextView groupNameLabel;

  protected ActivityGroupCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconFontTextView iconFontGroupName, LinearLayout groupNameLayout, ImageView groupAvatarView,
      TextView groupNameText, TextView groupNameLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconFontGroupName = iconFontGroupName;
    this.groupNameLayout = groupNameLayout;
    this.groupAvatarView = groupAvatarView;
    this.groupNameText = groupNameText;
    this.groupNameLabel = groupNameLabel;
  }
}
