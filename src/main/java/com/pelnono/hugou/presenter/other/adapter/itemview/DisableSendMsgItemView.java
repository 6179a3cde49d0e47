/*
 * Renders each member row after the header with an avatar and a display name. User details load
 * through UserInfoCache, and everything else runs in that callback. The name is the member's note
 * name when set, otherwise the loaded nickname. A click opens a bottom dialog with two actions:
 * open the member's card, or post a GroupUpdateDisableSendMsg event for an EventBus subscriber to
 * lift the silence. This class never edits the list itself.
 */
package com.pelnono.hugou.presenter.other.adapter.itemview;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.BottomActionItemModel;
import com.pelnono.hugou.utils.UserCardUtils;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.widget.dialog.BottomActionDialog;
import com.pelnono.thirdlib.recyclerview.base.ItemViewDelegate;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe：禁言群成员适配器
 */
public class DisableSendMsgItemView implements ItemViewDelegate<GroupTable.GroupUser> {

    /**
     * Kept from the constructor; binding reads only the item passed to convert.
     */
    private List<GroupTable.GroupUser> datas = new ArrayList<>();


    public DisableSendMsgItemView(List<GroupTable.GroupUser> datas) {
        this.datas = datas;

    }


    @Override
    public void convert(final RecyclerViewHolder holder, final GroupTable.GroupUser groupUser, final int position) {
        final ImageView imgHead = holder.getView(R.id.img_avatar);
        final TextView tvName = holder.getView(R.id.tv_name);

        // The click listener is set inside this callback, so from this bind a row can only be
        // clicked once the user data has loaded.
        UserInfoCache.getInstance().loadUser(groupUser.getUserId(),table -> {
            String nickName;
            // The note name wins when it is non-empty. A note of "Boss" shows "Boss", while a null
            // or empty note falls back to the nickname from the loaded record.
            if(TextUtils.isEmpty(groupUser.getNoteName())) {
                nickName = table.getNickName();
            }else {
                nickName = groupUser.getNoteName();
            }
            tvName.setText(nickName);

            // The avatar URL comes from the loaded user record, not from the group member entry.
            ImageDisplayUtil.displayRoundUserAvatar(holder.getActivity(),table.getAvatar(),imgHead);

            holder.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<BottomActionItemModel> items = new ArrayList<>();
                            // The codes 1 and 2 given here are the values the dialog passes back
                            // and the switch below handles.
                            items.add(new BottomActionItemModel(holder.getActivity().getString(R.string.see_user_card), 1, 0));
                            items.add(new BottomActionItemModel(holder.getActivity().getString(R.string.release_shutup), 2, 0));

                            BottomActionDialog dlg = new BottomActionDialog(holder.getActivity(), nickName, items, action -> {
                                switch (action){
                                    case 1://查看名片
                                        // Passes both the member's group nickname and the resolved
                                        // display name.
                                        UserCardUtils.getInstance().openGroupUserCard(holder.getActivity(),groupUser.getGroupId(),groupUser.getUserId(),groupUser.getNickName(),nickName);
                                        break;
                                    case 2://解除禁言
                                        // The event carries the whole member entry, and the
                                        // subscriber does the actual unsilencing.
                                        final EventBusManager.GroupUpdateDisableSendMsg eventBusGroupUser = new EventBusManager.GroupUpdateDisableSendMsg();
                                        eventBusGroupUser.setGroupUser(groupUser);
                                        EventBus.getDefault().post(eventBusGroupUser);
                                        break;
                                }
                            });
                            // The dialog is shown against the activity's decor view, so it belongs
                            // to the whole window rather than this row.
                            dlg.show(holder.getActivity().getWindow().getDecorView());
                        }
                    },R.id.ll_item);
        });





    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_disable_send_msg;
    }

    @Override
    public boolean isForViewType(GroupTable.GroupUser data, int position) {
        // Together with the header's position == 0, this gives every position exactly one
        // delegate.
        return position > 0;
    }

}
