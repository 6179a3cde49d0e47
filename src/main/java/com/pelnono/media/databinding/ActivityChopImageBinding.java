package com.pelnono.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.thirdlib.ucrop.view.UCropView;

/** Views of activity_chop_image.xml, found by id. */
public class ActivityChopImageBinding extends ViewDataBinding {
  @NonNull
  public final UCropView ucropview;

  public ActivityChopImageBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    this.ucropview = root.findViewById(com.pelnono.media.R.id.ucropview);
    setRootTag(root);
  }

  public static ActivityChopImageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.pelnono.media.R.layout.activity_chop_image, root, attachToRoot);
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
