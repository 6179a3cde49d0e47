package com.pelnono.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.pelnono.media.databinding.IncludeImgPickerBottomBinding;

/** Views of activity_preview.xml, found by id. */
public class ActivityPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager baseViewPager;
  @NonNull
  public final IncludeImgPickerBottomBinding rlImgPreviewBottom;

  public ActivityPreviewBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    this.baseViewPager = root.findViewById(com.pelnono.media.R.id.baseViewPager);
    this.rlImgPreviewBottom = new IncludeImgPickerBottomBinding(bindingComponent, root.findViewById(com.pelnono.media.R.id.rl_img_preview_bottom));
    setRootTag(root);
  }

  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.pelnono.media.R.layout.activity_preview, root, attachToRoot);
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
