/*
 * Applies a new bound mobile number from an account event to the in-memory user info and then
 * persists it. The number becomes the account, and it also becomes the number of the default entry
 * in the user's mobile list.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount;

import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.PersonCommon;
import com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity.AccountChangeSystem;
import com.pelnono.hugou.utils.PreferenceUtils;

import java.util.List;

/**
 * 帐号绑定的手机号改变
 */

public class AccountChangeHandle extends BaseManagerAccountHandler<AccountChangeSystem> {


    public AccountChangeHandle(GetUserInfo getUserInfo) {
        super(getUserInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel msgModel) {
        super.handle(msgModel);
        AccountChangeSystem accountSystem = data;

        String mobile = accountSystem.getContent().getAccount();
        getUserInfo.setAccount(mobile);
        List<PersonCommon> personCommonList = getUserInfo.getUserMobiles();
        boolean isDefault = false;
        // Only the first default entry is changed; for example, with [A, B default] B gets the new
        // number and A stays as it was.
        for (PersonCommon common : personCommonList) {
            if (common.isDefault()) {
                isDefault = true;
                common.setNumber(mobile);
                break;
            }

        }
        // When no entry is default, which includes an empty list, a new default entry holding the
        // number is appended.
        if (!isDefault) {
            PersonCommon common = new PersonCommon();
            common.setNumber(mobile);
            common.setDefault(true);
            personCommonList.add(common);
        }
        getUserInfo.setUserMobiles(personCommonList);
        // Saved only after both the account and the list have been updated, so the stored info has
        // both changes.
        PreferenceUtils.saveUserInfo(getUserInfo);
        return true;
    }
}
