/*
 * Bundles the inputs for an auxiliary verification: the account and its type, the value to check
 * and its verify type, device info, client id and secret, and an application code.
 */
package com.pelnono.hugou.model.param;

/**
 * 辅助验证入参
 */
public class AuxValidationParam {

    /**
     * Account : 登录帐号
     * AccountType : 帐号类型
     * Value : 验证的值
     * VerifyType : 0
     * DeviceInfo : {}
     * ClientId : 0
     * ClientSecret : 0
     * ApplicationCode : 0
     */

    private String Account;
    private int AccountType;
    private String Value;
    private int VerifyType;
    private DeviceInfo DeviceInfo;
    private String ClientId;
    private String ClientSecret;
    private Integer ApplicationCode;

    /**
     * With no setters or getters, this constructor is the only place the fields are filled, so
     * every value must be known up front; ApplicationCode is an Integer and may be null.
     */
    public AuxValidationParam(String account, int accountType, String value, int verifyType, com.pelnono.hugou.model.param.DeviceInfo deviceInfo, String clientId, String clientSecret, Integer applicationCode) {
        Account = account;
        AccountType = accountType;
        Value = value;
        VerifyType = verifyType;
        DeviceInfo = deviceInfo;
        ClientId = clientId;
        ClientSecret = clientSecret;
        ApplicationCode = applicationCode;
    }
}
