package com.pelnono.thirdlib.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.pelnono.thirdlib.R;

public abstract class ItemSearchBarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText edtSearchBar;

  protected ItemSearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText edtSearchBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtSearchBar = edtSearchBar;
  }

  public static ItemSearchBarBinding bind(@NonNull View view) {
    return (ItemSearchBarBinding) bind(null, view, R.layout.item_search_bar);
  }
}
