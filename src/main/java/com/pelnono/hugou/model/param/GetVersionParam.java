/*
 * Version query paging input. SysType starts at 1 and keeps that value unless setSysType changes
 * it, while page number and size come from the only constructor.
 */
package com.pelnono.hugou.model.param;

public class GetVersionParam {
    private int SysType = 1;
    private int PageNum;//页码 %_%
    private int PageSize;//每页大小 %_%

    public GetVersionParam(int pageNum,int pageSize) {

        this.PageNum=pageNum;
        this.PageSize=pageSize;
    }

    public int getSysType() {
        return SysType;
    }

    public void setSysType(int sysType) {
        SysType = sysType;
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
