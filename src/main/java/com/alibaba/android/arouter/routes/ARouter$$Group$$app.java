package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnono.chat.ui.ChatHomeTabActivity;
import com.pelnono.imbase.ui.activity.addressbook.UserCardActivity;
import com.pelnono.imbase.ui.activity.select.SelectContactsActivity;

import java.util.Map;

/**
 * Route table of group "app": the product's own pages; the holder pickers' contact picker, which returns the chosen
 * contacts under "data" as their callers read them (the charge card's holder); a person found by the search pages
 * (RouteNavigator.openSearchItem), whose card reads the id under "chatId".
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/SelectGroupByEnterprise", RouteMeta.build(RouteType.ACTIVITY, SelectContactsActivity.class, "/app/selectgroupbyenterprise", "app", null, -1, -2147483648));
    atlas.put("/app/SearchItemClick", RouteMeta.build(RouteType.ACTIVITY, UserCardActivity.class, "/app/searchitemclick", "app", null, -1, -2147483648));
    atlas.put("/app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, ChatHomeTabActivity.class, "/app/mainactivity", "app", null, -1, -2147483648));
  }
}
