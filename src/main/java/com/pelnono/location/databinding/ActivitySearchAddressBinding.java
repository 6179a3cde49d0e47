package com.pelnono.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.EditText;

/** Views of activity_search_address.xml, found by id. */
public class ActivitySearchAddressBinding extends ViewDataBinding {
  @NonNull
  public final EditText etMapSearchAddress;

  public ActivitySearchAddressBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    this.etMapSearchAddress = root.findViewById(com.pelnono.location.R.id.et_map_search_address);
    setRootTag(root);
  }

  public static ActivitySearchAddressBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.pelnono.location.R.layout.activity_search_address, root, attachToRoot);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
