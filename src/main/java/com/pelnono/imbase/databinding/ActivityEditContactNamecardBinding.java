/*
 * Exposes the views of the contact name-card edit screen: an account input inside an input
 * container, a country label, a tag-list row and a flex layout for labels, all as public final
 * fields. The subclass constructor supplies each view after mapping the layout, and the base class
 * keeps the binding component, the root and the local field count.
 */
package com.pelnono.imbase.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityEditContactNamecardBinding extends ViewDataBinding {
  @NonNull
  public final EditText etRegisterAccount;

  @NonNull
  public final RelativeLayout inputLayout;

  @NonNull
  public final FlexboxLayout labelFlexLayout;

  @NonNull
  public final CommonCellRowView tagListRow;

  @NonNull
  public final TextView countryText;

  protected ActivityEditContactNamecardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etRegisterAccount, RelativeLayout inputLayout,
      FlexboxLayout labelFlexLayout, CommonCellRowView tagListRow, TextView countryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etRegisterAccount = etRegisterAccount;
    this.inputLayout = inputLayout;
    this.labelFlexLayout = labelFlexLayout;
    this.tagListRow = tagListRow;
    this.countryText = countryText;
  }
}
