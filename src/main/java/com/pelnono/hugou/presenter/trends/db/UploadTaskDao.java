/*
 * Manages upload task rows stored in UploadTaskTable, reached through one lazily created instance.
 * Deletion always goes through delete, which matches on dtId, so deleteByTrackId and deleteTrends
 * first look up the matching rows and then remove them one dtId at a time.
 */
package com.pelnono.hugou.presenter.trends.db;

import com.pelnono.hugou.db.DatabaseManager;
import com.pelnono.hugou.db.base.BaseDao;
import com.pelnono.hugou.db.table.UploadType;
import com.pelnono.hugou.presenter.trends.db.table.UploadTaskTable;

import java.util.List;

/**
 * 上传任务
 */
public class UploadTaskDao extends BaseDao {

    public void deleteByTrackId(long trackId) {
        // Each matching row is removed with its own delete call; if no row has this trackId,
        // nothing is deleted.
        List<UploadTaskTable> tasks = getQueryByWhere(UploadTaskTable.class, "trackId=?", trackId);
        for (int i = 0; i < tasks.size(); i++) {
            this.delete(tasks.get(i).getDtId());
        }
    }

    public UploadTaskTable deleteTrends() {
        // Finds a row whose uploadType column equals the DYNAMIC type as text, then deletes every
        // task with its trackId, that row included; with no match, trackId 0 is used instead.
        UploadTaskTable result = getQueryByColumnValue(UploadTaskTable.class, "uploadType", UploadType.DYNAMIC.getType() + "");
        deleteByTrackId(result == null ? 0 : result.getTrackId());
        return result;
    }

    public void delete(long dtId) {
        DatabaseManager.getInstance().deleteByWhere(UploadTaskTable.class, "dtId=?", dtId);
    }

    public UploadTaskTable getFirst() {
        // The first row of an unfiltered query is returned, or null when the table is empty.
        List<UploadTaskTable> beans = DatabaseManager.getInstance().queryAll(UploadTaskTable.class);
        if (beans == null || beans.isEmpty()) {
            return null;
        }
        return beans.get(0);
    }

    public UploadTaskTable getFirstByTrackId(long trackId, int uploadType) {
        List<UploadTaskTable> beans = DatabaseManager.getInstance().queryByWhere(UploadTaskTable.class, "trackId=? and uploadType=?", new Object[]{trackId, uploadType});
        if (beans == null || beans.isEmpty()) {
            return null;
        }
        return beans.get(0);
    }

    private UploadTaskDao() {
    }

    private static class UploadTaskDaoHolder {
        private static final UploadTaskDao instance = new UploadTaskDao();
    }

    public static UploadTaskDao getInstance() {
        return UploadTaskDaoHolder.instance;
    }
}
