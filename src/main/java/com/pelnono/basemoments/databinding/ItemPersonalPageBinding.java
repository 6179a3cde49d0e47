package com.pelnono.basemoments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.basemoments.R;

/** Binding of item_personal_page: the head of a person's moments page: avatar, name, counts and subscribe button. */
public abstract class ItemPersonalPageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView itemListTrendHead;

  @NonNull
  public final android.widget.TextView pageNickName;

  @NonNull
  public final android.widget.TextView itemListUsercard;

  @NonNull
  public final android.widget.TextView pageDoSubcription;

  @NonNull
  public final android.widget.TextView pageSubscribeCount;

  @NonNull
  public final android.widget.TextView pageFansCount;

  protected ItemPersonalPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView itemListTrendHead,
      android.widget.TextView pageNickName,
      android.widget.TextView itemListUsercard,
      android.widget.TextView pageDoSubcription,
      android.widget.TextView pageSubscribeCount,
      android.widget.TextView pageFansCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemListTrendHead = itemListTrendHead;
    this.pageNickName = pageNickName;
    this.itemListUsercard = itemListUsercard;
    this.pageDoSubcription = pageDoSubcription;
    this.pageSubscribeCount = pageSubscribeCount;
    this.pageFansCount = pageFansCount;
  }

  @NonNull
  public static ItemPersonalPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_personal_page, root, attachToRoot);
  }

  @NonNull
  public static ItemPersonalPageBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.item_personal_page, null, false);
  }

  public static ItemPersonalPageBinding bind(@NonNull View view) {
    return (ItemPersonalPageBinding) bind(null, view, R.layout.item_personal_page);
  }
}
