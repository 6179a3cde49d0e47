package com.pelnono.hugou.utils;

import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.api.ContactsApi;
import com.pelnono.http.impl.api.UserApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.callback.BooleanCallback;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.callback.ResultCallback2;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.OtherRelationshipTable;
import com.pelnono.hugou.db.table.UserRelationshipTable;
import com.pelnono.hugou.model.entity.AlertConfigEntity;
import com.pelnono.hugou.model.entity.GetUserRelationshipEntity;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.param.ModifyUserAggregationConfigParam;
import com.pelnono.hugou.model.param.SetLinkMessageParam;

/** The user's profile and a related account's settings on the server; the callback hears what the server answered. */
public class ContactsManager {
    private static final ContactsManager INSTANCE = new ContactsManager();

    public static ContactsManager getInstance() {
        return INSTANCE;
    }

    /** The user's whole profile (cards, their configs) from the server; null when it cannot be had. */
    public static void loadUserInfo(GetUserInfo user, ResultCallback<GetUserInfo> callback) {
        UserApi.getInstance().getUserWholeInfo(user.getToken(), new CommonCallback<CommonEntity<GetUserInfo>>() {
            @Override
            public void onSuccess(CommonEntity<GetUserInfo> result, String method) {
                callback.callBack(result.getData());
            }

            @Override
            public void onError(String errMsg) {
                ToastUtils.showError(errMsg);
                callback.callBack(null);
            }
        });
    }

    /**
     * The user's contacts from the server, kept as its relationship rows: whom the user put in a
     * role, and who put the user in one.
     */
    public void loadAllContacts(GetUserInfo user, ResultCallback2 callback) {
        ContactsApi.getInstance().getUserRelationship(new CommonCallback<CommonEntity<GetUserRelationshipEntity>>() {
            @Override
            public void onSuccess(CommonEntity<GetUserRelationshipEntity> result, String method) {
                GetUserRelationshipEntity data = result.getData();
                if (data == null) {
                    ToastUtils.showError(result.getMessage());
                    callback.fail();
                    return;
                }
                if (data.getMyRelationships() != null) {
                    for (UserRelationshipTable row : data.getMyRelationships()) DbManager.getInstance().saveOrUpdate(row);
                }
                if (data.getOtherRelationships() != null) {
                    for (OtherRelationshipTable row : data.getOtherRelationships()) DbManager.getInstance().saveOrUpdate(row);
                }
                callback.success();
            }

            @Override
            public void onError(String errMsg) {
                ToastUtils.showError(errMsg);
                callback.fail();
            }
        });
    }

    /** The user's alert and privacy settings from the server, kept where the IM handlers read them ("alertConfig"). */
    public static void loadAlertConfig(ResultCallback2 callback) {
        ContactsApi.getInstance().getAlertConfig(new CommonCallback<CommonEntity<AlertConfigEntity>>() {
            @Override
            public void onSuccess(CommonEntity<AlertConfigEntity> result, String method) {
                if (result.getData() == null) {
                    ToastUtils.showError(result.getMessage());
                    callback.fail();
                    return;
                }
                PreferenceUtils.put("user_data", "alertConfig", result.getData());
                callback.success();
            }

            @Override
            public void onError(String errMsg) {
                ToastUtils.showError(errMsg);
                callback.fail();
            }
        });
    }

    /** Whether the related account's messages reach this one. */
    public void setLinkMessage(SetLinkMessageParam param, BooleanCallback callback) {
        AccountApi.getInstance().setLinkMessage(param, told(callback));
    }

    /** Whether the related account's chats are gathered into one row of the chat list. */
    public static void modifyAggregation(ModifyUserAggregationConfigParam param, BooleanCallback callback) {
        UserApi.getInstance().modifyUserAggregationConfig(param, told(callback));
    }

    private static CommonCallback<ServerStatus> told(BooleanCallback callback) {
        return new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus status, String method) {
                if (!status.isSuccess()) ToastUtils.showError(status.getMessage());
                callback.callBack(status.isSuccess());
            }

            @Override
            public void onError(String errMsg) {
                ToastUtils.showError(errMsg);
                callback.callBack(false);
            }
        };
    }
}
