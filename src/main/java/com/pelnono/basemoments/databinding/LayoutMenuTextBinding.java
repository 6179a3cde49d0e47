package com.pelnono.basemoments.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.pelnono.basemoments.R;

/** Binding of layout_menu_text (included as menu_text_llyt): the editor's text menu of colour, style, size and link. */
public final class LayoutMenuTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout menuTextColor;

  @NonNull
  public final ImageView menuTextColorIv;

  @NonNull
  public final TextView menuTextStyle;

  @NonNull
  public final TextView menuTextSize;

  @NonNull
  public final TextView menuTextLink;

  private LayoutMenuTextBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.menuTextColor = rootView.findViewById(R.id.menu_text_color);
    this.menuTextColorIv = rootView.findViewById(R.id.menu_text_color_iv);
    this.menuTextStyle = rootView.findViewById(R.id.menu_text_style);
    this.menuTextSize = rootView.findViewById(R.id.menu_text_size);
    this.menuTextLink = rootView.findViewById(R.id.menu_text_link);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuTextBinding bind(@NonNull View rootView) {
    return new LayoutMenuTextBinding(rootView);
  }
}
