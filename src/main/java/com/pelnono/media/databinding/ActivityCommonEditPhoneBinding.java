package com.pelnono.media.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Views of activity_common_edit_phone.xml, found by id. */
public class ActivityCommonEditPhoneBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView countryText;
  @NonNull
  public final android.widget.EditText phoneInput;
  @NonNull
  public final android.widget.TextView inputLengthTip;

  public ActivityCommonEditPhoneBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    this.countryText = root.findViewById(com.pelnono.media.R.id.country_text);
    this.phoneInput = root.findViewById(com.pelnono.media.R.id.phone_input);
    this.inputLengthTip = root.findViewById(com.pelnono.media.R.id.input_length_tip);
    setRootTag(root);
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
