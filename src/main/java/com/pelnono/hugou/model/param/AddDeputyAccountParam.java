/*
 * Request for creating a deputy account: verification code, nickname, account, avatar, device
 * info, client credentials and an HgNumber. There is no constructor, so every field starts null
 * and callers fill it through the setters before sending.
 */
package com.pelnono.hugou.model.param;

public class AddDeputyAccountParam {
    /**
     * NickName  : 55555
     * Code      : 421410
     * Account   :
     * Avatar    :
     * DeviceInfo : {"DeviceBrand":"","DeviceId":"","DeviceModel":"","DeviceUtcOffset":8,"IpAddress":""}
     * ClientId  :
     * ClientSecret :
     */


    private String Code;
    private String NickName;
    private String Account;
    private String Avatar;
    /**
     * The field shares its type's name; inside this class the bare name in an expression means the
     * field, while in declarations it still names the type.
     */
    private DeviceInfo DeviceInfo;
    private String ClientId;
    private String ClientSecret;
    /**
     * HgNumber is not in the sample payload above; like the other fields it stays null unless it
     * is set.
     */
    private String HgNumber;

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }


    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public DeviceInfo getDeviceInfo() {
        return DeviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        DeviceInfo = deviceInfo;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public String getClientSecret() {
        return ClientSecret;
    }

    public void setClientSecret(String clientSecret) {
        ClientSecret = clientSecret;
    }

    public String getHgNumber() {
        return HgNumber;
    }

    public void setHgNumber(String hgNumber) {
        HgNumber = hgNumber;
    }
}
