package com.pelnono.user.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Views of activity_common_identify.xml, found by id. */
public class ActivityCommonIdentifyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvIdentifyTypeTip;
  @NonNull
  public final android.widget.RelativeLayout rlIdentifyFrontContainer;
  @NonNull
  public final android.widget.ImageView ivIdentifyFrontIcon;
  @NonNull
  public final android.widget.TextView tvFrontTipText;
  @NonNull
  public final android.widget.RelativeLayout rlIdentifyBackContainer;
  @NonNull
  public final android.widget.ImageView ivIdentifyBackIcon;
  @NonNull
  public final android.widget.TextView tvBackTipText;

  public ActivityCommonIdentifyBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    this.tvIdentifyTypeTip = root.findViewById(com.pelnono.user.R.id.tv_identify_type_tip);
    this.rlIdentifyFrontContainer = root.findViewById(com.pelnono.user.R.id.rl_identify_front_container);
    this.ivIdentifyFrontIcon = root.findViewById(com.pelnono.user.R.id.iv_identify_front_icon);
    this.tvFrontTipText = root.findViewById(com.pelnono.user.R.id.tv_front_tip_text);
    this.rlIdentifyBackContainer = root.findViewById(com.pelnono.user.R.id.rl_identify_back_container);
    this.ivIdentifyBackIcon = root.findViewById(com.pelnono.user.R.id.iv_identify_back_icon);
    this.tvBackTipText = root.findViewById(com.pelnono.user.R.id.tv_back_tip_text);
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
