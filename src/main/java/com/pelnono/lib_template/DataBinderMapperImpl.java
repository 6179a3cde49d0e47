package com.pelnono.lib_template;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelnono.lib_template.databinding.ActivityCommonDetailBindingImpl;
import com.pelnono.lib_template.databinding.ItemTemplateViewmodelCommonviewBinding;
import com.pelnono.lib_template.databinding.ItemTemplateViewmodelSwtichBindingImpl;
import com.pelnono.lib_template.databinding.ItemTemplateViewmodelTabsBindingImpl;
import com.pelnono.lib_template.databinding.ItemTemplateViewmodelTitleBindingImpl;
import java.util.ArrayList;
import java.util.List;

/** Maps the template module's bound layouts to their binding classes. */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.activity_common_detail) return new ActivityCommonDetailBindingImpl(component, view);
    if (layoutId == R.layout.item_template_viewmodel_title) return new ItemTemplateViewmodelTitleBindingImpl(component, view);
    if (layoutId == R.layout.item_template_viewmodel_swtich) return new ItemTemplateViewmodelSwtichBindingImpl(component, view);
    if (layoutId == R.layout.item_template_viewmodel_commonview) return new ItemTemplateViewmodelCommonviewBinding(component, view);
    if (layoutId == R.layout.item_template_viewmodel_tabs) return new ItemTemplateViewmodelTabsBindingImpl(component, view);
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
    return new ArrayList<>();
  }
}
