/*
 * Typed handle for a paged list layout, giving callers fields for its EmptyView, RecyclerView,
 * SmartRefreshLayout, a Spinner and an EditText, all found by a concrete subclass in the inflated
 * tree.
 */
package com.pelnono.base.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnono.base.view.EmptyView;

public abstract class ActivityBasePagingImListBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;
  @NonNull
  public final Spinner spinner;
  @NonNull
  public final EditText editText;

  /**
   * The five views arrive already cast by the subclass and are stored unchanged; the parameter
   * order here, not the layout order, decides which argument lands in which field.
   */
  protected ActivityBasePagingImListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,
      Spinner spinner, EditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.spinner = spinner;
    this.editText = editText;
  }
}
