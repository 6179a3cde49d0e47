package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnono.componet_doorban.activity.ChooseOwnerHouseActivity;

import java.util.Map;

/**
 * Route table of group "doorBan": the owner's houses that an indoor unit's linked rooms row chooses from (extras extra_title and
 * extra_bottom_text, strings, and extra_data_list, the chosen house ids, which come back under the same key).
 */
public class ARouter$$Group$$doorBan implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/doorBan/chooseOwnerHouseAct", RouteMeta.build(RouteType.ACTIVITY, ChooseOwnerHouseActivity.class, "/doorban/chooseownerhouseact", "doorBan", null, -1, -2147483648));
  }
}
