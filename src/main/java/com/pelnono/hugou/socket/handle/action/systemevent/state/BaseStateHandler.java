/*
 * Base for state event handlers that adds a display-name lookup on top of the shared system-event
 * handler base.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.state;

import com.pelnono.hugou.model.UserInfo;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseSystemEventHandler;

import java.util.List;

public abstract class BaseStateHandler<T> extends BaseSystemEventHandler {

    public BaseStateHandler(GetUserInfo model) {
        super(model);
    }

    /**
     * Scans the list in order and returns the note name of the first UserInfo whose user id
     * matches, even if that note name is null; an empty list or no match returns nickName.
     */
    protected String getNoteName(long id, String nickName, List<UserInfo> infoList) {
        for (UserInfo info : infoList) {
            if (id == info.getUserId()) {
                return info.getNoteName();
            }
        }
        return nickName;
    }

}
