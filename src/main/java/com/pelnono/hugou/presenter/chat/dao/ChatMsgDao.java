/*
 * Singleton data-access layer for chat message rows and the per-conversation MsgLogTable summary
 * rows. Writes fill in a missing sender from the cached profile, then save the message, and some
 * of them also refresh the session row through DisturbManager or MsgLogDao. Deletes remove
 * messages first and then re-query the newest remaining message to rebuild or clear the session
 * row. Queries are built from SQL-style where strings with positional arguments, passed to
 * DatabaseManager. Do-not-disturb checks read the config list stored in preferences.
 */
package com.pelnono.hugou.presenter.chat.dao;

import com.blankj.utilcode.util.ObjectUtils;
import com.pelnono.hugou.db.DatabaseManager;
import com.pelnono.hugou.db.base.BaseDao;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.model.entity.ImSoureModel;
import com.pelnono.hugou.model.param.DisturbConfigParam;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import com.pelnono.hugou.utils.DisturbManager;
import com.pelnono.hugou.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatMsgDao extends BaseDao {
  /**
   * Where clause for chatId, chatType and deputyId, shared by the paged query and by
   * delAllChatMsgByChatId.
   */
  private static final String QUERY_DEPUTYID_FILED = "chatId=? and chatType=? and deputyId=?";

  /**
   * When isMsgLog is true, the session row comes from DisturbManager with argument 2 and takes the
   * message's name.
   */
  public void save(ChatMsgTable data, boolean isMsgLog) {
    if (data.getFrom() == null)
      data.setFrom(new ImSoureModel(PreferenceUtils.getUserId(), PreferenceUtils.getUserAvatar(), PreferenceUtils.getUserNickName()));
    saveOrUpdate(data);

    if (isMsgLog) {
      MsgLogTable msgLog = DisturbManager.getInstance().createMsgLogTable(data, 2);
      msgLog.setName(data.getName());
      saveOrUpdate(msgLog);
    }
  }

  /**
   * Same sender fill as save, but no session row is written, and the value from retrunSaveOrUpdate
   * is returned.
   */
  public long saveAndBack(ChatMsgTable data) {
    if (data.getFrom() == null)
      data.setFrom(new ImSoureModel(PreferenceUtils.getUserId(), PreferenceUtils.getUserAvatar(), PreferenceUtils.getUserNickName()));
    return retrunSaveOrUpdate(data);
  }

  //-----------------判断会话是否免打扰开关-----------------
  public boolean disTurb(long chatId, int msgType, long uId, int type) {
    //是否免打扰
    boolean isDisturb = false;
    // msgType and type are not consulted. The result is true only if some config has objectId
    // equal to chatId and uId is below 1. For example, a matching config with uId 0 gives true,
    // and the same config with uId 5 gives false.
    ArrayList<DisturbConfigParam> configList = PreferenceUtils.getDisturbConfigList();
    // ObjectUtils.isEmpty also covers null, so a missing list returns false.
    if (ObjectUtils.isEmpty(configList) || configList.isEmpty()) {
      return false;
    }
    for (DisturbConfigParam config : configList) {
      if (!( config.getObjectId() == chatId )) {
        continue;
      }
      if (!( uId < 1 )) {
        continue;
      }
      isDisturb = true;
    }
    return isDisturb;
  }

  //-----------------判断会话是否免打扰开关-----------------
  public boolean disTurbForDep(long rootId, int msgType, long deputyId, int type) {
    //是否免打扰
    boolean isDisturb = false;
    // rootId, msgType and type are not consulted.
    ArrayList<DisturbConfigParam> configList = PreferenceUtils.getDisturbConfigList();
    if (ObjectUtils.isEmpty(configList) || configList.isEmpty()) {
      return false;
    }
    for (DisturbConfigParam config : configList) {
      // A match needs both objectId equal to deputyId and objectType 3; any single match makes the
      // result true.
      if (!( config.getObjectId() == deputyId && config.getObjectType() == 3 )) {
        continue;
      }
      isDisturb = true;
    }
    return isDisturb;
  }

  /**
   * Sender comes from the cached user info when present, otherwise from the separate preference
   * fields.
   */
  public void saveNoChating(ChatMsgTable data) {
    //从缓存获取 自己的用户信息
    GetUserInfo userInfo = PreferenceUtils.getUserInfo();

    if (data.getFrom() == null) {
      if (userInfo != null) {
        data.setFrom(new ImSoureModel(userInfo.getId(), userInfo.getAvatar(), userInfo.getNickName()));
      } else {
        data.setFrom(new ImSoureModel(PreferenceUtils.getUserId(), PreferenceUtils.getUserAvatar(), PreferenceUtils.getUserNickName()));
      }
    }
    saveOrUpdate(data);

    MsgLogTable msgLog = DisturbManager.getInstance().createMsgLogTable(data, 2);
    // Adds one to whatever count createMsgLogTable returned, for example 3 becomes 4.
    msgLog.setNum(msgLog.getNum() + 1);
    msgLog.setName(data.getName());
    saveOrUpdate(msgLog);
  }

  public void update(ChatMsgTable data) {

    GetUserInfo userInfo = PreferenceUtils.getUserInfo();
    if (data.getFrom() == null) {
      if (userInfo != null) {
        data.setFrom(new ImSoureModel(userInfo.getId(), userInfo.getAvatar(), userInfo.getNickName()));
      } else {
        data.setFrom(new ImSoureModel(PreferenceUtils.getUserId(), PreferenceUtils.getUserAvatar(), PreferenceUtils.getUserNickName()));
      }
    }
    saveOrUpdate(data);

    //注意数据库中的ID
    MsgLogTable msgLog = MsgLogDao.getInstance().getDataByChatIdAndChatType(data.getChatId(), data.getChatType(), data.getDeputyId());
    if (msgLog == null) {
      return;
    }
    msgLog.setState(data.getMsgStatus());
    msgLog.setMsgType(data.getMsgType());
    msgLog.setType(data.getType());
    saveOrUpdate(msgLog);
  }

  /**
   * 消息撤回更新消息
   */
  public void updateForReCall(ChatMsgTable data) {
    // Same sender fill and session lookup as update, except that msgType is not copied.
    GetUserInfo userInfo = PreferenceUtils.getUserInfo();
    if (data.getFrom() == null) {
      if (userInfo != null) {
        data.setFrom(new ImSoureModel(userInfo.getId(), userInfo.getAvatar(), userInfo.getNickName()));
      } else {
        data.setFrom(new ImSoureModel(PreferenceUtils.getUserId(), PreferenceUtils.getUserAvatar(), PreferenceUtils.getUserNickName()));
      }
    }
    saveOrUpdate(data);

    //注意数据库中的ID
    MsgLogTable msgLog = MsgLogDao.getInstance().getDataByChatIdAndChatType(data.getChatId(), data.getChatType(), data.getDeputyId());
    if (msgLog == null) {
      return;
    }
    msgLog.setState(data.getMsgStatus());
    msgLog.setType(data.getType());
    // The session row is written only when it points at the recalled message, meaning that message
    // is the one the row currently shows.
    if (data.getUniqueKey().equals(msgLog.getUniqueKey())) {
      saveOrUpdate(msgLog);
    }
  }

  public List<ChatMsgTable> getPageListDescById(long id, int chatType, int offset, int limit, long deputyId) {
    return getPageListDescByIdFoData(id, chatType, offset, limit, deputyId);
  }

  /**
   * "id" is passed to queryPage as the ordering column. Delete paths use offset 0 and limit 1 to
   * get the newest remaining message.
   */
  public List<ChatMsgTable> getPageListDescByIdFoData(long id, int chatType, int offset, int limit, long deputyId) {
    return DatabaseManager.getInstance().queryPage(ChatMsgTable.class, QUERY_DEPUTYID_FILED, "id", offset, limit, id, chatType, deputyId);
  }

  public List<ChatMsgTable> getPageList(long id, int chatType, int offset, int limit) {
    return getPageListData(id, chatType, offset, limit);
  }

  public List<ChatMsgTable> getPageListData(long id, int chatType, int offset, int limit) {
    // Unlike the deputy version, this has no deputyId filter and no ordering column.
    return DatabaseManager.getInstance().queryPage(ChatMsgTable.class, "chatId=? and chatType=?", offset, limit, id, chatType);
  }

  public List<ChatMsgTable> getAllChatMsg(long chatId, int chatType, long deputyId) {
    return getAllChatMsgByDeputyId(chatId, chatType, deputyId);
  }

  public List<ChatMsgTable> getAllChatMsgByDeputyId(long chatId, int chatType, long deputyId) {
    // Burn-after-reading messages are excluded through isFire false.
    return DatabaseManager.getInstance().queryAll(ChatMsgTable.class, "chatId=? and chatType=? and isFire=? and deputyId=?", chatId, chatType, Boolean.FALSE, deputyId);
  }

  public List<ChatMsgTable> getAllFileMsg() {
    // Matches type 1 with isFire true and isRead stored as the string "1", across all chats.
    return DatabaseManager.getInstance().queryAll(ChatMsgTable.class, "type=? and isFire=? and isRead=?", 1, Boolean.TRUE, "1");
  }

  public List<ChatMsgTable> getAllChatMsgByDeputyIdAndDes(long chatId, int chatType, long deputyId) {
    // A single page with limit 1,000,000 stands in for fetching all matching rows in id order.
    return DatabaseManager.getInstance().queryPage(ChatMsgTable.class, "chatId=? and chatType=? and isFire=? and deputyId=?", "id", 0, 1000000, chatId, chatType, Boolean.FALSE, deputyId);
  }

  public List<ChatMsgTable> getAllReceiveMsg(long chatId, int chatType, int msgStatus, int msgType, int deputyId) {
    return getAllReceiveMsgByDeputyId(chatId, chatType, msgStatus, msgType, deputyId);
  }

  public List<ChatMsgTable> getAllReceiveMsgByDeputyId(long chatId, int chatType, int msgStatus, int msgType, int deputyId) {
    return DatabaseManager.getInstance().queryAll(ChatMsgTable.class, "chatId=? and chatType=? and msgStatus=? and type=? and deputyId=?", chatId, chatType, msgStatus, msgType, deputyId);
  }

  /**
   * Returns the first match, or null when there are none.
   */
  public ChatMsgTable getDataByUnquiKeyAndDeputyId(String uniqueKey, long deputyId) {
    List<ChatMsgTable> msgs = DatabaseManager.getInstance().queryAll(ChatMsgTable.class, "uniqueKey=? and deputyId=?", uniqueKey, deputyId);
    if (msgs != null && msgs.isEmpty() == false) {
      return msgs.get(0);
    }
    return null;
  }

  /**
   * Empties both the message table and the session table.
   */
  public void delAllChatMsg() {
    deleteTable(ChatMsgTable.class);
    deleteTable(MsgLogTable.class);
  }

  /**
   * Removes messages first, then the session rows for the same deputyId.
   */
  public void delAllMsgByDeputyId(long deputyId) {
    delAllChatMsgByDeputyId(deputyId);
    MsgLogDao.getInstance().delMsgLogAllByDeputyId(deputyId);
  }

  /**
   * 删除阅后即焚的信息
   */
  public void delFireChatMsg(ChatMsgTable chatMsg, long deputyId) {
    // The delete must run before the query; otherwise the newest-message lookup could return the
    // deleted row itself.
    DatabaseManager.getInstance().delete(chatMsg);
    List<ChatMsgTable> chatMsgs = getPageListDescById(chatMsg.getChatId(), chatMsg.getChatType(), 0, 1, deputyId);//获取最新聊天记录
    if (chatMsgs != null && chatMsgs.isEmpty() == false) {
      ChatMsgTable msgTable = chatMsgs.get(0);
      MsgLogDao.getInstance().delChatMsgUpdateMsgLog(msgTable, deputyId);
    } else {
      // With no messages left, the session row is removed instead of updated.
      MsgLogDao.getInstance().delMsgLogByChatIdAndChatType(chatMsg.getChatId(), chatMsg.getChatType(), deputyId);
    }
  }

  /**
   * 通过uniqueKey 删除这条聊天信息
   */
  public void delMsgByUniqueKey(long chatId, int chatType, String uniqueKey, long deputyId) {
    // Deletes on uniqueKey alone, then refreshes the session row from what remains in the given
    // chat.
    DatabaseManager.getInstance().deleteWhere(ChatMsgTable.class, "uniqueKey", uniqueKey);
    List<ChatMsgTable> chatMsgs = getPageListDescById(chatId, chatType, 0, 1, deputyId);//获取最新聊天记录
    if (chatMsgs != null && chatMsgs.isEmpty() == false) {
      ChatMsgTable msgTable = chatMsgs.get(0);
      MsgLogDao.getInstance().delChatMsgUpdateMsgLog(msgTable, deputyId);
    } else {
      MsgLogDao.getInstance().delMsgLogByChatIdAndChatType(chatId, chatType, deputyId);
    }
  }

  /**
   * 根据条件删除信息
   */
  public void delChatMsgByFieldofFire(long chatId, int chatType, String field, String value, long deputyId) {
    // Ids below 1 become -1, for example 0 becomes -1, and that value is used in both the query
    // and the session lookup.
    if (deputyId < 1) {
      deputyId = -1L;
    }
    DatabaseManager.getInstance().deleteWhere(ChatMsgTable.class, field, value);
    List<ChatMsgTable> chatMsgs = getPageListDescById(chatId, chatType, 0, 1, deputyId);//获取最新聊天记录
    if (chatMsgs == null || chatMsgs.isEmpty()) {
      MsgLogTable msgLog = MsgLogDao.getInstance().getDataByChatIdAndChatType(chatId, chatType, deputyId);
      if (msgLog != null) {
        // With no messages left, the session row is kept but its content is blanked.
        msgLog.setContent("");
        saveOrUpdate(msgLog);
      }

    } else {
      ChatMsgTable chatMsg = chatMsgs.get(0);
      MsgLogTable msgLog = MsgLogDao.getInstance().getDataByChatIdAndChatType(chatId, chatType, deputyId);
      MsgLogDao.getInstance().updateMsgLog(chatMsg, msgLog);
    }

  }

  public void delChatMsgList(List<ChatMsgTable> fireChatMsgTables) {
    DatabaseManager.getInstance().deleteAll(fireChatMsgTables);
  }

  public void cleanGroupAllChatLog(long groupId, int chatType) {
    // groupId is passed as a string and there is no deputyId filter, so every message of that chat
    // is removed.
    DatabaseManager.getInstance().deleteWhere(ChatMsgTable.class, "chatId=? and chatType =?", groupId + "", chatType);
  }

  public void delAllChatMsgByChatId(long chatId, int chatType, long deputyId) {
    DatabaseManager.getInstance().deleteWhere(ChatMsgTable.class, QUERY_DEPUTYID_FILED, chatId, chatType, deputyId);
  }

  public void delAllChatMsgByChatIdAndDeputyId(long chatId, int chatType, long deputyId) {
    DatabaseManager.getInstance().deleteWhere(ChatMsgTable.class, "chatId=? and chatType=? and deputyId=?", chatId, chatType, deputyId);
  }

  public void delAllChatMsgByDeputyId(long deputyId) {
    // Removes messages of every chat under this deputyId.
    DatabaseManager.getInstance().deleteWhere(ChatMsgTable.class, "deputyId=?", deputyId);
  }

  public void delAllChatMsgByDeputyIdForParent(long rootId, long deputyId) {
    DatabaseManager.getInstance().deleteWhere(ChatMsgTable.class, "deputyId=?", rootId);
  }

  public List<ChatMsgTable> getSearchListByLikeContent(long chatId, int chatType, String key, int msgStatus) {
    // Matches text-type rows (type up to 2, msgType "9") that are not burn-after-reading, ordered
    // by Id. The key is wrapped in percent signs, so "ab" becomes "%ab%", and backslash is
    // declared as the LIKE escape.
    return DatabaseManager.getInstance().queryOrderedList(ChatMsgTable.class, "type<=2 and msgType=? and msgStatus=? and isFire=? and chatId=? and chatType=? and message like ? escape '\\'", "Id", "9", msgStatus, "false", chatId, chatType, "%" + key + "%");
  }

  public long queryCountIndex(long id, int chatType, long lastMsgId) {
    // Counts messages at or below lastMsgId, which gives that message's position. For example, ids
    // 3, 5, 8 with lastMsgId 5 give 2.
    return DatabaseManager.getInstance().count(ChatMsgTable.class, "chatId=? and chatType=? and id <=?", id, chatType, lastMsgId);
  }

  public long queryUnReadIndex(long id, long unreadid, int chatType) {
    // Counts messages from unreadid upward, inclusive, in that chat.
    return DatabaseManager.getInstance().count(ChatMsgTable.class, "chatId=? and id >=? and chatType=?", id, unreadid, chatType);
  }

  public List<ChatMsgTable> getImagesList(long id, int msgType, long deputyId) {
    // Non-fire messages of one msgType, excluding msgStatus 4.
    return DatabaseManager.getInstance().queryAll(ChatMsgTable.class, "isFire=? and chatId=? and msgType=? and msgStatus!=? and deputyId=?", "false", id + "", msgType + "", 4, deputyId);
  }

  public List<ChatMsgTable> getMediaList(long id, long deputyId) {
    // Matches msgType 4 or 2 with msgStatus not 4. Rows qualify if they are non-fire, or fire with
    // type 2.
    return DatabaseManager.getInstance().queryAll(ChatMsgTable.class, "chatId=? and msgStatus!=? and deputyId=? and (msgType=? or msgType=?) and (isFire =? or (isFire=? and type=?))", id + "", 4, deputyId, 4, 2, "false", "true", 2);
  }

  /**
   * Builds a new message that is not saved. uniqueKey is chatId followed by the timer digits, so
   * chatId 42 with timer 1700 gives "421700". The card fields are copied into a fresh remark that
   * is marked invalid.
   */
  public ChatMsgTable setRemarkNew(ChatMsgTable chatMsg, int msgStatus, long updataTimer) {
    String random = String.valueOf(updataTimer);
    String uniqueKey = chatMsg.getChatId() + random;
    ImRemarkModel remarkOld = chatMsg.getRemark();
    ImRemarkModel imRemarkModel = new ImRemarkModel();
    imRemarkModel.setCardUserId(remarkOld.getCardUserId());
    imRemarkModel.setCardNickName(remarkOld.getCardNickName());
    imRemarkModel.setCardAvatar(remarkOld.getCardAvatar());
    imRemarkModel.setCardReferrerUserId(remarkOld.getCardReferrerUserId());
    imRemarkModel.setCardReferrerNickName(remarkOld.getCardReferrerNickName());
    imRemarkModel.setCardReferrerAvatar(remarkOld.getCardReferrerAvatar());
    imRemarkModel.setInvalidCard(true);
    ChatMsgTable chatMsgTable = new ChatMsgTable();
    chatMsgTable.setChatId(chatMsg.getChatId());
    chatMsgTable.setTime(updataTimer);
    chatMsgTable.setType(msgStatus);
    chatMsgTable.setUniqueKey(uniqueKey);
    chatMsgTable.setChatType(chatMsg.getChatType());
    chatMsgTable.setTo(chatMsg.getTo());
    chatMsgTable.setFrom(chatMsg.getFrom());
    chatMsgTable.setIsFire(chatMsg.getIsFire());
    chatMsgTable.setSystemRemark(chatMsg.getSystemRemark());
    chatMsgTable.setMsgType(chatMsg.getMsgType());
    chatMsgTable.setRemark(imRemarkModel);
    chatMsgTable.setMessage("你推荐了 空名片");
    return chatMsgTable;
  }

  public ChatMsgTable getMyReceiverLastChatMsg() {
    // Rows with serverTime 0 are skipped; the first row of a one-row page ordered by serverTime is
    // returned, or null.
    List<ChatMsgTable> lastChatMsgs = DatabaseManager.getInstance().queryOrderedPage(ChatMsgTable.class, "serverTime<>0", "serverTime", 0, 1);
    if (lastChatMsgs != null && !lastChatMsgs.isEmpty()) {
      return lastChatMsgs.get(0);
    } else
      return null;
  }

  public ChatMsgTable getUserReceiverLastChatMsg(long deputyId) {
    // Same as above, restricted to one deputyId.
    List<ChatMsgTable> lastChatMsgs = DatabaseManager.getInstance().queryOrderedPage(ChatMsgTable.class, "serverTime<>0 and deputyId=? ", "serverTime", 0, 1, deputyId);
    if (lastChatMsgs != null && !lastChatMsgs.isEmpty()) {
      return lastChatMsgs.get(0);
    } else
      return null;
  }

  public ChatMsgTable getNextUnreadVoice(long currentId, long chatId, long deputyId) {
    // Finds unread voice-like rows (isRead 0, msgType 3, type 1) after currentId, excluding
    // msgStatus 4, and returns the first one, or null.
    List<ChatMsgTable> nextVoiceChatMsgs = DatabaseManager.getInstance().queryList(ChatMsgTable.class, "id>? and chatId=? and isRead=? and msgType=? and type=? and deputyId=? and msgStatus<>? ", currentId, chatId, 0, 3, 1, deputyId, 4);
    if (nextVoiceChatMsgs != null && !nextVoiceChatMsgs.isEmpty()) {
      return nextVoiceChatMsgs.get(0);
    } else
      return null;
  }

  /**
   * Private constructor: instances come only from getInstance.
   */
  private ChatMsgDao() {
  }

  public static ChatMsgDao getInstance() {
    return ChatMsgDaoHolder.instance;
  }

  /**
   * Holder idiom: the instance is created when getInstance first touches this class, and JVM class
   * initialization makes that creation happen once.
   */
  private static class ChatMsgDaoHolder {
    private static final ChatMsgDao instance = new ChatMsgDao();
  }
}
