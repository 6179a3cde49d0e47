package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnono.componet_doorban.activity.CommunityOwnerRegActivity;

import java.util.Map;

/**
 * Route table of group "componet": the owner registration that the add-application page opens once Community access is added
 * (extras extra_is_ and doUpdate, booleans, as its own launcher passes them).
 */
public class ARouter$$Group$$componet implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/componet/doorban/community/ownerReg/activity", RouteMeta.build(RouteType.ACTIVITY, CommunityOwnerRegActivity.class, "/componet/doorban/community/ownerreg/activity", "componet", null, -1, -2147483648));
  }
}
