/*
 * Handles a group-creation event by taking the parsed ImGroupCreate payload and the socket message
 * from the model and passing them to getShowMsg with isCreate set to true. As a result, the tip
 * uses the create wording and the creator gets role 2.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.group;

import android.app.Activity;

import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.ImSends;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.UserInfo;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.socket.handle.action.systemevent.group.entity.ImGroupCreate;

import java.util.ArrayList;

public class CreateGroupHandler extends BaseGroupHandler<ImGroupCreate> {
    private Activity activity;

    public CreateGroupHandler(GetUserInfo getUserInfo) {
        super(getUserInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel model) {
        // The base handling runs first, before the payload in data is read.
        super.handle(model);

        boolean isChating = model.isChating();
        long chatingId = model.getChatingId();
        ImSends imSends = model.getImSends();
        int type = model.getChatType();
        long serverTime = model.getImSends().getServerTime();
        // The same server time is passed both for building the unique key and as the message's
        // server time.
        long newSertime = serverTime;
        activity = activity;
        // A fresh list for each event; setData fills it with the names used in the system remark.
        ArrayList<UserInfo> userInfoList = new ArrayList<>();

        getShowMsg(data.getContent(), data.getOperationId(), data.getContent().getUserList(), userInfoList, data.getContentId(), newSertime, data.getContent().getName(),data.getContent().getAvatar(),
                data.getContent().getType(), isChating, chatingId, type, imSends, data.getContentType(), serverTime, model.isOffline(),true);
        return true;
    }

}
