package com.pelnono.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.otaliastudios.cameraview.CameraView;

/** Views of activity_base_work_camera.xml, found by id. */
public class ActivityBaseWorkCameraBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTakePhotoBtn;
  @NonNull
  public final RelativeLayout rlCameraTopCustom;
  @NonNull
  public final CameraView viewCamera;

  public ActivityBaseWorkCameraBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    this.ivTakePhotoBtn = root.findViewById(com.pelnono.media.R.id.iv_take_photo_btn);
    this.rlCameraTopCustom = root.findViewById(com.pelnono.media.R.id.rl_camera_top_custom);
    this.viewCamera = root.findViewById(com.pelnono.media.R.id.view_camera);
    setRootTag(root);
  }

  public static ActivityBaseWorkCameraBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.pelnono.media.R.layout.activity_base_work_camera, root, attachToRoot);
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
