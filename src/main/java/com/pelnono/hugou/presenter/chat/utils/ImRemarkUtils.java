/*
 * Returns a message's remark model, substituting a new empty ImRemarkModel when the message has
 * none; the substitute is not stored back on the message. Access goes through a lazily created
 * synchronized singleton.
 */
package com.pelnono.hugou.presenter.chat.utils;

import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;

public class ImRemarkUtils {

    private static ImRemarkUtils instance;

    public static synchronized ImRemarkUtils getInstance() {
        if (instance == null) instance = new ImRemarkUtils();
        return instance;
    }

    public ImRemarkModel getImRemark(ChatMsgTable chatMsgTable) {
        ImRemarkModel imRemark = chatMsgTable.getRemark();
        if (imRemark == null) {
            imRemark = new ImRemarkModel();
        }
        return imRemark;
    }
}
