/*
 * Gathers one sub-account request: account and account type, a Value whose meaning the Type code
 * decides, a free-form map of extra parameters, the device description, a client id and secret
 * pair, and an application code. Each field is a plain reference or int behind a get and set pair,
 * and nothing here checks that Value matches Type.
 */
package com.pelnono.hugou.model.param;

import java.util.HashMap;

public class DeputyAccountParam {
  // 用户名
  private String Account;
  // 用户类型
  private int AccountType;
  // 邮箱或者手机号或者登录密码 (Type =4使用登陆密码，boundEmail绑定邮箱，boundPhone绑定手机)
  private String Value;
  // 验证码类别 0短信验证码、1邮件验证码、2图片验证码,3谷歌扫码，4页面登陆密码
  private int Type;
  // 其他传参
  private HashMap<String,Object> OtherParam;
  // 设备信息
  private DeviceInfo DeviceInfo;
  // 第三方登录方标识
  private String ClientId;
  // 第三方登录方密钥
  private String ClientSecret;
  // 应用类型 1-慧询医   2-爱文件
  private int ApplicationCode;

  public String getAccount() {
    return Account;
  }

  public void setAccount(String account) {
    Account = account;
  }

  public int getAccountType() {
    return AccountType;
  }

  public void setAccountType(int accountType) {
    AccountType = accountType;
  }

  public String getValue() {
    return Value;
  }

  public void setValue(String value) {
    Value = value;
  }

  public int getType() {
    return Type;
  }

  public void setType(int type) {
    Type = type;
  }

  /**
   * The map is stored and returned as the same instance, so a change made through either the
   * caller's reference or this getter shows up on the other.
   */
  public HashMap<String, Object> getOtherParam() {
    return OtherParam;
  }

  public void setOtherParam(HashMap<String, Object> otherParam) {
    OtherParam = otherParam;
  }

  public com.pelnono.hugou.model.param.DeviceInfo getDeviceInfo() {
    return DeviceInfo;
  }

  public void setDeviceInfo(com.pelnono.hugou.model.param.DeviceInfo deviceInfo) {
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

  public int getApplicationCode() {
    return ApplicationCode;
  }

  public void setApplicationCode(int applicationCode) {
    ApplicationCode = applicationCode;
  }
}
