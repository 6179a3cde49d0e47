package com.pelnono.hugou.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.pelnono.http.impl.api.UserApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.model.entity.AuthListBean;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.VisitCardConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves the user's profile and the permissions of the items of the user's card (who may see a
 * phone, a school, a job...), and words those permissions for the profile screens.
 */
public class UserUpdateManager {
    private static final UserUpdateManager INSTANCE = new UserUpdateManager();

    public static UserUpdateManager getInstance() {
        return INSTANCE;
    }

    /** Saves the changed profile fields; the callback gets the server's answer. */
    public void updateUser(Object param, ResultCallback callback) {
        UserApi.getInstance().updateUser(param, handOn(callback));
    }

    /**
     * The roles picked on the permission screen (AuthListBean: role type and ids) become the
     * item's permissions, less the removed ones; the config is saved, then handed to the callback.
     */
    public void updateVisitCardConfig(List<?> picked, VisitCardConfig config, List<?> removed, GetUserInfo userInfo, ResultCallback callback) {
        List<VisitCardConfig.PermissionpsBean> permissions = new ArrayList<>();
        for (Object item : picked) {
            AuthListBean bean = (AuthListBean) item;
            if (isRemoved(bean.getType(), removed)) continue;
            VisitCardConfig.PermissionpsBean permission = new VisitCardConfig.PermissionpsBean();
            permission.setRoleType(bean.getType());
            permission.setSource(bean.getVal());
            permissions.add(permission);
        }
        config.setUserId(userInfo.getId());
        config.setPermissionps(permissions);
        UserApi.getInstance().editUserVisitCardConfig(config, new CommonCallback<Object>() {
            @Override
            public void onSuccess(Object resData, String response) {
                callback.callBack(config);
            }

            @Override
            public void onError(String errMsg) {
                ToastUtils.showError(errMsg);
            }
        });
    }

    private static boolean isRemoved(int type, List<?> removed) {
        for (Object item : removed) {
            if (((AuthListBean) item).getType() == type) return true;
        }
        return false;
    }

    /** The item's permissions as the permission screen takes them, for the card data type given. */
    public List<AuthListBean> getAuthList(int dataType, VisitCardConfig config) {
        List<AuthListBean> list = new ArrayList<>();
        if (config == null) return list;
        for (VisitCardConfig.PermissionpsBean permission : config.getPermissionps()) {
            AuthListBean bean = new AuthListBean(permission.getRoleType());
            bean.setVal(permission.getSource());
            list.add(bean);
        }
        return list;
    }

    /**
     * Who may see the item: the roles of its permissions when it has some, else what the item's
     * type and scope make public (type 1, scope 1/3/4 all; scope 2 friends; otherwise only me).
     */
    public String getAuthText(int type, int scope, VisitCardConfig config) {
        Context context = Utils.getApp();
        if (config != null && !config.getPermissionps().isEmpty()) {
            StringBuilder text = new StringBuilder();
            for (VisitCardConfig.PermissionpsBean permission : config.getPermissionps()) {
                text.append(getRoleText(context, permission.getRoleType())).append(' ');
            }
            return text.toString();
        } else if (type == 1 && (scope == 1 || scope == 3 || scope == 4)) {
            return context.getString(R.string.for_all_to_see);
        } else if (type == 1 && scope == 2) {
            return context.getString(R.string.of_friends);
        } else if ((type == 1 && scope == 0) || (type >= 2 && type <= 5)) {
            return context.getString(R.string.only_visible_to_oneself);
        }
        return "";
    }

    /**
     * Who may see the items of one card data type: the roles of the first of its configs that has
     * permissions, else what the item's type and scope make public (as getAuthText).
     */
    public String getConfigsValue(int type, int scope, int dataType, int dataId, List<VisitCardConfig> configs) {
        if (configs != null) {
            for (VisitCardConfig config : configs) {
                if (config.getVisitCardDataType() == dataType && config.getPermissionps() != null
                        && !config.getPermissionps().isEmpty()) {
                    return getAuthText(type, scope, config);
                }
            }
        }
        return getAuthText(type, scope, null);
    }

    private static String getRoleText(Context context, int roleType) {
        switch (roleType) {
            case 0: return context.getString(R.string.of_friends);
            case 1: return context.getString(R.string.friends_of_friends_are_visible);
            case 4: return context.getString(R.string.the_group_is);
            case 5: return context.getString(R.string.strangers_can_see);
            case 6: return context.getString(R.string.only_visible_to_oneself);
            case 7: return context.getString(R.string.specify_invisibility);
            case 8: return context.getString(R.string.exclude_friends_visible);
            case 99: return context.getString(R.string.for_all_to_see);
            default: return "";
        }
    }

    /** The school level: 0 primary school up to 6 doctorate. */
    public String getEducationTypeName(int level) {
        Context context = Utils.getApp();
        switch (level) {
            case 0: return context.getString(R.string.school_primary);
            case 1: return context.getString(R.string.school_junior);
            case 2: return context.getString(R.string.school_senior);
            case 3: return context.getString(R.string.school_specialized);
            case 4: return context.getString(R.string.school_undergraduate);
            case 5: return context.getString(R.string.school_master);
            case 6: return context.getString(R.string.school_doctor);
            default: return context.getString(R.string.no_option);
        }
    }

    private static CommonCallback<Object> handOn(ResultCallback callback) {
        return new CommonCallback<Object>() {
            @Override
            public void onSuccess(Object resData, String response) {
                callback.callBack(resData);
            }

            @Override
            public void onError(String errMsg) {
                ToastUtils.showError(errMsg);
            }
        };
    }
}
