/*
 * Collects an account, its account type and a value, a client id and secret, an application code,
 * a type and a device info object. Either constructor fills it, and setters can change any field
 * later.
 */
package com.pelnono.hugou.model.param;

public class UserLoginParam {

    private String Account;
    /**
     * Boxed Integer rather than int, so it stays null when the shorter constructor is used.
     */
    private Integer AccountType;
    private String Value;
    private String ClientId;
    private String ClientSecret;
    private int ApplicationCode;
    /**
     * Also boxed, so a caller may pass null for it.
     */
    private Integer Type;
    private DeviceInfo DeviceInfo;

    /**
     * Leaves AccountType and DeviceInfo null. Callers who need them must use the longer
     * constructor or the setters.
     */
    public UserLoginParam(String account, String value, String clientId, String clientSecret, int applicationCode, Integer type) {
        Account = account;
        Value = value;
        ClientId = clientId;
        ClientSecret = clientSecret;
        ApplicationCode = applicationCode;
        Type = type;
    }

    /**
     * Sets every field. accountType, type and deviceInfo may each be null.
     */
    public UserLoginParam(String account, Integer accountType, String value, String clientId, String clientSecret, int applicationCode, Integer type, DeviceInfo deviceInfo) {
        Account = account;
        AccountType = accountType;
        Value = value;
        ClientId = clientId;
        ClientSecret = clientSecret;
        ApplicationCode = applicationCode;
        Type = type;
        DeviceInfo = deviceInfo;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public Integer getAccountType() {
        return AccountType;
    }

    public void setAccountType(Integer accountType) {
        AccountType = accountType;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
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

    public int getApplicationCode() {
        return ApplicationCode;
    }

    public void setApplicationCode(int applicationCode) {
        ApplicationCode = applicationCode;
    }

    public Integer getType() {
        return Type;
    }

    public void setType(Integer type) {
        Type = type;
    }

    /**
     * Spells out the full type name, which keeps it clearly apart from the field that is also
     * called DeviceInfo. That field's type is the DeviceInfo class from this same package.
     */
    public com.pelnono.hugou.model.param.DeviceInfo getDeviceInfo() {
        return DeviceInfo;
    }

    public void setDeviceInfo(com.pelnono.hugou.model.param.DeviceInfo deviceInfo) {
        DeviceInfo = deviceInfo;
    }
}
