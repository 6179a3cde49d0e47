package com.pelnono.hugou.widget.dialog;

import android.app.Activity;

import com.pelnono.hugou.callback.CallbackListener;
import com.pelnono.hugou.model.entity.BottomActionItemModel;
import com.pelnono.hugou.model.entity.MenuEntity;
import com.pelnono.hugou.presenter.chat.utils.ChatMenuUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat title bar's "more" choices from the bottom of the screen: the chat's more menu (vote,
 * mutual mail, recommendation); the listener is told the operate type of the entry chosen.
 */
public class ChatMorePopup extends BottomActionDialog {

    public ChatMorePopup(Activity activity, CallbackListener listener) {
        super(activity, null, items(activity), listener::callBack);
    }

    private static List<BottomActionItemModel> items(Activity activity) {
        List<BottomActionItemModel> items = new ArrayList<>();
        for (MenuEntity menu : ChatMenuUtils.getInstance().getChatFuncMenuList(3, 0, false, null)) {
            items.add(new BottomActionItemModel(activity.getString(menu.getTitle()), menu.getMenuOperateType()));
        }
        return items;
    }
}
