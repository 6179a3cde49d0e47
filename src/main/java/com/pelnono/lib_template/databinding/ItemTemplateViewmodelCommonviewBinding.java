package com.pelnono.lib_template.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.extensions.ContextExtensionsKt;
import com.pelnono.base.extensions.ImageViewExtensionsKt;
import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel;
import com.pelnono.template.viewadapter.view.ViewAdapter;

import com.pelnono.lib_template.BR;

/**
 * Binds one common detail row (item_template_viewmodel_commonview) of this version's
 * ItemCommonDetailViewModel: logo, title (its tag), subtitle, the hint on the right in its colour
 * and the arrow. A press on the row runs its click command, one on the hint its long-click command.
 * Observable slots: 0 tag, 1 description, 2 subTextColor, 3 imageUrl, 4 visible, 5 subtitle.
 */
public class ItemTemplateViewmodelCommonviewBinding extends ViewDataBinding {
  @NonNull public final ImageView leftImageView;
  @NonNull public final TextView titleTextView;
  @NonNull public final TextView subTitleTextView;
  @NonNull public final TextView valueTextView;
  @NonNull public final TextView arrowTextView;

  @Bindable
  protected ItemCommonDetailViewModel viewModel;

  private boolean dirty = true;

  public ItemTemplateViewmodelCommonviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
  }

  private ItemTemplateViewmodelCommonviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 6);
    ((View) bindings[0]).setTag(null);
    leftImageView = (ImageView) bindings[1];
    titleTextView = (TextView) bindings[2];
    subTitleTextView = (TextView) bindings[3];
    valueTextView = (TextView) bindings[4];
    arrowTextView = (TextView) bindings[5];
    for (int i = 1; i < 6; i++) ((View) bindings[i]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel != variableId) return false;
    setViewModel((ItemCommonDetailViewModel) variable);
    return true;
  }

  public void setViewModel(@Nullable ItemCommonDetailViewModel viewModel) {
    this.viewModel = viewModel;
    notifyPropertyChanged(BR.viewModel);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) {
      dirty = true;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      if (!dirty) return;
      dirty = false;
    }
    ItemCommonDetailViewModel item = viewModel;
    if (item == null) return;
    updateRegistration(0, item.getTag());
    updateRegistration(1, item.getDescription());
    updateRegistration(2, item.getSubTextColor());
    updateRegistration(3, item.getImageUrl());
    updateRegistration(4, item.getVisible());
    updateRegistration(5, item.getSubtitle());
    Object title = item.getTag().get();
    titleTextView.setText(title == null ? "" : title.toString());
    String subtitle = item.getSubtitle().get();
    subTitleTextView.setText(subtitle);
    subTitleTextView.setVisibility(subtitle == null || subtitle.isEmpty() ? View.GONE : View.VISIBLE);
    valueTextView.setText(item.getDescription().get());
    Integer color = item.getSubTextColor().get();
    if (color != null) valueTextView.setTextColor(ContextExtensionsKt.getAttrColor(valueTextView.getContext(), color));
    ImageViewExtensionsKt.load(leftImageView, item.getImageUrl().get());
    arrowTextView.setText(item.getArrowIcon().get());
    arrowTextView.setVisibility(item.getVisible().get() ? View.VISIBLE : View.GONE);
    ViewAdapter.bindClickCommand(getRoot(), item.getClickCommand(), false);
    ViewAdapter.bindClickCommand(valueTextView, item.getLongClickCommand(), false);
  }
}
