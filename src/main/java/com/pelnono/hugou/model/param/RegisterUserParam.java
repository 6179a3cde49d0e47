/*
 * Bundles an account, an invite code, a nickname, an HgNumber, an avatar, a code, device info, a
 * client id and secret, an application code and a map of extra parameters. Values enter only
 * through the single constructor, and the class declares no accessors.
 */
package com.pelnono.hugou.model.param;

import java.util.HashMap;

public class RegisterUserParam {
    private String Account;

    private String InviteCode;

    private String NickName;

    private String HgNumber;

    private String Avatar;

    private String Code;

    private DeviceInfo DeviceInfo;

    private String ClientId;

    private String ClientSecret;

    private int ApplicationCode;

    private HashMap<String, Object> OtherParam;

    /**
     * Assigns each argument to the field of the same name; the map is kept by reference, so later
     * changes the caller makes to it are seen here.
     */
    public RegisterUserParam(String account, String inviteCode, String nickName,
                             String hgNumber, String avatar, String code, com.pelnono.hugou.model.param.DeviceInfo deviceInfo,
                             String clientId, String clientSecret, int applicationCode, HashMap otherParam) {
        Account = account;
        InviteCode = inviteCode;
        NickName = nickName;
        HgNumber = hgNumber;
        Avatar = avatar;
        Code = code;
        DeviceInfo = deviceInfo;
        ClientId = clientId;
        ClientSecret = clientSecret;
        ApplicationCode = applicationCode;
        OtherParam = otherParam;
    }
}
