/*
 * Singleton data access for cached drive file rows. Name, parent, mime type, source and path
 * searches go through DatabaseManager queries on GouDriveFileTable. Path moves, space changes and
 * trash status are raw UPDATE statements on favoritesFile, with text quoted by sqlLiteral. Folders
 * are addressed by path prefix, so an operation on a folder path also reaches every row stored
 * beneath it.
 */
package com.pelnono.hugou.presenter.goudrive.db.dao;

import android.text.TextUtils;

import com.pelnono.hugou.db.DatabaseManager;
import com.pelnono.hugou.db.base.BaseDao;
import com.pelnono.hugou.presenter.goudrive.db.table.GouDriveFileTable;

import java.util.List;

/**
 * Description：狗网盘文件数据操作
 */

public class GouDriveFileDao extends BaseDao {

    /**
     * The same column is used both to match and to write: rows whose selectCol equals selectData
     * get selectCol set to data.
     */
    public void updateColByQueryCol(String selectCol, Object selectData, Object data) {
        DatabaseManager.getInstance().updateColumn(GouDriveFileTable.class, selectCol, selectData, selectCol, data);
    }


    /**
     * @param fileName  查询的文件名称
     * @param resStatus 资源状态
     * @param spaceId   空间id
     * @description 根据文件名称以及resStatus模糊查询文件 文件夹以及文件
     */
    public List<GouDriveFileTable> getSearchLikeByContent(String fileName, int resStatus, String spaceId) {
        // fileName is wrapped in % on both sides, so "rep" matches "report.txt". Unlike the
        // searches below, this one keeps rows whose resStatus equals the argument.
        return DatabaseManager.getInstance().queryByWhere(GouDriveFileTable.class, "resStatus=? and spaceId=? and name like ? escape '/'", resStatus, spaceId, "%" + fileName + "%");
    }

    /**
     * @param fileName  查询的文件名称
     * @param spaceId   空间id
     * @param resStatus 资源的状态
     * @description 根据文件名称模糊查询文件
     */
    public List<GouDriveFileTable> getSearchFileByContent(String fileName, String spaceId, int resStatus) {
        // This search and the two below it exclude rows with the given resStatus rather than
        // matching them.
        return DatabaseManager.getInstance().queryByConditions(GouDriveFileTable.class, "location != ? and resStatus!=? and spaceId=? and name like ? escape '/'", null, resStatus, spaceId, "%" + fileName + "%");
    }

    /**
     * @param resName       查询的文件名称
     * @param spaceId       查询的空间id
     * @param resStatus     资源状态
     * @param resourceType  资源类型
     */
    public List<GouDriveFileTable> getSearchByContentAndMimeType(String resName, String spaceId, int resStatus, int resourceType) {
        // resourceType is compared against the mimeType column.
        return DatabaseManager.getInstance().queryByConditions(GouDriveFileTable.class, "mimeType=? and resStatus!=? and spaceId=? and name like ? escape '/'", resourceType, resStatus, spaceId, "%" + resName + "%");
    }

    /**
     * @description 根据文件名称以及source查询文件
     */
    public List<GouDriveFileTable> getSearchChatByContent(String fileName, String spaceId, int resStatus, int source) {
        return DatabaseManager.getInstance().queryByConditions(GouDriveFileTable.class, "source=? and resStatus!=? and spaceId=? and name like ? escape '/'", source, resStatus, spaceId, "%" + fileName + "%");
    }

    /**
     * @description 根据path前缀模糊查询文件
     */
    public List<GouDriveFileTable> getSearchLikeByPath(String path) {
        // Plain prefix match with no separator added, so "/a" matches "/ab" as well as "/a/x".
        return DatabaseManager.getInstance().queryByWhere(GouDriveFileTable.class, "path like ?", path + "%");
    }

    /**
     * @description 将以normalPath开头的path前缀替换为needReplacePath，可排除指定资源
     */
    public void updatePath(String normalPath, String needReplacePath, String toMoveResId) {
        // substr is 1-based in SQLite, so the prefix's last character is kept. With normalPath
        // "/a/b/" (length 5) and needReplacePath "/x", the path "/a/b/c.txt" becomes "/x" +
        // "/c.txt" = "/x/c.txt".
        String sql = "update favoritesFile set path = " + sqlLiteral(needReplacePath) + " || substr(path," + normalPath.length() + ") where path like " + sqlLiteral(normalPath + "%");
        // When toMoveResId is null or empty, every prefix match is rewritten. Otherwise that one
        // resource keeps its path.
        if (!TextUtils.isEmpty(toMoveResId)) {
            sql += " and resourceId!=" + sqlLiteral(toMoveResId);
        }
        DatabaseManager.getInstance().execSql(sql);
    }

    /**
     * 移动文件或者文件夹被隐藏或者显示的影响的数据库记录path的变化
     *
     * @param oldFullPath   待修改的path
     * @param newFullPath   替换的path
     * @param newSpaceId    spaceId
     * @param toUpdateResId 不需要被更新的资源id
     */
    public void updateDataOfHideOrShowPrivateSpace(String oldFullPath, String newFullPath, String newSpaceId, String toUpdateResId) {
        // Same prefix rewrite as updatePath, and each matched row also takes newSpaceId.
        String sql = "update favoritesFile set path = " + sqlLiteral(newFullPath) + " || substr(path," + oldFullPath.length() + ") , spaceId=" + sqlLiteral(newSpaceId) + " where path like " + sqlLiteral(oldFullPath + "%");
        if (!TextUtils.isEmpty(toUpdateResId)) {
            sql += " and resourceId!=" + sqlLiteral(toUpdateResId);
        }
        DatabaseManager.getInstance().execSql(sql);
    }

    /**
     * 根据path前缀更新resStatus
     */
    public void updateIsToTrashByPath(String path, int resStatus) {
        // Every row under the prefix, the folder itself included, gets the same numeric status.
        String sql = "UPDATE favoritesFile SET resStatus=" + resStatus + " WHERE path like " + sqlLiteral(path + "%");
        DatabaseManager.getInstance().execSql(sql);
    }

    /**
     * 根据path删除文件夹或者文件
     */
    public void deleteByPath(String path) {
        // '/' is doubled before '%' and '_' get their '/' prefix, so the slashes added by those
        // later steps are not doubled again. For example, "/a_b" becomes "//a/_b%".
        DatabaseManager.getInstance().deleteByWhere(GouDriveFileTable.class, "path like " + sqlLiteral(path.replace("/", "//").replace("%", "/%").replace("_", "/_") + "%") + " escape '/'");
    }

    /**
     * Returns the SQL keyword NULL for null. Otherwise it wraps the value in single quotes and
     * doubles each inner quote, so it's becomes 'it''s'.
     */
    private static String sqlLiteral(String value) {
        if (value == null) {
            return "NULL";
        }
        return "'" + value.replace("'", "''") + "'";
    }

    /**
     * 根据父id获取当前目录下的数据集合
     */
    public List<GouDriveFileTable> getSearchListByParentId(String currentFolderId) {
          // Exact match on parentId, using the query helper inherited from BaseDao.
          return  getInstance().getQueryByWhere(GouDriveFileTable.class, "parentId=?", currentFolderId);
    }


    private GouDriveFileDao(){

    }

    /**
     * The holder class is initialized on the first call, so the single instance is created lazily
     * and only once.
     */
    public static GouDriveFileDao getInstance() {
        return GouDriveFileDaoHolder.instance;
    }

    private static class GouDriveFileDaoHolder {
        private static final GouDriveFileDao instance = new GouDriveFileDao();
    }




}
