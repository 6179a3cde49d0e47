/*
 * Pairs a friend-relation id with a flag for removing both sides. The only constructor takes both
 * values, so neither has a default.
 */
package com.pelnono.hugou.model.param;

public class DelFriendParam {

  // 好友关联关系id
  private long Id;

  // 是否删除双方的关系
  private boolean RemoveAll;

  public DelFriendParam(long id, boolean removeAll) {
    Id = id;
    RemoveAll = removeAll;
  }

  public long getId() {
    return Id;
  }

  public void setId(long id) {
    Id = id;
  }

  public boolean isRemoveAll() {
    return RemoveAll;
  }

  public void setRemoveAll(boolean removeAll) {
    RemoveAll = removeAll;
  }
}
