package com.pelnono.hugou.utils;

import android.app.Activity;


import com.google.gson.Gson;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.callback.BooleanCallback;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.entity.AccountDelegationModel;
import com.pelnono.hugou.model.entity.GetAccountByTransferEntity;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.ToggleAccountEntity;
import com.pelnono.hugou.model.param.ModifyAccountConfigEntity;
import com.pelnono.hugou.model.param.SyncDataParam;
import com.pelnono.hugou.model.param.ToggleAccountParam;
import com.pelnono.hugou.model.param.TransferAccountParam;
import com.pelnono.hugou.presenter.activity.AccountTransferInfoActivity;
import com.pelnono.hugou.presenter.activity.SettingMultiAccountBindActivity;
import com.pelnono.imbase.model.entity.CodeBase;


import java.util.Collections;
import java.util.List;

/**
 * Whether a user id is one of the deputy accounts of the signed-in main account.
 */
public class DeputyManager {

    private static final DeputyManager INSTANCE = new DeputyManager();

    public static DeputyManager getInstance() {
        return INSTANCE;
    }

    public boolean isDeputy(long mainUserId, long userId) {
        return userId != mainUserId && DeputyDao.getInstance().getDeputy(userId, mainUserId) != null;
    }

    /** Whether the owner is any deputy account kept on this device. */
    public boolean isDeputyOwner(long ownerId) {
        return DeputyDao.getInstance().getById(ownerId) != null;
    }

    /** The deputy accounts kept on this device for the user as main account. */
    public List<DeputyTable> queryDeputies(GetUserInfo user) {
        return DeputyDao.getInstance().getQueryByWhere(DeputyTable.class, "ParentId=?", user.getId());
    }

    /**
     * Whether the account lets its delegate do what the row stands for, by the row's place in
     * DelegationPermissionManager's list: chats always, then the account's own settings.
     */
    public boolean getPermissionValue(DeputyTable account, AccountDelegationModel model) {
        List<AccountDelegationModel> rows = DelegationPermissionManager.getInstance().getDelegationList();
        int place = 0;
        while (place < rows.size() && !rows.get(place).getTitle().equals(model.getTitle())) place++;
        ModifyAccountConfigEntity config = account == null ? null : account.getConfig();
        if (place == 0) return true;
        if (config == null) return false;
        switch (place) {
            case 1: return config.isModifyRelationshipPermission();
            case 2: return config.isDeleteRelationshipPermission();
            case 3: return config.isArchivePermission();
            case 4: return config.isMomentsPermission();
            case 5: return config.isCalendarPlanPermission();
            default: return false;
        }
    }

    /** Whether the row at this place of the delegation list is switched on. */
    public boolean getPermissionValue(List<AccountDelegationModel> rows, int place) {
        return place < rows.size() && rows.get(place).isValue();
    }

    /** Withdraws the cancellation of the account of the token; told true once the server took it. */
    public void cancelCancellationByDeputyAccount(String token, Object param, BooleanCallback callback) {
        AccountApi.getInstance().cancelCancellationByDeputyAccount(token, param, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus status, String msg) {
                if (status.isSuccess()) {
                    callback.callBack(true);
                } else {
                    ToastUtils.showError(status.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showError(errorMsg);
            }
        });
    }

    /** The signed-in user as a row of the account list, beside its deputies. */
    public DeputyTable createDeputyTable(GetUserInfo user) {
        DeputyTable row = new DeputyTable();
        row.setId(user.getId());
        row.setNickName(user.getNickName());
        row.setAvatar(user.getAvatar());
        row.setAccount(user.getAccount());
        row.setHgNumber(user.getHgNumber());
        row.setToken(user.getToken());
        return row;
    }

    /**
     * Asks the server which accounts the scanned transfer code hands to the user, then opens the
     * screen that takes them over (request 79).
     */
    public void transferAccount(Activity activity, String code) {
        CodeBase param = new CodeBase();
        param.setCode(code);
        AccountApi.getInstance().getAccountByTransfer(param, new CommonCallback<CommonEntity<GetAccountByTransferEntity>>() {
            @Override
            public void onSuccess(CommonEntity<GetAccountByTransferEntity> result, String msg) {
                if (!result.isSuccess() || result.getData() == null) {
                    onError(result.getMessage());
                    return;
                }
                AccountTransferInfoActivity.startActivity(activity, code, result.getData());
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showError(errorMsg);
            }
        });
    }

    /** Opens the page that binds another account to the signed-in one as its deputy. */
    public void openBindPage(Activity activity) {
        SettingMultiAccountBindActivity.startActivity(activity, 0);
    }

    /** The enterprise accounts have no page of their own here: they are bound as deputies on the bind page. */
    public void openOrganizationPage(Activity activity) {
        openBindPage(activity);
    }

    /**
     * Asks the server for a token of the deputy account (signed in with the given token, or the
     * signed-in user's when it is empty); the callback gets the account's answer.
     */
    public void toggleAccount(Activity activity, String token, long userId, ResultCallback<ToggleAccountEntity> callback) {
        ToggleAccountParam param = new ToggleAccountParam();
        param.setApplicationCode(0);
        param.setClientId("app");
        param.setClientSecret("YOUR_CLIENT_SECRET");
        param.setUserId(userId);
        AccountApi.getInstance().toggleAccount(token, param, new CommonCallback<CommonEntity<ToggleAccountEntity>>() {
            @Override
            public void onSuccess(CommonEntity<ToggleAccountEntity> result, String msg) {
                if (result.isSuccess()) {
                    callback.callBack(result.getData());
                } else {
                    ToastUtils.showError(result.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showError(errorMsg);
            }
        });
    }

    /** Invites the picked contact to become a deputy account of the signed-in one. */
    public void addContact(ContactEntity contact) {
        AccountApi.getInstance().inviteDeputyAccount(Collections.singletonMap("UserId", contact.getId()), new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus status, String msg) {
                if (!status.isSuccess()) ToastUtils.showError(status.getMessage());
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showError(errorMsg);
            }
        });
    }

    /** The profile that the account of the code shares, as JSON; "" when there is none. */
    public void getSyncData(Activity activity, CodeBase code, ResultCallback<String> callback) {
        AccountApi.getInstance().getSyncData(code, new CommonCallback<CommonEntity<Object>>() {
            @Override
            public void onSuccess(CommonEntity<Object> result, String msg) {
                Object data = result.getData();
                callback.callBack(data == null ? "" : data instanceof String ? (String) data : new Gson().toJson(data));
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showError(errorMsg);
            }
        });
    }

    /** Sends a deputy account the profile edited for it; told true once the server took it. */
    public void syncData(SyncDataParam param, BooleanCallback callback) {
        AccountApi.getInstance().syncData(param, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus status, String msg) {
                if (!status.isSuccess()) ToastUtils.showError(status.getMessage());
                callback.callBack(status.isSuccess());
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showError(errorMsg);
                callback.callBack(false);
            }
        });
    }

    /** Saves the shared profile (with the share's code) as the user's own; the callback gets it once saved. */
    public void saveSyncData(GetUserInfo user, ResultCallback<GetUserInfo> callback) {
        UserUpdateManager.getInstance().updateUser(user, saved -> callback.callBack(user));
    }

    /** Hands the accounts over to the user that the request names; told true once the server took it. */
    public void transferAccount(TransferAccountParam param, BooleanCallback callback) {
        AccountApi.getInstance().transferAccount(param, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus status, String msg) {
                if (status.isSuccess()) {
                    callback.callBack(true);
                } else {
                    ToastUtils.showError(status.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showError(errorMsg);
            }
        });
    }
}
