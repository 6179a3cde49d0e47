/*
 * Holds a page number and a page size. The two-argument constructor is the only one, so both
 * values must be given up front.
 */
package com.pelnono.hugou.model.param;

public class PageParam {
    private int PageNum;
    private int PageSize;

    public PageParam(int pageNum, int pageSize) {
        PageNum = pageNum;
        PageSize = pageSize;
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
