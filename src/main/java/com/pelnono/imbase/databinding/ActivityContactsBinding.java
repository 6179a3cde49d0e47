package com.pelnono.imbase.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.SideBar;
import com.pelnono.user.databinding.ItemSearchbarNosearchBinding;

/** Binding of activity_contacts: the side bar, save button, content and empty rows, search bar include and letter header. */
public abstract class ActivityContactsBinding extends ViewDataBinding {
  @NonNull
  public final SideBar bar;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final ItemSearchbarNosearchBinding searchBar;

  @NonNull
  public final TextView tvCataHeader;

  protected ActivityContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SideBar bar, Button btnSave, RelativeLayout rlContent, RelativeLayout rlEmpty,
      ItemSearchbarNosearchBinding searchBar, TextView tvCataHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.btnSave = btnSave;
    this.rlContent = rlContent;
    this.rlEmpty = rlEmpty;
    this.searchBar = searchBar;
    setContainedBinding(this.searchBar);
    this.tvCataHeader = tvCataHeader;
  }
}
