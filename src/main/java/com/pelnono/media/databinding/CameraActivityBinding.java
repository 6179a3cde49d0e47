package com.pelnono.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.pelnono.base.view.BottomToolBarLayout;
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
  @NonNull
  public final FrameLayout cameraContainer;
  @NonNull
  public final ImageView previewView;
  @NonNull
  public final RecyclerView baseRecyclerView;
  @NonNull
  public final RelativeLayout shootControlLayout;
  @NonNull
  public final RelativeLayout captureLayout;
  @NonNull
  public final RelativeLayout cameraBtnLayout;
  @NonNull
  public final RelativeLayout cameraToolsLayout;
  @NonNull
  public final BottomToolBarLayout previewToolBar;

  public CameraActivityBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    this.bottomClick = root.findViewById(com.pelnono.media.R.id.bottom_click);
    this.camera = root.findViewById(com.pelnono.media.R.id.camera);
    this.cameraRecordTime = root.findViewById(com.pelnono.media.R.id.camera_record_time);
    this.cpbRecordLoading = root.findViewById(com.pelnono.media.R.id.cpb_record_loading);
    this.ivCameraBtn = root.findViewById(com.pelnono.media.R.id.iv_camera_btn);
    this.cameraContainer = root.findViewById(com.pelnono.media.R.id.camera_container);
    this.previewView = root.findViewById(com.pelnono.media.R.id.preview_view);
    this.baseRecyclerView = root.findViewById(com.pelnono.media.R.id.baseRecyclerView);
    this.shootControlLayout = root.findViewById(com.pelnono.media.R.id.shoot_control_layout);
    this.captureLayout = root.findViewById(com.pelnono.media.R.id.capture_layout);
    this.cameraBtnLayout = root.findViewById(com.pelnono.media.R.id.camera_btn_layout);
    this.cameraToolsLayout = root.findViewById(com.pelnono.media.R.id.camera_tools_layout);
    this.previewToolBar = root.findViewById(com.pelnono.media.R.id.preview_tool_bar);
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
