package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnono.chat.ui.ChatHomeTabActivity;

import java.util.Map;

/**
 * Route table of group "app": the product's own pages.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, ChatHomeTabActivity.class, "/app/mainactivity", "app", null, -1, -2147483648));
  }
}
