/*
 * Typed view holder for the LAN search layout. It holds a RecyclerView for found devices, two
 * TextViews, and searchBar, which is the nested binding of an included search bar layout rather
 * than a plain view.
 */
package com.pelnono.device.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.thirdlib.databinding.ItemSearchBarBinding;

public abstract class ActivityAddByLanBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView equipListView;

  @NonNull
  public final ItemSearchBarBinding searchBar;

  @NonNull
  public final TextView tvEquipGot;

  @NonNull
  public final TextView tvSearchEmpty;

  /**
   * searchBar must be the included layout's own binding object, not a view, because the subclass
   * later links it and rebinds it.
   */
  protected ActivityAddByLanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView equipListView, ItemSearchBarBinding searchBar, TextView tvEquipGot,
      TextView tvSearchEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.equipListView = equipListView;
    this.searchBar = searchBar;
    this.tvEquipGot = tvEquipGot;
    this.tvSearchEmpty = tvSearchEmpty;
  }
}
