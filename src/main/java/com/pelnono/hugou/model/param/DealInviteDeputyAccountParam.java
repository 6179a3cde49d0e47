/*
 * Carries a reply to an invitation: an agree flag, a key, a password and an optional check code.
 * Each value is a plain field behind its own get and set pair.
 */
package com.pelnono.hugou.model.param;

import java.io.Serializable;

public class DealInviteDeputyAccountParam implements Serializable {

  // 是否同意
  private boolean IsAgreed;
  // 通信密钥
  private String Key;
  // 子账号密码
  private String PassWord;
  // 人数过多时传递的校验码
  private String Code;

  /**
   * Bean tools read isIsAgreed and setIsAgreed as a boolean property named isAgreed, not IsAgreed.
   */
  public boolean isIsAgreed() {
    return IsAgreed;
  }

  public void setIsAgreed(boolean agreed) {
    IsAgreed = agreed;
  }

  public String getKey() {
    return Key;
  }

  public void setKey(String key) {
    Key = key;
  }

  public String getPassWord() {
    return PassWord;
  }

  public void setPassWord(String passWord) {
    PassWord = passWord;
  }

  public String getCode() {
    return Code;
  }

  public void setCode(String code) {
    Code = code;
  }
}
