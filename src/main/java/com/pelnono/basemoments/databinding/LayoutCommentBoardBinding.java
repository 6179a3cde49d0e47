package com.pelnono.basemoments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.basemoments.R;

/** Binding of layout_comment_board: the comment board (its view looks its views up itself). */
public abstract class LayoutCommentBoardBinding extends ViewDataBinding {
  protected LayoutCommentBoardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutCommentBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_comment_board, root, attachToRoot);
  }

  @NonNull
  public static LayoutCommentBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_comment_board, null, false);
  }

  public static LayoutCommentBoardBinding bind(@NonNull View view) {
    return (LayoutCommentBoardBinding) bind(null, view, R.layout.layout_comment_board);
  }
}
