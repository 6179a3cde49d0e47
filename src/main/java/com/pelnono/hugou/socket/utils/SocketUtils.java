/*
 * Builds ready-to-send frame byte arrays for login, receipts, typing state, location sharing,
 * system sync, chat messages and heartbeats, writing the frame layout by hand instead of going
 * through Packet. Each builder puts its fields into nested string-keyed maps and serializes them
 * with the shared MessagePack instance. setMessagePack or setImSendsAll then wraps the result as
 * head byte, 4-byte big-endian length, command byte, body and footer. Chat messages also read the
 * logged-in user's preferences and the local group table, and getRemark picks the remark fields by
 * message type.
 */
package com.pelnono.hugou.socket.utils;

import android.text.TextUtils;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.ImState;
import com.pelnono.hugou.model.ImUser;
import com.pelnono.hugou.model.MapShare;
import com.pelnono.hugou.model.SystemMsgModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.socket.protocol.Packet;
import com.pelnono.hugou.utils.PreferenceUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.msgpack.MessagePack;
import org.msgpack.annotation.Message;

@Message
public class SocketUtils {

  /**
   * One MessagePack instance serves every builder here.
   */
  static MessagePack messagePack = new MessagePack();
  private static final String FILE_ID_NAME = "fileId";
  private static final String FILE_URL_NAME = "fileUrl";

  /** socket登陆 */
  public static byte[] socketLogin() {
    // An empty array is returned when reading the user info or building the frame throws.
    byte[] bytes = new byte[0];
    try {
      Map<String,Object> user = new HashMap<>();
      user.put("userName", PreferenceUtils.getUserInfo().getNickName());
      user.put("pushToken", PreferenceUtils.getUserInfo().getToken());
      user.put("deviceId", PreferenceUtils.getUserInfo().getId());
      bytes = setMessagePack(user);

    } catch (Exception e) {
      Logger.error(e.getMessage());
    }
    return bytes;
  }

  /**
   * 按协议格式封装认证报文
   */
  public static byte[] setMessagePack(Map<String,Object> user) {

    // 用户序列化成byte[]数组
    byte[] bytes = new byte[0];

    // If serialization fails, bytes stays empty and an 8-byte frame with length 0 is still
    // returned.
    try {
      bytes = messagePack.write(user);
    } catch (IOException e) {
      Logger.error(e.getMessage());
    }

    // 在把刚刚得到的byte[]数组，按照自己指定的格式进行填充。
    byte[] body = ByteBuffer.allocate(4).putInt(bytes.length).array();
    // Frame size is the body plus 1 head, 4 length, 1 command and 2 footer bytes. A 20-byte body
    // gives 28 bytes, with the body at indexes 6 to 25 and the footer at 26 and 27.
    byte[] request = new byte[bytes.length + 1 + 4 + 1 + 2];
    // 58 equals HEAD_DATA, and 13, 10 are the two bytes of FOOTER_DATA. The length bytes come from
    // ByteBuffer in its default big-endian order, which matches ByteBuf.readInt on the decoding
    // side.
    request[0] = 58;
    request[1] = body[0];
    request[2] = body[1];
    request[3] = body[2];
    request[4] = body[3];
    // Command 1 is AUTHORIZE, so this frame is always an authentication packet.
    request[5] = 1;
    for (int i = 0; i < bytes.length; i++) {
      request[i + 6] = bytes[i];
    }
    request[request.length - 2] = 13;
    request[request.length - 1] = 10;

    return request;
  }

  /** 回执 */
  public static byte[] confirmation(String uniqueKey, long recieverId) {

    // The sender is identified only by the stored user key, and the receipt goes out with command
    // 0, ACK. Any exception gives an empty array.
    long key = PreferenceUtils.getUserKey();
    try {
      ImUser from = new ImUser();
      from.setKey(key);
      Map<String,Object> user = new HashMap<>();
      user.put("key", key);

      Map<String,Object> msgpack = new HashMap<>();
      msgpack.put("from", user);
      msgpack.put("uniqueKey", uniqueKey);
      msgpack.put("time", System.currentTimeMillis());
      msgpack.put("recieverId", recieverId);
      msgpack.put("clientType", 1);
      return setImSendsAll(msgpack, (byte) 0);
    } catch (Exception e) {
      Logger.error(e.getMessage());
      return new byte[0];
    }
  }

