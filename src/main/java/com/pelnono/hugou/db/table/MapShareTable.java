/*
 * Stores one chat's shared items in the mapShare table, keeping the list as a JSON string so any
 * element type fits into a single text column.
 */
package com.pelnono.hugou.db.table;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.pelnono.hugou.utils.GsonHelper;

import java.io.Serializable;
import java.util.ArrayList;

@Table("mapShare")
public class MapShareTable implements Serializable {

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;

    private long ChatId;

    private int ChatType;

    private boolean isMySharing;

    private int contentType;

    /**
     * Starts at -1, not 0, in a new instance.
     */
    private long deputyId = -1;

    // 共享列表以 JSON 形式保存
    private String shareArrayList;

    /**
     * Parses the stored JSON with the given TypeToken, which keeps the element type that erasure
     * would otherwise drop. A null column yields null, and a list saved as null reads back as
     * null.
     */
    public <T> ArrayList<T> getShareArrayList(TypeToken<ArrayList<T>> arrayTypeToken) {
        return new Gson().fromJson(shareArrayList,arrayTypeToken.getType());
    }

    /**
     * Serializes the whole list with the shared GsonHelper instance and replaces any earlier JSON,
     * so elements must be types Gson can turn into JSON.
     */
    public <T> void setShareArrayList(ArrayList<T> shareList) {
        this.shareArrayList = GsonHelper.getGson().toJson(shareList);
    }


    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public long getDeputyId() {
        return deputyId;
    }

    public void setDeputyId(long deputyId) {
        this.deputyId = deputyId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChatType() {
        return ChatType;
    }

    public void setChatType(int chatType) {
        ChatType = chatType;
    }

    public long getChatId() {
        return ChatId;
    }

    public void setChatId(long chatId) {
        ChatId = chatId;
    }

    public boolean isMySharing() {
        return isMySharing;
    }

    public void setMySharing(boolean mySharing) {
        isMySharing = mySharing;
    }
}
