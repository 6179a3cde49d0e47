/*
 * Wraps one on-off flag, Enabled, which must be given to the only constructor and can be changed
 * later by setEnabled.
 */
package com.pelnono.hugou.model.param;

public class GroupInfoSetValueParam {

  public GroupInfoSetValueParam(boolean enabled) {
    Enabled = enabled;
  }

  // 是否设置为开启
  private boolean Enabled;

  public boolean isEnabled() {
    return Enabled;
  }

  public void setEnabled(boolean enabled) {
    Enabled = enabled;
  }
}
