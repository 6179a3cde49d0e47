package com.pelnono.hugou.utils;

import android.app.Activity;

import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.api.GroupApi;
import com.pelnono.http.impl.api.UserApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.callback.BooleanCallback;
import com.pelnono.hugou.callback.GroupCallBack;
import com.pelnono.hugou.callback.JoinCallback;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.GetUserInfoByQrCode;
import com.pelnono.hugou.model.param.ScanCodePhoneRequireParam;

/**
 * What the scanned QR codes stand for, asked of the server: the group of a group code (joined by
 * that code), the user of a user code, and a sign-in on the web that a web code asks for.
 * Failures show the server's message.
 */
public class QrCodeManager {
    private static final String GROUP_PREFIX = "GROUP_";
    private static final QrCodeManager INSTANCE = new QrCodeManager();

    public static QrCodeManager getInstance() {
        return INSTANCE;
    }

    /**
     * The group that the scanned text invites to: its code follows "GROUP_". The callback gets the
     * group and the code, or null and the code when the server knows no such group.
     */
    public void getGroupByQrCode(String result, GroupCallBack callback) {
        String code = result.substring(result.indexOf(GROUP_PREFIX) + GROUP_PREFIX.length());
        GroupApi.getInstance().getInfoByCode(code, new CommonCallback<CommonEntity<GroupTable>>() {
            @Override
            public void onSuccess(CommonEntity<GroupTable> entity, String msg) {
                if (entity.isSuccess() && entity.getData() != null) {
                    callback.groupCallBack(entity.getData(), code);
                } else {
                    onError(entity.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.showError(message);
                callback.groupCallBack(null, code);
            }
        });
    }

    /** Joins the group of the code; once the server took the user in, the group is kept here and handed on. */
    public void handleCode(Activity activity, String code, JoinCallback callback) {
        GroupApi.getInstance().addUserByCode(code, new CommonCallback<CommonEntity<GroupTable>>() {
            @Override
            public void onSuccess(CommonEntity<GroupTable> entity, String msg) {
                if (!entity.isSuccess() || entity.getData() == null) {
                    onError(entity.getMessage());
                    return;
                }
                GroupTable group = entity.getData();
                for (GroupTable.GroupUser member : group.getImGroupUsers()) {
                    if (member.getUserId() == PreferenceUtils.getUserId()) group.setRole(member.getRole());
                }
                DbManager.getInstance().saveOrUpdate(group);
                callback.callGroupBack(group);
            }

            @Override
            public void onError(String message) {
                ToastUtils.showError(message);
            }
        });
    }

    /** The user of a user code, or null when the server knows none. */
    public void getUserByQrCode(String code, ResultCallback<GetUserInfoByQrCode> callback) {
        UserApi.getInstance().getUserInfoByQrCode(code, new CommonCallback<CommonEntity<GetUserInfoByQrCode>>() {
            @Override
            public void onSuccess(CommonEntity<GetUserInfoByQrCode> entity, String msg) {
                if (entity.isSuccess()) {
                    callback.callBack(entity.getData());
                } else {
                    onError(entity.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.showError(message);
                callback.callBack(null);
            }
        });
    }

    /**
     * Tells the server that the signed-in user scanned the web sign-in code (its key), with the
     * user's name and avatar for the web page to show; told whether the server took it.
     */
    public void loginWeb(Activity activity, String key, BooleanCallback callback) {
        GetUserInfo user = PreferenceUtils.getUserInfo();
        ScanCodePhoneRequireParam param = new ScanCodePhoneRequireParam();
        param.setKey(key);
        if (user != null) {
            param.setNickName(user.getNickName());
            param.setAvatar(user.getAvatar());
        }
        AccountApi.getInstance().scanCodePhoneRequire(param, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus status, String msg) {
                if (status.isSuccess()) {
                    callback.callBack(true);
                } else {
                    onError(status.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.showError(message);
                callback.callBack(false);
            }
        });
    }
}
