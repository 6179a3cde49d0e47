/*
 * Persists per-chat draft state through DraftDao: typed draft text with its @ data, the list of
 * @-mentioned member ids and names, a clone flag, and an add-friend tip flag. Each public method
 * fetches the row by chat id and chat type, changes it or creates one when it is missing and
 * allowed, and writes it back with saveOrUpdate. One shared instance is used. saveDraft passes its
 * arguments through instance fields, and saveDb then reads them within the same call.
 */
package com.pelnono.hugou.presenter.chat.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.pelnono.hugou.db.dao.DraftDao;
import com.pelnono.hugou.db.table.DraftTable;
import com.pelnono.imbase.model.entity.AtUserEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class SaveDraftUtils {
    private String draftContent;
    private long chatId;
    private int chatType;
    private List<AtUserEntity> atTemp;


    /**
     * Holder class: the instance is created when Instance is first loaded, on the first
     * getInstance call, and JVM class initialization runs that once.
     */
    private static class Instance {
        private static final SaveDraftUtils INSTANCE = new SaveDraftUtils();
    }

    public static SaveDraftUtils getInstance() {
        return SaveDraftUtils.Instance.INSTANCE;
    }

    public void saveDraft(String draftContent, long chatId, int chatType,List<AtUserEntity> atTemp) {
        this.draftContent = draftContent;
        this.chatId = chatId;
        this.chatType = chatType;
        this.atTemp = atTemp;

        saveDb();
    }

    private void saveDb() {
        // Looks the row up with -1 as the third argument, while the @, clone and tip methods pass
        // the caller's id there.
        DraftTable draftTable = DraftDao.getInstance().getDraft(chatId, chatType,-1);
        LogUtils.d("attemp========="+atTemp);
        if (draftTable != null) {
            // An existing row is left alone only when both the new and the stored text are empty.
            // Otherwise the text and @ list are overwritten, so passing empty text clears a stored
            // draft.
            if (TextUtils.isEmpty(draftContent) && TextUtils.isEmpty(draftTable.getDraftContent())) {
                return;
            }
            draftTable.setDraftContent(draftContent);
            draftTable.setAtTemp(atTemp);
            DraftDao.getInstance().saveOrUpdate(draftTable);
        } else {
            // With no row yet, empty text creates nothing, so leaving a chat without typing adds
            // no row.
            if(TextUtils.isEmpty(draftContent)){
                return;
            }
            DraftTable saveTable = new DraftTable();
            saveTable.setChatId(chatId);
            saveTable.setDraftContent(draftContent);
            saveTable.setChatType(chatType);
            saveTable.setAtTemp(atTemp);
            DraftDao.getInstance().saveOrUpdate(saveTable);
        }
    }

    /**
     * @param chatId  聊天id
     * @param isLongG 聊天类型
     * @param name    @的成员名字
     * @param uid     @的成员id
     * @param recall  是否撤回
     */
    public void saveAtDb(long chatId, int isLongG, String name, long uid, boolean recall,long isBlindId) {
        setAtAction(chatId, isLongG, name, uid, recall,isBlindId);
    }

    /**
     * @param chatId  聊天id
     * @param isLongG 聊天类型
     * @param name    @的成员名字
     * @param uid     @的成员id
     * @param recall  是否撤回
     */
    public void saveAtAllDb(long chatId, int isLongG, String name, long uid, boolean recall,long blindId) {
        setAtAction(chatId, isLongG, name, uid, recall,blindId);
    }

    /**
     * Shared by saveAtDb and saveAtAllDb. If the row already has an @ flag, uid is added or
     * removed. Otherwise, unless recalling, a new @ list holding only uid is started.
     */
    private void setAtAction(long chatId, int isLongG, String name, long uid, boolean recall,long blindId) {
        DraftTable draftTable = DraftDao.getInstance().getDraft(chatId, isLongG,blindId);
        // A row counts as holding @ data if either the at-all or the at flag is set. A row with
        // neither flag goes to the else branch even if it has draft text.
        boolean atExits = draftTable != null && (draftTable.isShowAtAll() || draftTable.isShowAt());
        if (atExits) {
            ArrayList<Long> uIds = draftTable.getAtNum();
            recallOrAdd(recall, uIds, uid);
            draftTable.setAtNum(uIds);
            // The at-all flag follows whether any id is left: recalling the only id empties the
            // list and clears the flag, while isShowAt is not touched here.
            draftTable.setShowAtAll(!uIds.isEmpty());
            LinkedHashMap<String, String> nameMap =new LinkedHashMap<>();
            nameMap.putAll(draftTable.getAtList());
            if (!nameMap.isEmpty()) {
                // Keys are numbered by the current size. With "uniqueKey_0" and "uniqueKey_1"
                // present, the next key is "uniqueKey_2". A name is only appended when adding and
                // the map already has entries.
                if (!recall) {
                    nameMap.put("uniqueKey_"+String.valueOf(nameMap.size()), name);
                }
            }
            draftTable.setAtList(nameMap);
        } else {
            // Recalling a mention when no @ data exists has nothing to remove, so nothing is
            // written.
            if (recall) {
                return;
            }
            // An existing row without @ flags is reused, so its draft text and other fields are
            // kept; a row is created only when none exists.
            if (draftTable == null) {
                draftTable = new DraftTable();
            }
            ArrayList<Long> uIds = new ArrayList<>();
            uIds.add(uid);
            draftTable.setAtNum(uIds);
            draftTable.setDeputyId(blindId);
            draftTable.setChatId(chatId);
            draftTable.setShowAtAll(!uIds.isEmpty());
            draftTable.setChatType(isLongG);
            LinkedHashMap<String, String> nameMap =new LinkedHashMap<>();
            // The name map restarts at uniqueKey_0 to match the single id in the new list.
            nameMap.put("uniqueKey_0",name);
            draftTable.setAtList(nameMap);
        }
        DraftDao.getInstance().saveOrUpdate(draftTable);
    }

    /**
     * Edits uIds in place. Adding never checks for duplicates, while recalling removes only the
     * first match: with [5, 7, 5] and uid 5, the list becomes [7, 5].
     */
    private void recallOrAdd(boolean recall, ArrayList<Long> uIds, long uid) {
        if (recall) {
            Iterator<Long> iterator = uIds.iterator();
            boolean isBreakL = false;
            while (iterator.hasNext()) {
                Long next = iterator.next();
                if (next == uid) {
                    iterator.remove();
                    isBreakL = true;
                    break;
                }
            }
            if (isBreakL) {
                return;
            }
        } else {
            uIds.add(uid);
        }
    }

    /**
     * Sets only the clone flag. An existing row keeps all its other fields, and a new row carries
     * just the flag and its key fields.
     */
    public void setClone(boolean isClone, long chatId, int isLongG,long blindId) {
        DraftTable draftTable = DraftDao.getInstance().getDraft(chatId, isLongG,blindId);
        if (draftTable != null) {
            draftTable.setClone(isClone);
            DraftDao.getInstance().saveOrUpdate(draftTable);
        } else {
            DraftTable saveTable = new DraftTable();
            saveTable.setClone(isClone);
            saveTable.setChatId(chatId);
            saveTable.setChatType(isLongG);
            saveTable.setDeputyId(blindId);
            DraftDao.getInstance().saveOrUpdate(saveTable);
        }
    }

    /**
     * 清除草稿中@成员
     */
    public void clearAtDb(long chatId, int isLongG,long blindId) {
        DraftTable draftTable = DraftDao.getInstance().getDraft(chatId, isLongG,blindId);
        // Writes only when an @ flag is set. It then resets the id list, both flags and the name
        // map, and leaves the draft text untouched.
        boolean isCancelAt = draftTable != null && (draftTable.isShowAt() || draftTable.isShowAtAll());
        if (isCancelAt) {
            draftTable.setAtNum(new ArrayList<Long>());
            draftTable.setShowAtAll(false);
            draftTable.setShowAt(false);
            draftTable.setAtList(new LinkedHashMap<>());
            DraftDao.getInstance().saveOrUpdate(draftTable);
        }
    }

    public void setMsgLogTipShow(long chatId,long blindId) {
        // Both tip methods use chat type 2 for the lookup and for any row they create.
        DraftTable draftTable = DraftDao.getInstance().getDraft(chatId, 2,blindId);
        // Show creates the row if needed so the flag can be stored. Hide only updates an existing
        // row and otherwise does nothing.
        if (draftTable == null) {
            draftTable = new DraftTable();
            draftTable.setDeputyId(blindId);
            draftTable.setChatType(2);
            draftTable.setChatId(chatId);

        }
            draftTable.setShowAddFriendTip(true);
            DraftDao.getInstance().saveOrUpdate(draftTable);
    }
    public void setMsgLogTipHide(long chatId,long blindId) {
        DraftTable draftTable = DraftDao.getInstance().getDraft(chatId,2,blindId);
        if(draftTable!=null) {
            draftTable.setShowAddFriendTip(false);
            DraftDao.getInstance().saveOrUpdate(draftTable);
        }
    }



}
