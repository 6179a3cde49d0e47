package com.pelnono.imbase.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.base.widget.SideBar;

/** The contact picker's views: search box, list with its letter bar, empty notice and the confirm button. */
public abstract class ActivitySelectFriendBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final RecyclerView rlvSelectList;

  @NonNull
  public final SideBar selectFriendBar;

  @NonNull
  public final RelativeLayout rlSelectNone;

  @NonNull
  public final TextView tvSelectSaveBtn;

  protected ActivitySelectFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchEdit, RecyclerView rlvSelectList, SideBar selectFriendBar,
      RelativeLayout rlSelectNone, TextView tvSelectSaveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEdit = searchEdit;
    this.rlvSelectList = rlvSelectList;
    this.selectFriendBar = selectFriendBar;
    this.rlSelectNone = rlSelectNone;
    this.tvSelectSaveBtn = tvSelectSaveBtn;
  }
}
