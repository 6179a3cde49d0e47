/*
 * Search input with a name keyword, an audit time string, page number and size, and a list of
 * education stage codes. The list is held by reference, so later changes by the caller show in the
 * request.
 */
package com.pelnono.hugou.model.param;

import java.util.List;

public class GetSchoolParam {

  // 搜索关键字
  private String Name;
  // 审核时间
  private String AuditTime;


  // 取第几页
  private int PageNum;
  // 每页大小    每页最大数量 只能是10  超过10自动转换为10
  private int PageSize;
  //教育阶段 0-专科  1-本科  2-研究生
  private List<Integer> EducationTypes;

  public String getName() {
    return Name;
  }

  public void setName(String name) {
    Name = name;
  }

  public String getAuditTime() {
    return AuditTime;
  }

  public void setAuditTime(String auditTime) {
    AuditTime = auditTime;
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

  /**
   * setPageSize stores any value; the cap of 10 is not applied in this class.
   */
  public void setPageSize(int pageSize) {
    PageSize = pageSize;
  }

  public List<Integer> getEducationTypes() {
    return EducationTypes;
  }

  public void setEducationTypes(List<Integer> educationTypes) {
    EducationTypes = educationTypes;
  }
}
