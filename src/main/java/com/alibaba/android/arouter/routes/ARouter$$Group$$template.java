package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnono.template.ui.CommonDetailActivity;

import java.util.Map;

/**
 * Route table of group "template": the common detail screen that the workbench and the template
 * pages open.
 */
public class ARouter$$Group$$template implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/template/common/detail/activity", RouteMeta.build(RouteType.ACTIVITY, CommonDetailActivity.class, "/template/common/detail/activity", "template", null, -1, -2147483648));
  }
}
