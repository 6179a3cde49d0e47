package com.pelnono.hugou.utils;

import android.app.Activity;

import com.google.gson.Gson;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.ImApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.base.HgApp;
import com.pelnono.hugou.callback.IdListCallback;
import com.pelnono.hugou.callback.IdListResultCallback;
import com.pelnono.hugou.model.ImOfflineMessage;
import com.pelnono.hugou.model.ImOfflineMessageNew;
import com.pelnono.hugou.model.ImSends;
import com.pelnono.hugou.model.PeerEventModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.SystemEventModel;
import com.pelnono.hugou.model.param.GetMessageParam;
import com.pelnono.hugou.socket.event.OtherEvent;
import com.pelnono.hugou.socket.event.PeerEventOffline;
import com.pelnono.hugou.socket.event.SystemEvent;
import com.yh.app_core.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the messages that came while the app was off line, for the main account and each
 * deputy account that fetches with it (one GetMessageParam each), as the newer version does with
 * its two offline calls: the one-to-one messages (push/getMessageNew) and, as the sync, the group
 * messages (push/getGroupMessageNew). Each entry's msg content is the packet the socket would have
 * brought: a one-to-one message (type 2) is stored as PeerEventOffline stores it, a group or
 * system one (types 3 and 5) goes through SystemEvent marked off line, and any other type
 * (a sync of deletions, a voice read) through OtherEvent. When every account's answer is in,
 * the callback gets the ids of the accounts whose fetch failed, or null when none did.
 */
public class OfflineMessageManager {
    private static final OfflineMessageManager INSTANCE = new OfflineMessageManager();

    private final List<Long> messageFails = new ArrayList<>();
    private final List<Long> syncFails = new ArrayList<>();

    public static OfflineMessageManager getInstance() {
        return INSTANCE;
    }

    public void fetchOfflineMessages(GetUserInfo userInfo, List<GetMessageParam> params, Activity activity, boolean chatting,
                                     long chatId, IdListCallback callback) {
        fetch(false, userInfo, params, chatting, chatId, messageFails, callback::callBack);
    }

    public void fetchOfflineSync(GetUserInfo userInfo, List<GetMessageParam> params, Activity activity, boolean chatting,
                                 long chatId, IdListResultCallback callback) {
        fetch(true, userInfo, params, chatting, chatId, syncFails, callback::callBack);
    }

    /** A round is over: the failed ids kept of it are forgotten. */
    public void reset() {
        messageFails.clear();
        syncFails.clear();
    }

    private interface Done {
        void callBack(List<Long> failIds);
    }

    private void fetch(boolean group, GetUserInfo userInfo, List<GetMessageParam> params, boolean chatting, long chatId,
                       List<Long> fails, Done done) {
        fails.clear();
        final int[] left = {params.size()};
        if (left[0] == 0) {
            done.callBack(null);
            return;
        }
        for (GetMessageParam param : params) {
            CommonCallback<CommonEntity<ImOfflineMessageNew>> answer = new CommonCallback<CommonEntity<ImOfflineMessageNew>>() {
                @Override
                public void onSuccess(CommonEntity<ImOfflineMessageNew> result, String response) {
                    if (result != null && result.isSuccess() && result.getData() != null) {
                        for (ImOfflineMessage entry : result.getData().getMessage()) {
                            store(entry, param, userInfo, chatting, chatId);
                        }
                    } else {
                        fails.add(param.getUserId());
                    }
                    finish();
                }

                @Override
                public void onError(String errMsg) {
                    fails.add(param.getUserId());
                    finish();
                }

                private void finish() {
                    if (--left[0] == 0) {
                        done.callBack(fails.isEmpty() ? null : new ArrayList<>(fails));
                    }
                }
            };
            if (group) {
                ImApi.getInstance().getGroupMessageNew(param, answer);
            } else {
                ImApi.getInstance().getMessageNew(param, answer);
            }
        }
    }

    /** Stores one entry as the socket's handling of its packet would, marked off line. */
    private void store(ImOfflineMessage entry, GetMessageParam param, GetUserInfo userInfo, boolean chatting, long chatId) {
        try {
            if (entry.getMsg() == null) return;
            if (entry.getType() != 2 && entry.getType() != 3 && entry.getType() != 5) {
                OtherEvent.getEvent(entry.getType(), entry);
                return;
            }
            Gson gson = new Gson();
            ImSends imSends = gson.fromJson(gson.toJson(entry.getMsg().getContent()), ImSends.class);
            // A deputy account's messages (user type 1) are kept under that account.
            if (entry.getRecieverId() > 0) {
                imSends.setRecieverId(entry.getRecieverId());
            } else if (param.getUserType() == 1) {
                imSends.setRecieverId(param.getUserId());
            }
            if (entry.getType() == 2) {
                PeerEventModel model = new PeerEventModel();
                model.setImSends(imSends);
                model.setChating(chatting);
                model.setChatingId(chatId);
                model.setChatType(HgApp.getInstance().getChatType());
                model.setMyUserId(userInfo.getId());
                model.setOffLineMsg(true);
                model.setOffline(true);
                model.setServerTime(imSends.getServerTime());
                PeerEventOffline.getInstance().getPeer(model);
            } else {
                SystemEventModel model = new SystemEventModel();
                model.setImSends(imSends);
                model.setChating(chatting);
                model.setChatingId(chatId);
                model.setChatType(HgApp.getInstance().getChatType());
                model.setMyUserId(userInfo.getId());
                model.setOffline(true);
                model.setServerTime(imSends.getServerTime());
                SystemEvent.getSystem(model);
            }
        } catch (Exception e) {
            Logger.log("offline message not stored: " + e.getMessage());
        }
    }
}
