package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route root of the app module: the groups of its route tables.
 */
public class ARouter$$Root$$chat implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("user", ARouter$$Group$$user.class);
    routes.put("template", ARouter$$Group$$template.class);
    routes.put("imbase", ARouter$$Group$$imbase.class);
    routes.put("monitor", ARouter$$Group$$monitor.class);
    routes.put("select", ARouter$$Group$$select.class);
    routes.put("componet", ARouter$$Group$$componet.class);
    routes.put("doorBan", ARouter$$Group$$doorBan.class);
  }
}
