package com.pelnono.hugou.widget.dialog;

import android.content.Context;

import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.ActionCallback;
import com.pelnono.hugou.model.entity.BottomActionItemModel;
import com.pelnono.hugou.utils.RemarkManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more" menu of a user card. Its rows tell the callback: 1 recommend the card to a friend,
 * 2 star or unstar, 4 complain, 5 blacklist or take off the blacklist, 6 change the role,
 * 7 delete the friend. One's own card offers only the recommendation; starring, the role and
 * deleting are offered for friends.
 */
public class UserCardPopupDialog extends BottomActionDialog {

    public UserCardPopupDialog(Context context, boolean isBlock, boolean isFriend, long userId, boolean isMySelf,
                               ActionCallback callback) {
        super(context, null, items(context, isBlock, isFriend, userId, isMySelf), callback);
    }

    private static List<BottomActionItemModel> items(Context context, boolean isBlock, boolean isFriend, long userId, boolean isMySelf) {
        List<BottomActionItemModel> items = new ArrayList<>();
        items.add(new BottomActionItemModel(context.getString(R.string.share_card), 1, 0));
        if (isMySelf) {
            return items;
        }
        if (isFriend) {
            items.add(new BottomActionItemModel(context.getString(
                    RemarkManager.getInstance().isStarred(userId) ? R.string.cancel_star : R.string.star), 2, 0));
            items.add(new BottomActionItemModel(context.getString(R.string.role_change), 6, 0));
        }
        items.add(new BottomActionItemModel(context.getString(R.string.complaint), 4, 0));
        items.add(new BottomActionItemModel(context.getString(isBlock ? R.string.remove_from_blacklist : R.string.dialog_blacklist), 5, 0));
        if (isFriend) {
            items.add(new BottomActionItemModel(context.getString(R.string.delete_friend), 7, 1));
        }
        return items;
    }
}
