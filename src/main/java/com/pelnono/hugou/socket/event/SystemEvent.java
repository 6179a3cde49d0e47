/*
 * Routes a system message to a handler using the ContentType field of the JSON in the message
 * body. The receiver id is first set to -1 for the main account, but routing uses the value read
 * before that change. Deputy messages skip a fixed set of content types and dispatch the rest.
 * Main-account messages send 102 and 103 to SystemActionUtils and dispatch all others.
 */
package com.pelnono.hugou.socket.event;

import com.blankj.utilcode.util.StringUtils;
import com.yh.im.system.event.EventDispatcher;
import com.pelnono.hugou.model.ImSends;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.SystemEventModel;
import com.pelnono.hugou.utils.SystemActionUtils;

import org.json.JSONObject;

public class SystemEvent {

    public static void getSystem(SystemEventModel systemEventModel) throws Exception {

        long myUserId = systemEventModel.getMyUserId();
        ImSends imSends = systemEventModel.getImSends();
        boolean isChating = systemEventModel.isChating();
        long chatingId = systemEventModel.getChatingId();
        int chatType = systemEventModel.getChatType();

        //接收方id小于1或等于当前登录用户id时，视为发给主账号
        long rDeputyId = imSends.getRecieverId();
        // rDeputyId was read before this change, so the routing check below still sees the
        // original receiver id.
        if (rDeputyId < 1 || rDeputyId == myUserId) {
            imSends.setRecieverId(-1);
        }

        //获取聊天消息类型
        int contentType;
        JSONObject jsonObject = null;

        if (!StringUtils.isEmpty(imSends.getMessage())) {
            // A body that is not valid JSON makes JSONObject throw JSONException, which propagates
            // to the caller.
            jsonObject = new JSONObject(imSends.getMessage());
        }

        //处理数据
        if (jsonObject == null) {
            return;
        }

        // optInt returns 0 when ContentType is missing or not numeric, and 0 then reaches
        // EventDispatcher through the default branch.
        contentType = jsonObject.optInt("ContentType");
        SystemEventHandleModel systemEventHandleModel = new SystemEventHandleModel();
        systemEventHandleModel.setChatType(chatType);
        systemEventHandleModel.setMessage(imSends.getMessage());
        systemEventHandleModel.setChating(isChating);
        systemEventHandleModel.setChatingId(chatingId);
        systemEventHandleModel.setImSends(imSends);
        systemEventHandleModel.setOffline(systemEventModel.isOffline());


        if (rDeputyId >= 1 && rDeputyId != myUserId) {
            switch (contentType) {

                case 102:
                case 103:
                case 304:
                case 341:
                case 342:
                case 343:
                case 344:
                case 401:
                case 510:
                case 511:
                case 513: { //不用处理，默认显示在副账号界面
                    break;
                }

                default:
                    EventDispatcher.dispatch(contentType, systemEventHandleModel);
                    break;

            }

        } else {

            switch (contentType) {
                case 102:
                case 103: {
                    SystemActionUtils.getInstance().handleAction(contentType);
                    break;
                }

                default:
                    EventDispatcher.dispatch(contentType, systemEventHandleModel);
                    break;
            }
        }
    }
}
