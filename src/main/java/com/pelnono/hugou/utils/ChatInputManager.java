package com.pelnono.hugou.utils;

import android.app.Activity;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.google.gson.reflect.TypeToken;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.callback.LocationCallback;
import com.pelnono.hugou.db.dao.MapShareDao;
import com.pelnono.hugou.db.table.MapShareTable;
import com.pelnono.hugou.model.ImUser;
import com.pelnono.hugou.model.MapShare;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.socket.netty.NettyTcpClient;
import com.pelnono.hugou.socket.utils.SocketUtils;
import com.pelnono.im.model.ImMapShareContent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/** The chat screen's input, as the screens around the chat drive it, and the location its map share sends. */
public class ChatInputManager {
    private static final ChatInputManager INSTANCE = new ChatInputManager();
    private AMapLocationClient locationClient;

    public static ChatInputManager getInstance() {
        return INSTANCE;
    }

    /** Asks the open chat screen to close its keyboard (it listens for ChatHideKeyboard, as the message rows post it). */
    public void hideKeyboard() {
        EventBus.getDefault().post(new EventBusManager.ChatHideKeyboard());
    }

    /** Locates the device once; a fix without error goes to the callback. */
    public void startLocation(Activity activity, LocationCallback callback) {
        stopShareLocation();
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        locationClient = new AMapLocationClient(activity);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(location -> {
            if (location.getErrorCode() == 0) callback.callBack(location);
        });
        locationClient.startLocation();
    }

    /**
     * Locates the device once for a map share; with send, the fix also goes to the chat over the IM
     * socket as a share command (subCmd: 2 the user's new position) from fromUser to toUser.
     */
    public void startLocation(Activity activity, boolean send, int chatType, ImUser fromUser, ImUser toUser, int subCmd, LocationCallback callback) {
        startLocation(activity, location -> {
            if (send && fromUser != null && toUser != null) {
                sendShare(subCmd, chatType, fromUser, toUser,
                        new ImMapShareContent(location.getLongitude(), location.getLatitude(), location.getPoiName(), location.getAddress(), 0));
            }
            callback.callBack(location);
        });
    }

    /**
     * Starts sharing the device's position in the chat: once it is located, the share command
     * (subCmd, 1 to start) goes to the chat over the IM socket with the position, and the chat's kept
     * share becomes the user's own; the callback is then told the fix.
     */
    public void startShare(Activity activity, boolean single, int chatType, ImUser fromUser, ImUser toUser, int subCmd,
                           LocationCallback callback) {
        startLocation(activity, true, chatType, fromUser, toUser, subCmd, location -> {
            MapShareTable table = MapShareDao.getInstance().getMapShare(toUser.getKey(), chatType);
            if (table == null) {
                table = new MapShareTable();
                table.setChatId(toUser.getKey());
                table.setChatType(chatType);
            }
            table.setMySharing(true);
            MapShareDao.getInstance().saveOrUpdate(table);
            callback.callBack(location);
        });
    }

    /** Stops locating the device for the share. */
    public void stopShareLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * Sends the share command (3 leave, 4 dissolve) to the chat over the IM socket, at 0,0; the chat's
     * kept share is then no longer the user's own.
     */
    public void sendMapShareMessage(int subCmd, long chatId, int chatType, ImUser fromUser, ImUser toUser) {
        sendShare(subCmd, chatType, fromUser, toUser, new ImMapShareContent(0, 0, "", "", 0));
        MapShareTable table = MapShareDao.getInstance().getMapShare(chatId, chatType);
        if (table != null) {
            table.setMySharing(false);
            MapShareDao.getInstance().saveOrUpdate(table);
        }
    }

    /**
     * A share command that came in from the chat (1 join, 2 position, 3 leave, 4 dissolve) is kept on
     * the chat's sharing: the sender's entry is added or moved, taken out, or the sharing ends.
     * The chat is the group (to) of a group share, the sender of a single one; the user's own
     * commands mark whether the user shares there.
     */
    public void handleMapShare(GetUserInfo userInfo, MapShare share, boolean chatting, boolean online) {
        long chatId = share.getChatType() == 5 ? share.getTo().getKey() : share.getFrom().getKey();
        if (share.getSubCmd() == 4) {
            MapShareDao.getInstance().deleteMapShare(chatId, share.getChatType());
            return;
        }
        MapShareTable table = MapShareDao.getInstance().getMapShare(chatId, share.getChatType());
        if (table == null) {
            table = new MapShareTable();
            table.setChatId(chatId);
            table.setChatType(share.getChatType());
        }
        ArrayList<MapShare> shares = table.getShareArrayList(new TypeToken<ArrayList<MapShare>>() {
        });
        if (shares == null) {
            shares = new ArrayList<>();
        }
        for (int i = shares.size() - 1; i >= 0; i--) {
            if (shares.get(i).getFrom() != null && shares.get(i).getFrom().getKey() == share.getFrom().getKey()) {
                shares.remove(i);
            }
        }
        if (share.getSubCmd() != 3) {
            shares.add(share);
        }
        if (share.getFrom().getKey() == userInfo.getId()) {
            table.setMySharing(share.getSubCmd() != 3);
        }
        table.setShareArrayList(shares);
        MapShareDao.getInstance().saveOrUpdate(table);
    }

    /** Sends a share command (subCmd) with this content from fromUser to the chat of toUser over the IM socket. */
    private static void sendShare(int subCmd, int chatType, ImUser fromUser, ImUser toUser, ImMapShareContent content) {
        MapShare share = new MapShare();
        share.setFrom(fromUser);
        share.setTo(toUser);
        share.setSubCmd(subCmd);
        share.setChatType(chatType);
        share.setContent(content);
        share.setUniqueKey(toUser.getKey() + String.valueOf(TimeManager.getInstance().currentTime()));
        NettyTcpClient.sendMsgToServer(SocketUtils.sendMapShareMsg(share));
    }
}