  /** 发送状态 */
  public static byte[] sendStateMsg(ImState imState) {

    // The from, to and content maps are built with no try block, so an exception from the model
    // getters reaches the caller. The frame is sent with command 9, STATE.
    Map<String,Object> from = new HashMap<>();
    from.put("key", imState.getFrom().getKey());
    from.put("name", imState.getFrom().getName());
    from.put("avatar", imState.getFrom().getAvatar());

    Map<String,Object> to = new HashMap<>();
    to.put("key", imState.getTo().getKey());
    to.put("name", imState.getTo().getName());
    to.put("avatar", imState.getTo().getAvatar());

    Map<String,Object> content = new HashMap<>();
    content.put("inputStatus", imState.getContent().getInputType());

    Map<String,Object> msgpack = new HashMap<>();
    msgpack.put("from", from);
    msgpack.put("to", to);
    msgpack.put("content", content);
    msgpack.put("chatType", imState.getChatType());
    msgpack.put("statusType", imState.getStatusType());

    return setImSendsAll(msgpack, (byte) 9);
  }

  /** 位置共享 */
  public static byte[] sendMapShareMsg(MapShare mapShare) {

    // Same shape as sendStateMsg, with location fields in content, sent with command 10, MAPSHARE.
    // Exceptions propagate here as well.
    Map<String,Object> from = new HashMap<>();
    from.put("key", mapShare.getFrom().getKey());
    from.put("name", mapShare.getFrom().getName());
    from.put("avatar", mapShare.getFrom().getAvatar());

    Map<String,Object> to = new HashMap<>();
    to.put("key", mapShare.getTo().getKey());
    to.put("name", mapShare.getTo().getName());
    to.put("avatar", mapShare.getTo().getAvatar());

    Map<String,Object> content = new HashMap<>();
    content.put("longitude", mapShare.getContent().getLongitude());
    content.put("latitude", mapShare.getContent().getLatitude());
    content.put("locationName", mapShare.getContent().getLocationName());
    content.put("address", mapShare.getContent().getAddress());
    content.put("number", mapShare.getContent().getNumber());

    Map<String,Object> msgpack = new HashMap<>();
    msgpack.put("from", from);
    msgpack.put("to", to);
    msgpack.put("content", content);
    msgpack.put("chatType", mapShare.getChatType());
    msgpack.put("subCmd", mapShare.getSubCmd());
    msgpack.put("uniqueKey",  mapShare.getUniqueKey());

    return setImSendsAll(msgpack, (byte) 10);
  }

  /** 系统消息 */
  public static byte[] systemMsg(SystemMsgModel systemMsgModel) {

    // The model's from, to and content values go in as they are rather than as maps built here, so
    // MessagePack must be able to write their types. Command 12 is SYNCMYSELF.
    Map<String,Object> msgpack = new HashMap<>();
    msgpack.put("from", systemMsgModel.getImFrom());
    msgpack.put("to", systemMsgModel.getImTo());
    msgpack.put("content", systemMsgModel.getContent());
    msgpack.put("toType", systemMsgModel.getToType());
    msgpack.put("cmdType", systemMsgModel.getCmdType());
    msgpack.put("chatType", systemMsgModel.getChatType());
    msgpack.put("uniqueKey", systemMsgModel.getUniqueKey());

    return setImSendsAll(msgpack, (byte) 12);
  }

