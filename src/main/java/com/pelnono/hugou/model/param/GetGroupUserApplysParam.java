/*
 * Holds a status filter plus a page number and page size, all ints that default to 0. No setter
 * checks ranges, so callers must supply valid paging values.
 */
package com.pelnono.hugou.model.param;

public class GetGroupUserApplysParam {
  // 用户与上级关系审核状态
  private int Status;
  // 当前页
  private int PageNum;
  // 每页数量
  private int PageSize;

  public int getStatus() {
    return Status;
  }

  public void setStatus(int status) {
    Status = status;
  }

  public int getPageNum() {
    return PageNum;
  }

  public void setPageNum(int pageNum) {
    PageNum = pageNum;
  }

  public int getPageSize() {
    return PageSize;
  }

  public void setPageSize(int pageSize) {
    PageSize = pageSize;
  }
}
