/*
 * Holds one int type code, which is 0 until set; setType stores any value without checking it.
 */
package com.pelnono.hugou.model.param;

public class DelAccountAuthorizationParam {

  //解除绑定类型  1-绑定信息解除   2-授权解除
  private int Type;

  public int getType() {
    return Type;
  }

  public void setType(int type) {
    Type = type;
  }
}
