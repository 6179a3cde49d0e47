package com.pelnono.base;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Binds the base layouts: the root's tag "layout/<name>_0" picks the binding class. */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    if (tag == null) throw new RuntimeException("view must have a tag");
    switch (layoutId) {
      case R.layout.activity_base:
        if ("layout/activity_base_0".equals(tag)) return new com.pelnono.base.databinding.ActivityBaseBindingImpl(component, view);
        break;
      case R.layout.toolbar:
        if ("layout/toolbar_0".equals(tag)) return new com.pelnono.base.databinding.ToolbarBindingImpl(component, view);
        break;
      case R.layout.layout_bottom_tool_bar:
        if ("layout/layout_bottom_tool_bar_0".equals(tag)) return new com.pelnono.base.databinding.LayoutBottomToolBarBindingImpl(component, view);
        break;
      case R.layout.layout_snack_bar:
        if ("layout/layout_snack_bar_0".equals(tag)) return new com.pelnono.base.databinding.LayoutSnackBarBindingImpl(component, view);
        break;
      case R.layout.activity_common_edit_text:
        if ("layout/activity_common_edit_text_0".equals(tag)) return new com.pelnono.base.databinding.ActivityCommonEditTextBindingImpl(component, view);
        break;
      case R.layout.activity_container:
        if ("layout/activity_container_0".equals(tag)) return new com.pelnono.base.databinding.ActivityContainerBindingImpl(component, view);
        break;
      case R.layout.layout_recyclerview:
        if ("layout/layout_recyclerview_0".equals(tag)) return new com.pelnono.base.databinding.LayoutRecyclerviewBindingImpl(component, view);
        break;
      case R.layout.activity_base_list:
        if ("layout/activity_base_list_0".equals(tag)) return new com.pelnono.base.databinding.ActivityBaseListBindingImpl(component, view);
        break;
      case R.layout.activity_base_rlv_list:
        if ("layout/activity_base_rlv_list_0".equals(tag)) return new com.pelnono.base.databinding.ActivityBaseRlvListBindingImpl(component, view);
        break;
      case R.layout.activity_base_paging_list:
        if ("layout/activity_base_paging_list_0".equals(tag)) return new com.pelnono.base.databinding.ActivityBasePagingListBindingImpl(component, view);
        break;
      case R.layout.activity_base_rlv_page:
        if ("layout/activity_base_rlv_page_0".equals(tag)) return new com.pelnono.base.databinding.ActivityBaseRlvPageBindingImpl(component, view);
        break;
      case R.layout.activity_base_paging_im_list:
        if ("layout/activity_base_paging_im_list_0".equals(tag)) return new com.pelnono.base.databinding.ActivityBasePagingImListBindingImpl(component, view);
        break;
      case R.layout.frag_base_paging_list:
        if ("layout/frag_base_paging_list_0".equals(tag)) return new com.pelnono.base.databinding.FragBasePagingListBindingImpl(component, view);
        break;
      case R.layout.dialog_pop_confirm_common:
        if ("layout/dialog_pop_confirm_common_0".equals(tag)) return new com.pelnono.base.databinding.DialogPopConfirmCommonBindingImpl(component, view);
        break;
      case R.layout.activity_web:
        if ("layout/activity_web_0".equals(tag)) return new com.pelnono.base.databinding.ActivityWebBindingImpl(component, view);
        break;
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    Integer id = InnerLayoutIdLookup.sKeys.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<>();
    static {
      sKeys.put("layout/activity_base_0", R.layout.activity_base);
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
      sKeys.put("layout/layout_bottom_tool_bar_0", R.layout.layout_bottom_tool_bar);
      sKeys.put("layout/layout_snack_bar_0", R.layout.layout_snack_bar);
      sKeys.put("layout/activity_common_edit_text_0", R.layout.activity_common_edit_text);
      sKeys.put("layout/activity_container_0", R.layout.activity_container);
      sKeys.put("layout/layout_recyclerview_0", R.layout.layout_recyclerview);
      sKeys.put("layout/activity_base_list_0", R.layout.activity_base_list);
      sKeys.put("layout/activity_base_rlv_list_0", R.layout.activity_base_rlv_list);
      sKeys.put("layout/activity_base_paging_list_0", R.layout.activity_base_paging_list);
      sKeys.put("layout/activity_base_rlv_page_0", R.layout.activity_base_rlv_page);
      sKeys.put("layout/activity_base_paging_im_list_0", R.layout.activity_base_paging_im_list);
      sKeys.put("layout/frag_base_paging_list_0", R.layout.frag_base_paging_list);
      sKeys.put("layout/dialog_pop_confirm_common_0", R.layout.dialog_pop_confirm_common);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
    }
  }
}
