/*
 * Lazily created singleton for recycle bin records. It adds no queries of its own; all its data
 * access comes from BaseDao.
 */
package com.pelnono.hugou.presenter.goudrive.db.dao;

import com.pelnono.hugou.db.base.BaseDao;

/**
 * Description：客户端本地保存回收站记录
 */
public class RecycleBinDao extends BaseDao {



    private RecycleBinDao(){

    }

    public static RecycleBinDao getInstance() {
        return RecycleBinDaoHolder.instance;
    }

    private static class RecycleBinDaoHolder {
        private static final RecycleBinDao instance = new RecycleBinDao();
    }
}
