package com.pelnono.hugou.utils;

import android.app.Activity;
import android.content.Intent;

import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.base.EventBusManagerBase;
import com.pelnono.hugou.callback.BackStatusCallback;
import com.pelnono.hugou.callback.BooleanCallback;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.param.UserLoginParam;
import com.pelnono.hugou.model.param.VerifySmsCodeParam;
import com.pelnono.user.model.entity.UserLoginEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * The older screens' sign-in: logging in by code or password, checking a code, and moving the
 * app over to another account, which then opens the program's start and so its home page.
 */
public class AccountSwitchHelper {
    private static final AccountSwitchHelper INSTANCE = new AccountSwitchHelper();

    /** The operations that only check the password before a security password is set. */
    private static final int[] CHECK_ONLY_OPERATIONS = {4, 5, 7};

    public static AccountSwitchHelper getInstance() {
        return INSTANCE;
    }

    /** Signs in with the account and a code (login type 0) or the encrypted password (1). */
    public void loginByAccount(Activity activity, String account, int accountType, String value, int loginType,
                               GetUserInfo current, BackStatusCallback callback) {
        UserLoginParam param = new UserLoginParam(account, accountType, value, "app", "YOUR_CLIENT_SECRET", 0,
                loginType, DeviceInfoUtils.getDeviceInfo(activity));
        login(activity, param, 3, current, callback);
    }

    /**
     * Sends the sign-in; the callback gets the server's status for it, 0 when it went through.
     * Unless the operation only checks the password, the account then becomes the signed-in one.
     */
    public void login(Activity activity, UserLoginParam param, int operateType, GetUserInfo current,
                      BackStatusCallback callback) {
        AccountApi.getInstance().login(param, new CommonCallback<CommonEntity<UserLoginEntity>>() {
            @Override
            public void onSuccess(CommonEntity<UserLoginEntity> result, String msg) {
                UserLoginEntity data = result.getData();
                if (data == null) {
                    ToastUtils.showError(result.getMessage());
                    return;
                }
                if (data.getStatus() == 0 && !checksOnly(operateType)) {
                    signIn(activity, current, data);
                }
                callback.backStatus(data.getStatus());
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showError(errorMsg);
            }
        });
    }

    private static boolean checksOnly(int operateType) {
        for (int operation : CHECK_ONLY_OPERATIONS) {
            if (operation == operateType) return true;
        }
        return false;
    }

    /** Asks the server whether the code sent to the account for this use (type) is right. */
    public void checkCode(int type, String account, String code, BooleanCallback callback) {
        AccountApi.getInstance().verifySmsCode(new VerifySmsCodeParam(account, type, code),
                new CommonCallback<CommonEntity<Boolean>>() {
                    @Override
                    public void onSuccess(CommonEntity<Boolean> result, String msg) {
                        callback.callBack(result.getData() != null && result.getData());
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtils.showError(errorMsg);
                    }
                });
    }

    /** Signs in again by the account's (new) password, as after the security password is set. */
    public void switchAccount(Activity activity, String account, String password, int loginType,
                              GetUserInfo current, BackStatusCallback callback) {
        loginByAccount(activity, account, 0, password, loginType, current,
                callback != null ? callback : status -> { });
    }

    /** Moves the app over to the account of the token (its user id) and opens the home page. */
    public void switchAccount(Activity activity, GetUserInfo current, String token, long userId) {
        AccountSwitcher.getInstance().switchAccount(activity, token, userId, success -> openHome(activity));
    }

    /** Lists the user's signed-in accounts again, as after one of them went off line. */
    public void refresh(GetUserInfo user) {
        AccountSwitcher.getInstance().init(com.blankj.utilcode.util.Utils.getApp());
    }

    /** Keeps the account as the signed-in user, its requests carry its key, and its chats show. */
    private void signIn(Activity activity, GetUserInfo current, UserLoginEntity data) {
        GetUserInfo user = current != null ? current : new GetUserInfo();
        user.setToken(data.getKey());
        user.setId(data.getUserId());
        user.setAvatar(data.getAvatar());
        user.setNickName(data.getNickname());
        user.setAccount(data.getAccount());
        PreferenceUtils.saveUserInfo(user);
        PreferenceUtils.getPreferences("user_data").edit()
                .putString("token", AccountApi.getInstance().getToken(data.getKey())).apply();
        EventBus.getDefault().post(new EventBusManagerBase.UpdateToken());
        AccountSwitcher.getInstance().switchAccount(activity, data.getKey(), data.getUserId(), success -> openHome(activity));
    }

    /** Opens the program's start, which takes a signed-in user to the home page. */
    private void openHome(Activity activity) {
        Intent start = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (start != null) {
            activity.startActivity(start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }
}
