/*
 * Extends CodeBase with one boolean agree flag, which stays false until setIsAgreed sets it.
 */
package com.pelnono.hugou.model.param;

import com.pelnono.imbase.model.entity.CodeBase;

import java.io.Serializable;

public class DealTransferAccountParam extends CodeBase implements Serializable {

  //是否同意
  private boolean IsAgreed;

  public boolean isIsAgreed() {
    return IsAgreed;
  }

  public void setIsAgreed(boolean agreed) {
    IsAgreed = agreed;
  }
}
