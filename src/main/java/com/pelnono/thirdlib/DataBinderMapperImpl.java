package com.pelnono.thirdlib;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Binds the thirdlib layouts: the root's tag "layout/<name>_0" picks the binding class. */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    if (tag == null) return null;
    if (layoutId == R.layout.view_monitor_calendar && "layout/view_monitor_calendar_0".equals(tag)) {
      return new com.pelnono.thirdlib.databinding.ViewMonitorCalendarBindingImpl(component, view);
    }
    if (layoutId == R.layout.item_search_bar && "layout/item_search_bar_0".equals(tag)) {
      return new com.pelnono.thirdlib.databinding.ItemSearchBarBindingImpl(component, view);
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
      sKeys.put("layout/view_monitor_calendar_0", R.layout.view_monitor_calendar);
      sKeys.put("layout/item_search_bar_0", R.layout.item_search_bar);
    }
  }
}
