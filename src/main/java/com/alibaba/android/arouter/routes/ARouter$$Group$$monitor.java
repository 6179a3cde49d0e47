package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnono.monitor.activity.MonitorRlvPageActivity;

import java.util.Map;

/**
 * Route table of group "monitor".
 */
public class ARouter$$Group$$monitor implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/monitor/MonitorRlvPageActivity", RouteMeta.build(RouteType.ACTIVITY, MonitorRlvPageActivity.class, "/monitor/monitorrlvpageactivity", "monitor", null, -1, -2147483648));
  }
}