  /** 发送单聊/群聊消息 */
  public static byte[] sendPeerMsgNew(ChatMsgTable peerMsgModel) {

    byte[] map = new byte[0];

    long id = peerMsgModel.getChatId();
    int msgType = peerMsgModel.getMsgType();
    String toUserName = peerMsgModel.getName();
    String message = peerMsgModel.getMessage();
    String time = String.valueOf(peerMsgModel.getTime());
    String uniqueKey = peerMsgModel.getUniqueKey();
    ImRemarkModel remark = peerMsgModel.getRemark();
    String toAvatar = peerMsgModel.getAvatar();
    boolean isFire = peerMsgModel.getIsFire();

    int chatType = peerMsgModel.getChatType();

    // 5：群聊，2：单聊
    boolean isGroup = chatType == 5;
    // role serves as both the chatType field and the command byte: 2 (PEER) by default and 5
    // (GROUPCHAT) for group chats. The separate role key in the map is always 0.
    int role = 2;
    boolean isAtPrivate = peerMsgModel.isAtPrivate();

    try {
      GetUserInfo info = PreferenceUtils.getUserInfo();
      String userName = info.getNickName();
      if (isGroup) {
        role = 5;

        // In a group, the sender name becomes the group's note name when that row exists and the
        // name is non-empty.
        GroupTable groupInfo =
            DbManager.getInstance().getQueryById(GroupTable.class, id);

        if (groupInfo != null && !TextUtils.isEmpty(groupInfo.getNoteName())) {
          userName = groupInfo.getNoteName();
        }
      }

      // The remark is created when missing; otherwise it is changed in place on the caller's
      // model, stamped with the current send time and offline 0.
      if (remark == null) {
        remark = new ImRemarkModel();
      }
      remark.setSendTime(System.currentTimeMillis());
      remark.setOffline(0);

      Map<String,Object> to = new HashMap<>();
      // The recipient key is sent as a string, while the sender key keeps its numeric type.
      to.put("key", id + "");
      to.put("name", toUserName);
      to.put("avatar", toAvatar);

      Map<String,Object> from = new HashMap<>();
      // A preset sender with a non-zero key is kept; otherwise the logged-in user's id and avatar
      // are used. Both cases use the name chosen above.
      if (peerMsgModel.getFrom() != null && peerMsgModel.getFrom().getKey() != 0) {
        from.put("key", peerMsgModel.getFrom().getKey());
        from.put("name", userName);
        from.put("avatar", peerMsgModel.getFrom().getAvatar());
      } else {
        from.put("key", info.getId());
        from.put("name", userName);
        from.put("avatar", info.getAvatar());
      }

      Map<String,Object> msgpack = new HashMap<>();
      msgpack.put("from", from);
      msgpack.put("to", to);
      msgpack.put("uniqueKey", uniqueKey);
      msgpack.put("msgType", msgType);
      msgpack.put("message", message);
      // time goes out as the decimal string of the model's timestamp.
      msgpack.put("time", time);
      msgpack.put("chatType", role);
      msgpack.put("isFire", isFire);
      msgpack.put("remark", getRemark(msgType, remark));
      msgpack.put("isAtPrivate", isAtPrivate);
      msgpack.put("role", 0);

      return setImSendsAll(msgpack, (byte) role);
    } catch (Exception e) {
      // Any failure returns the empty array created at the start.
      Logger.error(e.getMessage());
    }
    return map;
  }

  /**
   * Serializes the map and frames it with the given command byte, using the same layout as
   * setMessagePack. Unlike that method, a serialization failure returns an empty array instead of
   * an empty-body frame.
   */
  public static byte[] setImSendsAll(Map<String,Object> user, byte cmd) {

    // 用户序列化成byte[]数组
    byte[] bytes = new byte[0];

    try {
      bytes = messagePack.write(user);

      // 在把刚刚得到的byte[]数组，按照自己指定的格式进行填充。
      byte[] body = ByteBuffer.allocate(4).putInt(bytes.length).array();
      byte[] request = new byte[bytes.length + 1 + 4 + 1 + 2];
      request[0] = 58;
      request[1] = body[0];
      request[2] = body[1];
      request[3] = body[2];
      request[4] = body[3];
      // cmd is written as given, so the caller's byte is what the receiver passes to
      // Command.toCmd.
      request[5] = cmd;
      for (int i = 0; i < bytes.length; i++) {
        request[i + 6] = bytes[i];
      }
      request[request.length - 2] = 13;
      request[request.length - 1] = 10;

      return request;
    } catch (IOException e) {
      Logger.error(e.getMessage());
      return new byte[0];
    }
  }

  /** 心跳 */
  public static byte[] sendHeartBeating(int type) {
    try {
      // Eight bytes: head, a zero length, the caller's type truncated to a byte, and FOOTER_DATA
      // split into its high byte 0x0D and low byte 0x0A.
      return new byte[]{Packet.HEAD_DATA, 0, 0, 0,
          0, (byte) type, Packet.FOOTER_DATA >> 8, Packet.FOOTER_DATA & 0xFF};
    } catch (Exception e) {
      Logger.error(e.getMessage());
    }

    return new byte[0];
  }

