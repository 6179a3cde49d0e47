/*
 * Singleton data-access helper for UploadFileTable that updates one column for rows selected by
 * that same column's current value.
 */
package com.pelnono.hugou.presenter.chat.dao;

import com.pelnono.hugou.db.DatabaseManager;
import com.pelnono.hugou.db.base.BaseDao;
import com.pelnono.componet_transfer.db.table.UploadFileTable;

public class UploadFileDao extends BaseDao {

  public void updateColByQueryCol(String colName, Object colValue, Object queryColValue) {
    // colName is both the column set and the column matched: rows where colName equals
    // queryColValue get colValue.
    DatabaseManager.getInstance().updateColumn(UploadFileTable.class, colName, colValue, colName, queryColValue);
  }

  private UploadFileDao() {
  }

  public static UploadFileDao getInstance() {
    return UploadFileDaoHolder.instance;
  }

  /**
   * Holder idiom: the instance is created once, on the first getInstance call.
   */
  private static class UploadFileDaoHolder {
    private static final UploadFileDao instance = new UploadFileDao();
  }
}
