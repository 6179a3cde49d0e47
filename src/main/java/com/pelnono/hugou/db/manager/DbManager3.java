package com.pelnono.hugou.db.manager;

import com.pelnono.hugou.db.base.BaseDao;

/**
 * The video edit records (VideoInfo, keyed by the video's file name) of the video editor and player.
 */
public class DbManager3 extends BaseDao {

    private DbManager3() {
    }

    private static class Holder {
        private static final DbManager3 instance = new DbManager3();
    }

    public static DbManager3 getInstance() {
        return Holder.instance;
    }
}
