package com.pelnono.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;
import com.otaliastudios.cameraview.CameraView;
import com.pelnono.hugou.widget.CircleProgressBar;
import com.pelnono.media.widget.BottomView;

/** Views of camera_activity.xml, found by id. */
public class CameraActivityBinding extends ViewDataBinding {
  @NonNull
  public final BottomView bottomClick;
  @NonNull
  public final CameraView camera;
  @NonNull
  public final TextView cameraRecordTime;
  @NonNull
  public final CircleProgressBar cpbRecordLoading;
  @NonNull
  public final ImageView ivCameraBtn;

  public CameraActivityBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    this.bottomClick = root.findViewById(com.pelnono.media.R.id.bottom_click);
    this.camera = root.findViewById(com.pelnono.media.R.id.camera);
    this.cameraRecordTime = root.findViewById(com.pelnono.media.R.id.camera_record_time);
    this.cpbRecordLoading = root.findViewById(com.pelnono.media.R.id.cpb_record_loading);
    this.ivCameraBtn = root.findViewById(com.pelnono.media.R.id.iv_camera_btn);
    setRootTag(root);
  }

  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.pelnono.media.R.layout.camera_activity, root, attachToRoot);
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
