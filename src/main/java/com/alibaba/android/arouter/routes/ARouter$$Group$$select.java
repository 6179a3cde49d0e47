package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnono.imbase.ui.activity.select.SelectContactsActivity;

import java.util.Map;

/**
 * Route table of group "select": the contact picker (sharing a device).
 */
public class ARouter$$Group$$select implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/select/SelectContactsAct", RouteMeta.build(RouteType.ACTIVITY, SelectContactsActivity.class, "/select/selectcontactsact", "select", null, -1, -2147483648));
  }
}
