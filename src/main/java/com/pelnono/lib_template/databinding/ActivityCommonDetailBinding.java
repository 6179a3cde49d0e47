/*
 * Declares the detail screen's abstract binding. It holds the empty-state view and the list view
 * taken from the inflated layout, plus two bindable variables, an item adapter and the screen view
 * model, which a concrete subclass turns into list contents when it rebinds.
 */
package com.pelnono.lib_template.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.base.view.EmptyView;
import com.pelnono.template.ui.viewmodel.CommonDetailViewModel;
import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class ActivityCommonDetailBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected BindingRecyclerViewAdapter<ItemCommonDetailViewModel> adapter;

  @Bindable
  protected CommonDetailViewModel viewModel;

  /**
   * The subclass passes how many observable slots it watches, along with the two views it pulled
   * out of the layout's binding map.
   */
  protected ActivityCommonDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }
}
