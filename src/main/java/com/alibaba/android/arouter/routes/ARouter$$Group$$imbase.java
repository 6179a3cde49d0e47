package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnono.imbase.ui.activity.addressbook.FriendContactActivity;
import com.pelnono.imbase.ui.activity.personal.ImQrCodeActivity;
import com.pelnono.imbase.ui.activity.personal.SettingMessageActivity;
import com.pelnono.imbase.ui.activity.personal.UserRoleManagerActivity;

import java.util.Map;

/**
 * Route table of group "imbase": the Mine menu's QR-code and notification-settings rows, the settings' identities row
 * (RouteNavigator.openUserRoleManager), and the contacts page (RouteNavigator.openContact: the chat list's contacts row, a log-out).
 */
public class ARouter$$Group$$imbase implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/imbase/ContactAct", RouteMeta.build(RouteType.ACTIVITY, FriendContactActivity.class, "/imbase/contactact", "imbase", null, -1, -2147483648));
    atlas.put("/imbase/ImQrCodeActivity", RouteMeta.build(RouteType.ACTIVITY, ImQrCodeActivity.class, "/imbase/imqrcodeactivity", "imbase", null, -1, -2147483648));
    atlas.put("/imbase/ImSetMessage", RouteMeta.build(RouteType.ACTIVITY, SettingMessageActivity.class, "/imbase/imsetmessage", "imbase", null, -1, -2147483648));
    atlas.put("/imbase/UserRoleManagerActivity", RouteMeta.build(RouteType.ACTIVITY, UserRoleManagerActivity.class, "/imbase/userrolemanageractivity", "imbase", null, -1, -2147483648));
  }
}
