/*
 * Lazy singleton DAO for download records, built on first getInstance through a holder class,
 * adding a single-column update to BaseDao.
 */
package com.pelnono.http.retrofit.downlaod;

import com.pelnono.hugou.db.DatabaseManager;
import com.pelnono.hugou.db.base.BaseDao;

public class DownLoadFileDao  extends BaseDao {
    /**
     * 单例涉及到的相关构造器
     */
    private DownLoadFileDao() {

    }
    /**
     * 静态内部类实现
     */
    private static class DownLoadFileDaoHolder {
        private static final DownLoadFileDao instance = new DownLoadFileDao();
    }

    public static DownLoadFileDao getInstance() {
        return  DownLoadFileDaoHolder.instance;
    }
    public void updateColByQueryCol(String column,Object val,Object queryVal){
        // The same column name fills both column arguments of updateColumn, first paired with val
        // and then with queryVal.
        DatabaseManager.getInstance().updateColumn(DownLoadFileTable.class,column,val,column,queryVal);
    }
}
