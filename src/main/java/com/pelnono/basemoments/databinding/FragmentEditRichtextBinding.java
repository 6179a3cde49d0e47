package com.pelnono.basemoments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.basemoments.R;

/** Binding of fragment_edit_richtext: the rich-text editor: the editor, its length and save button, its text menu and style toolbar. */
public abstract class FragmentEditRichtextBinding extends ViewDataBinding {
  @NonNull
  public final com.chinalwb.are.AREditText editRichEdittext;

  @NonNull
  public final android.widget.TextView editRichSave;

  @NonNull
  public final android.widget.TextView sizeView;

  @NonNull
  public final android.widget.RelativeLayout menuTextRllyt;

  @NonNull
  public final LayoutMenuTextBinding menuTextLlyt;

  @NonNull
  public final com.pelnono.basemoments.widget.TextStyleToolbar2 textStyleToolbar2;

  protected FragmentEditRichtextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.chinalwb.are.AREditText editRichEdittext,
      android.widget.TextView editRichSave,
      android.widget.TextView sizeView,
      android.widget.RelativeLayout menuTextRllyt,
      LayoutMenuTextBinding menuTextLlyt,
      com.pelnono.basemoments.widget.TextStyleToolbar2 textStyleToolbar2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editRichEdittext = editRichEdittext;
    this.editRichSave = editRichSave;
    this.sizeView = sizeView;
    this.menuTextRllyt = menuTextRllyt;
    this.menuTextLlyt = menuTextLlyt;
    this.textStyleToolbar2 = textStyleToolbar2;
  }

  @NonNull
  public static FragmentEditRichtextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_edit_richtext, root, attachToRoot);
  }

  @NonNull
  public static FragmentEditRichtextBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_edit_richtext, null, false);
  }

  public static FragmentEditRichtextBinding bind(@NonNull View view) {
    return (FragmentEditRichtextBinding) bind(null, view, R.layout.fragment_edit_richtext);
  }
}
