package com.pelnono.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of include_img_picker_bottom.xml, found by id. */
public class IncludeImgPickerBottomBinding extends ViewDataBinding {
  @NonNull
  public final Button btnImgPickDone;
  @NonNull
  public final CheckBox cbPreviewCheck;
  @NonNull
  public final LinearLayout llPreviewContainerCheck;
  @NonNull
  public final TextView tvImgPickerSource;

  public IncludeImgPickerBottomBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    this.btnImgPickDone = root.findViewById(com.pelnono.media.R.id.btn_img_pick_done);
    this.cbPreviewCheck = root.findViewById(com.pelnono.media.R.id.cb_preview_check);
    this.llPreviewContainerCheck = root.findViewById(com.pelnono.media.R.id.ll_preview_container_check);
    this.tvImgPickerSource = root.findViewById(com.pelnono.media.R.id.tv_img_picker_source);
    setRootTag(root);
  }

  public static IncludeImgPickerBottomBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.pelnono.media.R.layout.include_img_picker_bottom, root, attachToRoot);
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
