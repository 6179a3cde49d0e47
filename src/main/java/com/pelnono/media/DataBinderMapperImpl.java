package com.pelnono.media;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.util.ArrayList;
import java.util.List;

/** Maps this module's bound layouts to their binding classes. */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.camera_activity) return new com.pelnono.media.databinding.CameraActivityBinding(component, view);
    if (layoutId == R.layout.include_img_picker_bottom) return new com.pelnono.media.databinding.IncludeImgPickerBottomBinding(component, view);
    if (layoutId == R.layout.activity_preview) return new com.pelnono.media.databinding.ActivityPreviewBinding(component, view);
    if (layoutId == R.layout.activity_show_big_media_resource) return new com.pelnono.media.databinding.ActivityShowBigMediaResourceBinding(component, view);
    if (layoutId == R.layout.activity_base_work_camera) return new com.pelnono.media.databinding.ActivityBaseWorkCameraBinding(component, view);
    if (layoutId == R.layout.activity_chop_image) return new com.pelnono.media.databinding.ActivityChopImageBinding(component, view);
    if (layoutId == R.layout.activity_common_edit_phone) return new com.pelnono.media.databinding.ActivityCommonEditPhoneBinding(component, view);
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>();
    return result;
  }
}
