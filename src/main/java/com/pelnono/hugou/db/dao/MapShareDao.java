package com.pelnono.hugou.db.dao;

import com.pelnono.hugou.db.base.BaseDao;
import com.pelnono.hugou.db.table.MapShareTable;

import java.util.List;

/**
 * The location sharings under way, one per chat.
 */
public class MapShareDao extends BaseDao {

    private static final MapShareDao INSTANCE = new MapShareDao();

    public static MapShareDao getInstance() {
        return INSTANCE;
    }

    public MapShareTable getMapShare(long chatId, int chatType) {
        List<MapShareTable> list = getQueryByWhere(MapShareTable.class, "ChatId=? and ChatType=?", chatId, chatType);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public MapShareTable queryByChat(long chatId, int chatType) {
        return getMapShare(chatId, chatType);
    }

    public void deleteMapShare(long chatId, int chatType) {
        deleteByFiled(MapShareTable.class, "ChatId=? and ChatType=?", chatId, chatType);
    }

    /** The location sharing the user runs (isMySharing), or null. */
    public MapShareTable getSharing() {
        for (MapShareTable table : getQueryAll(MapShareTable.class)) {
            if (table.isMySharing()) {
                return table;
            }
        }
        return null;
    }
}