  /** 按消息类型填充 remark 字段 */
  public static Object getRemark(int msgType, ImRemarkModel remarkModel) {
    // Every remark carries sendTime, offline and isAtAll false, and each branch returns right
    // after adding its own fields. Types 9 and 6 replace isAtAll with the model's value, and any
    // type not listed returns just those three fields. remarkModel must not be null.
    Map<String,Object> remark = new HashMap<>();
    remark.put("sendTime", remarkModel.getSendTime());
    remark.put("offline", remarkModel.getOffline());

    remark.put("isAtAll", false);

    if (msgType == 4) {

      remark.put(FILE_URL_NAME, remarkModel.getFileUrl());
      remark.put("fileOldUrl", remarkModel.getFileOldUrl());
      remark.put("fileName", remarkModel.getFileName());
      remark.put("fileSize", remarkModel.getFileSize());
      remark.put("isSelectOriginalPhoto", remarkModel.getIsSelectOriginalPhoto());
      return remark;
    } else if (msgType == 5) {

      remark.put("cardUserId", remarkModel.getCardUserId());
      remark.put("cardNickName", remarkModel.getCardNickName());
      remark.put("cardAvatar", remarkModel.getCardAvatar());
      remark.put("isInvalidCard", remarkModel.isInvalidCard());

      return remark;
    } else if (msgType == 9) {

      remark.put("realMessage", remarkModel.getRealMessage());
      remark.put("isAtAll", remarkModel.isAtAll());
      // atUserIds is added only when non-empty.
      if (!TextUtils.isEmpty(remarkModel.getAtUserIds())) {
        remark.put("atUserIds", remarkModel.getAtUserIds());
      }
      return remark;
    } else if (msgType == 6) {

      remark.put("isAtAll", remarkModel.isAtAll());
      remark.put("dynamicNo", remarkModel.getDynamicNo());
      remark.put("cardReferrerUserId", remarkModel.getCardReferrerUserId());
      remark.put("cardReferrerNickName", remarkModel.getCardReferrerNickName());
      remark.put("cardReferrerAvatar", remarkModel.getCardReferrerAvatar());
      if (!TextUtils.isEmpty(remarkModel.getAtUserIds())) {
        remark.put("atUserIds", remarkModel.getAtUserIds());
      }
      return remark;
    } else if (msgType == 11) {

      remark.put(FILE_URL_NAME, remarkModel.getFileUrl());
      remark.put("fileSize", remarkModel.getFileSize());
      remark.put("fileName", remarkModel.getFileName());
      remark.put(FILE_ID_NAME, remarkModel.getFileId());
      remark.put("fileType", remarkModel.getFileType());
      remark.put("fileTypeName", remarkModel.getFileTypeName());
      remark.put("fileMime", remarkModel.getFileTypeName());

      return remark;
    } else if (msgType == 1) {

      remark.put("longitude", remarkModel.getLongitude());
      remark.put("latitude", remarkModel.getLatitude());
      remark.put("locationName", remarkModel.getLocationName());
      remark.put("address", remarkModel.getAddress());
      return remark;
    } else if (msgType == 3) {

      remark.put(FILE_URL_NAME, remarkModel.getFileUrl());
      remark.put("duration", remarkModel.getDuration());
      remark.put(FILE_ID_NAME, remarkModel.getFileId());
      return remark;
    } else if (msgType == 2) {

      remark.put(FILE_URL_NAME, remarkModel.getFileUrl());
      remark.put(FILE_ID_NAME, remarkModel.getFileId());
      remark.put("duration", remarkModel.getDuration());
      return remark;
    } else if (msgType == 21) {
      remark.put("cardAvatar", remarkModel.getCardAvatar());
      remark.put("cardNickName", remarkModel.getCardNickName());
      remark.put("cardUserId", remarkModel.getCardUserId());
      remark.put("inviteCode", remarkModel.getInviteCode());
      return remark;
    }

    return remark;
  }
}
