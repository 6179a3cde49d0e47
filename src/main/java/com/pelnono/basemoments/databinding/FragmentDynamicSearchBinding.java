package com.pelnono.basemoments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.basemoments.R;

/** Binding of fragment_dynamic_search: the moments search list (its fragment looks its views up itself). */
public abstract class FragmentDynamicSearchBinding extends ViewDataBinding {
  protected FragmentDynamicSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentDynamicSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_dynamic_search, root, attachToRoot);
  }

  @NonNull
  public static FragmentDynamicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_dynamic_search, null, false);
  }

  public static FragmentDynamicSearchBinding bind(@NonNull View view) {
    return (FragmentDynamicSearchBinding) bind(null, view, R.layout.fragment_dynamic_search);
  }
}
