package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnono.user.ui.CancellationResultActivity;
import com.pelnono.user.ui.CheckUserActivity;
import com.pelnono.user.ui.PersonalSimpleActivity;
import com.pelnono.user.ui.SettingAccountActivity;
import com.pelnono.user.ui.SettingsActivity;

import java.util.Map;

/**
 * Route table of group "user".
 */
public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/cancellationresult/activity", RouteMeta.build(RouteType.ACTIVITY, CancellationResultActivity.class, "/user/cancellationresult/activity", "user", null, -1, -2147483648));
    atlas.put("/user/CheckUserActivity", RouteMeta.build(RouteType.ACTIVITY, CheckUserActivity.class, "/user/checkuseractivity", "user", null, -1, -2147483648));
    atlas.put("/user/PersonalSimpleActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalSimpleActivity.class, "/user/personalsimpleactivity", "user", null, -1, -2147483648));
    atlas.put("/user/SettingAccountActivity", RouteMeta.build(RouteType.ACTIVITY, SettingAccountActivity.class, "/user/settingaccountactivity", "user", null, -1, -2147483648));
    atlas.put("/user/SettingsActivity", RouteMeta.build(RouteType.ACTIVITY, SettingsActivity.class, "/user/settingsactivity", "user", null, -1, -2147483648));
  }
}
