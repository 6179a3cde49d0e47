/*
 * Turns a recommendation system event into a chat message of type 15 and stores it. One
 * ChatMsgTable is built from the event envelope and the recommended card, and the branch depends
 * on who acted. When another user recommended, the message goes from that user to the current
 * user, the card is added to the saved recommendations if it is new, and the message is stored
 * without opening a chat. When the current user recommended, the message goes to the ContentId
 * user and is saved normally. Live events are also posted on the EventBus.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.friend;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.dto.CareerUrdModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.model.entity.ImSoureModel;
import com.pelnono.hugou.presenter.chat.dao.ChatMsgDao;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseSystemEventHandler;
import com.pelnono.hugou.socket.handle.action.systemevent.friend.entity.ImMessageRecommend;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.UserInfoCache;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 主动推荐
 */

public class RecommentedHandler extends BaseSystemEventHandler<ImMessageRecommend> {

    public RecommentedHandler(GetUserInfo getUserInfo) {
        super(getUserInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel handleModel) {
        super.handle(handleModel);
        try {
            // Fields set here are shared by both branches; chat id, sender, receiver and type are
            // filled per branch below.
            ChatMsgTable chatMsgTable = new ChatMsgTable();
            ImRemarkModel remark = new ImRemarkModel();
            chatMsgTable.setRemark(remark);
            chatMsgTable.setMsgType(15);
            chatMsgTable.setMsgStatus(2);
            chatMsgTable.setTime(handleModel.getImSends().getTime());
            chatMsgTable.setMessage(data.getContent().getMessage());
            chatMsgTable.setUniqueKey(handleModel.getImSends().getUniqueKey());
            chatMsgTable.setServerTime(handleModel.getImSends().getServerTime());
            chatMsgTable.setIsFire(false);
            chatMsgTable.setChatType(2);
            // The deputy id is the envelope's receiver id as given, with no check against the
            // current user.
            chatMsgTable.setDeputyId(handleModel.getImSends().getRecieverId());

            if (getUserInfo.getId() != data.getOperationId()) {
                long targetId = data.getOperationId();
                chatMsgTable.setChatId(targetId);
                chatMsgTable.setFrom(new ImSoureModel(targetId, UserInfoCache.getInstance().getAvatar(targetId), UserInfoCache.getInstance().getNickName(targetId)));
                chatMsgTable.setTo(new ImSoureModel(getUserInfo.getId(), getUserInfo.getAvatar(), getUserInfo.getNickName()));
                //自己是被推荐人 type=1
                chatMsgTable.setType(1);

                List<CareerUrdModel> list = getUserInfo.getRecommendeds();
                CareerUrdModel model1 = data.getContent();

                // find stays true only while no saved recommendation matches, so true means the
                // card is new; for example, saved ids 3 and 7 with incoming id 5 leave find true
                // and the card is appended.
                boolean find = true;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId() == model1.getId()) {
                        find = false;
                        break;
                    }
                }
                if (find) {
                    list.add(model1);
                    getUserInfo.setRecommendeds(list);
                    // The user info, now holding the appended card, is written to preferences
                    // under the user_data and userInfo keys.
                    PreferenceUtils.put("user_data", "userInfo", getUserInfo);
                }

                ChatMsgDao.getInstance().saveNoChating(chatMsgTable);
            } else {
                //通知信息自己的
                long targetId = data.getContentId();
                chatMsgTable.setChatId(targetId);
                chatMsgTable.setTo(new ImSoureModel(targetId, UserInfoCache.getInstance().getAvatar(targetId), UserInfoCache.getInstance().getNickName(targetId)));
                chatMsgTable.setFrom(new ImSoureModel(getUserInfo.getId(), getUserInfo.getAvatar(), getUserInfo.getNickName()));
                chatMsgTable.setType(2);
                ChatMsgDao.getInstance().save(chatMsgTable, true);

            }
            // Offline events are only stored; only live ones notify listeners through a ChatEvent.
            if (!handleModel.isOffline()) {
                EventBusManager.ChatEvent event = new EventBusManager.ChatEvent();
                event.setChatMsgTable(chatMsgTable);
                EventBus.getDefault().post(event);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return false;
    }
}
