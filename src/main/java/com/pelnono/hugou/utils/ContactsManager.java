package com.pelnono.hugou.utils;

import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.api.UserApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.callback.BooleanCallback;
import com.pelnono.hugou.callback.ResultCallback;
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
