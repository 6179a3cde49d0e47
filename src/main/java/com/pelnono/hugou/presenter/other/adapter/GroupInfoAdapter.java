/*
 * Binds a two-level settings list for one group chat. Level-0 rows are either the group header or
 * expandable section titles. Level-1 rows are either arrow rows that open screens or switch rows
 * that change a setting. Taps go through subClickFn or switchClickFn, which pick a handler by the
 * item's sub id; the handlers start activities, show confirm dialogs, or call GroupApi,
 * GroupManager or DisturbConfigHelper. The handlers share the group and user set by setInfo and
 * the chat record set by setMsgLogTable, and several of them cast the context to Activity for
 * dialogs, casts and finish.
 */
package com.pelnono.hugou.presenter.other.adapter;

import com.pelnono.base.util.FileIconMapper;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.yh.app_core.log.Logger;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.GroupApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.imbase.model.entity.MultMenuLevel0Item;
import com.pelnono.imbase.model.entity.MultMenuLevel1Item;
import com.pelnono.hugou.model.param.DisturbConfigParam;
import com.pelnono.hugou.model.param.GroupInfoSetValueParam;
import com.pelnono.hugou.presenter.activity.GroupAdminActivity;
import com.pelnono.hugou.presenter.activity.GroupMemberActivity;
import com.pelnono.hugou.presenter.activity.GroupModifyNick;
import com.pelnono.hugou.presenter.activity.GroupQrCodeActivity;
import com.pelnono.hugou.presenter.activity.GroupUserApplysActivity;
import com.pelnono.hugou.presenter.activity.SearchChatLogActivity;
import com.pelnono.hugou.presenter.activity.UserCardInfoActivity;
import com.pelnono.hugou.presenter.chat.dao.ChatMsgDao;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import com.pelnono.hugou.utils.ChatNameResolver;
import com.pelnono.hugou.utils.DisturbConfigHelper;
import com.pelnono.hugou.utils.GroupManager;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.widget.IconFontTextView;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;
import com.pelnono.thirdlib.kaluadapter.BaseMultiAdapter;
import com.pelnono.thirdlib.kaluadapter.holder.SectionViewHolder;
import com.pelnono.thirdlib.kaluadapter.model.MultModel;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public abstract class GroupInfoAdapter extends BaseMultiAdapter<MultModel> {

    /**
     * Holder last bound to the header row (level-0 id 0); upGorupInfo redraws it and does nothing
     * while it is still null.
     */
    private SectionViewHolder groupInfoHolder;

    private Context context;
    private long groupId;
    /**
     * Set by setInfo and read by most click handlers with no null check, so setInfo has to be
     * called before rows become clickable.
     */
    private GroupTable groupTable;
    private GetUserInfo getUserInfo;
    /**
     * Chat record for the group; doneIsDe does nothing while it is null, and doneIsTop builds one
     * and keeps it here when it is null.
     */
    private MsgLogTable msgLogTable;

    public GroupInfoAdapter(Context context, long groupId) {
        this.context = context;
        this.groupId = groupId;
    }

    /**
     * View type 0 is a level-0 row and 1 a level-1 row; onNext relies on these two numbers to pick
     * the cast.
     */
    @Override
    protected void onMult() {
        addMult(0, R.layout.item_mult_menu_lv0);
        addMult(1, R.layout.item_mult_menu_lv1);
    }

    @Override
    protected void onNext(SectionViewHolder holder, MultModel item, int position) {
        // The view type decides the cast, so an item under type 0 must be a MultMenuLevel0Item and
        // one under type 1 a MultMenuLevel1Item.
        switch (holder.getItemViewType()) {
            case 0:
                setMainView(holder, (MultMenuLevel0Item) item, position);
                break;

            case 1:
                setSubView(holder, (MultMenuLevel1Item) item);
                break;
            default:
                break;

        }
    }

    /**
     * Lays out a level-1 row by its layout type. Type 1 shows the value and arrow and sends row
     * taps to subClickFn. Type 2 shows a switch and sends taps on rl_jurisdiction to
     * switchClickFn. Other layout types leave the recycled holder's visibility as it was.
     */
    private void setSubView(SectionViewHolder holder, MultMenuLevel1Item item) {

        holder.setText(R.id.sub_title, item.getSubTitle());
        holder.setText(R.id.sub_value, item.getSubValue());

        RelativeLayout mRlJurisdiction = holder.getView(R.id.rl_jurisdiction);
        Switch mSwJurisdiction = holder.getView(R.id.sw_jurisdiction);
        TextView subValue = holder.getView(R.id.sub_value);
        TextView tvDesc = holder.getView(R.id.tv_mult_menu_desc);
        IconFontTextView mIconfontRight = holder.getView(R.id.iconfont_right);

        // 处理描述文字
        if (!TextUtils.isEmpty(item.getSubDesc())) {

            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(item.getSubDesc());
        } else {
            // Hidden explicitly so a recycled holder does not keep an earlier row's description.
            tvDesc.setVisibility(View.GONE);
        }

        // 处理正常的item
        if (item.getSubLayoutType() == 1) {
            subValue.setVisibility(View.VISIBLE);
            mRlJurisdiction.setVisibility(View.GONE);
            mIconfontRight.setVisibility(View.VISIBLE);

            holder.itemView.setOnClickListener(v -> subClickFn(item));
        } else if (item.getSubLayoutType() == 2) {

            subValue.setVisibility(View.GONE);
            mRlJurisdiction.setVisibility(View.VISIBLE);
            mSwJurisdiction.setChecked(item.getSubBooleanValue());
            mIconfontRight.setVisibility(View.GONE);
            // Cleared because a recycled holder may still carry the subClickFn listener from an
            // arrow row.
            holder.itemView.setOnClickListener(null);

            holder.setOnClickListener(view -> switchClickFn(holder, item),
                    R.id.rl_jurisdiction
            );

        }


    }

    /**
     * Routes a switch tap by sub id. For 103 the tap first passes checkGroupType and stops when
     * that returns true. Unknown ids do nothing.
     */
    private void switchClickFn(SectionViewHolder holder, MultMenuLevel1Item item) {

        switch (item.getSubId()) {

            case 203:
                groupSearch(holder, item);
                break;
            case 204:
                groupInvite(holder, item);

                break;
            case 103:
                if (checkGroupType()) return;
                groupApply(holder, item);
                break;

            case 401:
                doneIsTop(holder, item);
                break;
            case 402:
                doneIsDe(holder, item);
                break;


            default:
                break;
        }
    }


    /**
     * Toggles the deputy flag through GroupManager with the chat id, chat type and deputy id of
     * msgLogTable; the switch and item change only in the callback. Example: a stored value of
     * true gives isDe false.
     */
    private void doneIsDe(SectionViewHolder holder, MultMenuLevel1Item lv1) {
       boolean isDe = !lv1.getSubBooleanValue();
       if (msgLogTable == null) return;

        Switch mSwJurisdiction = holder.getView(R.id.sw_jurisdiction);
        GroupManager.getInstance().setDeputy(msgLogTable.getChatId(), msgLogTable.getChatType(), msgLogTable.getDeputyId(), isDe, b -> {
            updateSet(isDe, mSwJurisdiction, lv1);
            Logger.log("\u8bbe\u7f6e\u6210\u529f");
        });
    }

    /**
     * 群类型判断
     */
    private boolean checkGroupType() {
        // Only type 1 lets the caller go on. Any other type is handed to
        // GroupManager.handleGroupType, and true tells the caller to stop.
        if (groupTable.getType() != 1) {
            GroupManager.getInstance().handleGroupType((Activity) context, getUserInfo, groupId, groupTable);
            return true;
        }
        return false;
    }

    // 邀请控制
    private void groupInvite(SectionViewHolder holder, MultMenuLevel1Item lv1) {
        // The new value is the opposite of the item's stored value, not of the switch's checked
        // state.
        boolean invite = !lv1.getSubBooleanValue();

        Switch mSwJurisdiction = holder.getView(R.id.sw_jurisdiction);
        GroupInfoSetValueParam param = new GroupInfoSetValueParam(invite);
        // The lambda runs only when the server accepts the change, before the row is saved; the
        // switch itself changes afterwards in the wrapped callback.
        GroupApi.getInstance().allowedInvite(groupTable.getId(), param, getSaveCallback(lv1, invite, mSwJurisdiction, () -> groupTable.setAllowedInvite(invite)));
    }

    /**
     * 默认回调方法
     */
    private CommonCallback<ServerStatus> getCommonCallback(MultMenuLevel1Item lv1, boolean invite, Switch mSwJurisdiction) {
        // A server-side failure sends the status message to onError, so the user sees a toast and
        // neither the switch nor the item changes.
        return new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus serverStatus, String host) {

                if (serverStatus.isSuccess()) {
                    updateSet(invite, mSwJurisdiction, lv1);
                } else {
                    onError(serverStatus.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.show(message);
            }
        };
    }

    // 搜索群聊
    private void groupSearch(SectionViewHolder holder, MultMenuLevel1Item lv1) {
        // Example: a stored value of false gives search true. On success canBeSearch becomes true,
        // the group is saved, and the switch and item become checked.
        boolean search = !lv1.getSubBooleanValue();

        Switch mSwJurisdiction = holder.getView(R.id.sw_jurisdiction);
        GroupInfoSetValueParam param = new GroupInfoSetValueParam(search);
        GroupApi.getInstance().canBeSearche(groupTable.getId(), param, getSaveCallback(lv1, search, mSwJurisdiction, () -> groupTable.setCanBeSearch(search)));
    }

    /**
     * Applies and saves the local value only after the server accepts it.
     */
    private CommonCallback<ServerStatus> getSaveCallback(MultMenuLevel1Item lv1, boolean value, Switch mSwJurisdiction, Runnable apply) {
        // base keeps the switch update and the toast handling; this wrapper adds the table change
        // and the save in front of it.
        CommonCallback<ServerStatus> base = getCommonCallback(lv1, value, mSwJurisdiction);
        return new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus serverStatus, String host) {
                if (serverStatus.isSuccess()) {
                    // Runs before saveOrUpdateGroup so the saved row already holds the new value.
                    // On failure neither runs and base shows the message.
                    apply.run();
                    saveOrUpdateGroup(groupTable);
                }
                base.onSuccess(serverStatus, host);
            }

            @Override
            public void onError(String message) {
                base.onError(message);
            }
        };
    }

    // 是否需要申请
    private void groupApply(SectionViewHolder holder, MultMenuLevel1Item lv1) {
        boolean apply = !lv1.getSubBooleanValue();

        Switch mSwJurisdiction = holder.getView(R.id.sw_jurisdiction);
        GroupInfoSetValueParam param = new GroupInfoSetValueParam(apply);
        GroupApi.getInstance().setIsApply(groupTable.getId(), param, getSaveCallback(lv1, apply, mSwJurisdiction, () -> groupTable.setApply(apply)));
    }

    /**
     * Keeps the switch and the item's stored value in step; the stored value is what the next tap
     * negates.
     */
    private void updateSet(boolean search, Switch mSwJurisdiction, MultMenuLevel1Item lv1) {
        mSwJurisdiction.setChecked(search);
        lv1.setSubBooleanValue(search);
    }

    private void subClickFn(MultMenuLevel1Item item) {

        // Routes an arrow-row tap by sub id. For 102 the tap first passes checkGroupType, while
        // 202 calls handleGroupType directly whatever the type. Unknown ids do nothing.
        switch (item.getSubId()) {
            case 101:
                setManger();
                break;
            case 102:
                if (checkGroupType()) return;
                approve();
                break;

            case 301:
                groupNotice();
                break;
            case 302:
                groupNote();
                break;
            case 303:
                groupQrCode();
                break;
            case 304:
                groupMember();
                break;


            case 501:
                searchMsg();
                break;
            case 502:
                clearChat();
                break;

            case 201:
                dissolveGroup();
                break;
            case 202:
                GroupManager.getInstance().handleGroupType((Activity) context, getUserInfo, groupId, groupTable);
                break;

            default:
                break;
        }
    }

    //设置管理员
    private void setManger() {
        // A disabled group shows the tip from ChatNameResolver and opens nothing; groupQrCode and
        // groupNote use the same check.
        if (!groupTable.isEnabled()) {
            ToastUtils.show(ChatNameResolver.getInstance().getDisabledTip(groupId));
            return;
        }
        GroupAdminActivity.startActivity(context, groupId, groupTable);
    }

    //【群解散】
    private void dissolveGroup() {
        // The group is dissolved only after the user confirms; the dialog is anchored to the
        // Activity's decor view.
        new ConfirmDialog(context, context.getResources().getString(R.string.pop_title_normal),
                context.getResources().getString(R.string.affirm_tip_group_dissolve), () -> {
            Logger.log("\u786e\u8ba4\u89e3\u6563");


            dismissGroup();

        }).show(((Activity) context).getWindow().getDecorView());

    }


    //清空聊天记录
    private void clearChat() {
        // Loads the group's messages (chat type 5) only to see whether any exist; with none, no
        // dialog is shown.
        List<ChatMsgTable> chatMsg = ChatMsgDao.getInstance().getAllChatMsg(groupId, 5, -1L);
        if (chatMsg == null || chatMsg.isEmpty()) {
            return;
        }


        new ConfirmDialog(context, context.getResources().getString(R.string.pop_title_normal),
                context.getResources().getString(R.string.tip_del_chat_content), () -> {
            Logger.log("\u786e\u8ba4\u6e05\u7a7a");
            // The adapter deletes nothing itself; the clearing is left to EventBus subscribers of
            // CleanChatLog.
            EventBus.getDefault().post(new EventBusManager.CleanChatLog());
        }).show(((Activity) context).getWindow().getDecorView());

    }

    //搜索聊天记录
    private void searchMsg() {

        SearchChatLogActivity.startActivity(context, groupId, 5);
    }

    //群成员
    private void groupMember() {
        // Passes the user's stored role in the group along with the group id.
        GroupMemberActivity.startActivity(context, groupId, groupTable.getRole());
    }


    // 群二维码
    private void groupQrCode() {
        if (!groupTable.isEnabled()) {
            ToastUtils.show(ChatNameResolver.getInstance().getDisabledTip(groupId));
            return;
        }
        GroupQrCodeActivity.startActivity(context, 2, groupId);
    }

    private void groupNotice() {


    }

    // 群备注
    private void groupNote() {
        if (!groupTable.isEnabled()) {
            ToastUtils.show(ChatNameResolver.getInstance().getDisabledTip(groupId));
            return;
        }
        GroupModifyNick.startActivity(context, groupTable);
    }

    // 群审批
    private void approve() {
        GroupUserApplysActivity.startActivity((Activity) context, groupTable, 69);
    }

    /**
     * Binds a level-0 row. Id 0 is the header: it shows the cached avatar and name and opens the
     * group card on tap. Any other id is a section title with an icon looked up by id and an up or
     * down arrow; a tap toggles expand or collapse.
     */
    private void setMainView(SectionViewHolder holder, MultMenuLevel0Item item, int position) {
        int type = item.getId();

        String title;
        ImageView mImgAvater = holder.getView(R.id.img_chat_set_avater);
        ImageView mIvTypeIcon = holder.getView(R.id.iv_type_icon);
        if (type == 0) {
            // Remembered so upGorupInfo can redraw the avatar and name later without a rebind.
            groupInfoHolder = holder;
            mImgAvater.setVisibility(View.VISIBLE);
            mIvTypeIcon.setVisibility(View.GONE);

            holder.setTextRes(R.id.iv, R.string.iconfont_itemRight);

            ImageDisplayUtil.displayRoundUserAvatar(context, UserInfoCache.getInstance().getAvatar(groupId), mImgAvater);
            title = UserInfoCache.getInstance().getName(groupId);

        } else {
            mIvTypeIcon.setVisibility(View.VISIBLE);

            mIvTypeIcon.setBackgroundResource(FileIconMapper.INSTANCE.getChatSetMemberIcon(type));
            mImgAvater.setVisibility(View.GONE);

            holder.setTextRes(R.id.iv, item.isExpanded() ? R.string.iconfont_up : R.string.iconfont_down);
            title = item.getTitle();
        }


        holder.setText(R.id.title, title);
        holder.itemView.setOnClickListener(view -> {
            // type was captured at bind time, so the header check does not depend on the row's
            // current position.
            if (type == 0) {

                UserCardInfoActivity.startActivity(context, groupId);
            } else if (holder.getAdapterPosition() < 0) {
                return;
            } else if (item.isExpanded()) {
                // The holder's current position is used. The arrow is switched directly
                // because expand and collapse are called with false.
                collapse(holder.getAdapterPosition(), false);
                holder.setTextRes(R.id.iv, R.string.iconfont_down);
            } else {
                expand(holder.getAdapterPosition(), false);
                holder.setTextRes(R.id.iv, R.string.iconfont_up);
            }
        });
    }


    /**
     * 设置群信息
     */
    public void setInfo(GroupTable groupTable, GetUserInfo getUserInfo) {
        // Must be called before rows are clicked; both values are passed to GroupManager and read
        // by most handlers.
        this.groupTable = groupTable;
        this.getUserInfo = getUserInfo;
    }

    /**
     * 设置消息记录
     */
    public void setMsgLogTable(MsgLogTable msgLogTable) {
        // Needed by the deputy switch; without it doneIsDe returns at once, and doneIsTop builds
        // its own record.
        this.msgLogTable = msgLogTable;
    }



    // 是否置顶
    private void doneIsTop(SectionViewHolder holder, MultMenuLevel1Item lv1) {

        // Example: a stored value of true gives status 1, sent as OperationType 1, and the
        // callback then sets the switch and item to off. A stored value of false gives 0 and then
        // on.
        int status = lv1.getSubBooleanValue() ? 1 : 0;
        Switch mSwJurisdiction = holder.getView(R.id.sw_jurisdiction);

        if (msgLogTable == null) {
            // Built from groupTable when none was set, and stored in the field so later taps reuse
            // it. The chat type is set to 5 even when groupTable is null.
            msgLogTable = new MsgLogTable();
            if (groupTable != null) {
                msgLogTable.setChatId(groupTable.getId());
                msgLogTable.setName(groupTable.getName());
                msgLogTable.setAvatar(groupTable.getAvatar());
                msgLogTable.setType(2);
            }


            msgLogTable.setChatType(5);
        }

        // Object type 1 together with the group id selects the group; the callback only updates
        // the switch and the item.
        DisturbConfigHelper.setDisturbConfig(msgLogTable, DisturbConfigParam.builder().
                        ObjectId(groupId)
                        .ObjectType(1)
                        .OperationType(status)
                        .build(),
                () -> {
                    Logger.log("\u66f4\u65b0\u7f6e\u9876");

                    updateSet(!(status == 1), mSwJurisdiction, lv1);
                });
    }



    /**
     * 保存单个
     */
    private void saveOrUpdateGroup(GroupTable groupTable) {
        // Writes the whole group row through DbManager; it is called after a setting change or a
        // dismissal is accepted.
        DbManager.getInstance().saveOrUpdate(groupTable);
    }

    // 解散群
    private void dismissGroup() {

        // On success GroupManager is told first, while the table is still enabled. The group is
        // then marked disabled with enabled type 102, saved, and the Activity is closed. Failures
        // only show a toast.
        GroupApi.getInstance().dismiss(groupId, new CommonCallback<CommonEntity<Boolean>>() {

            @Override
            public void onSuccess(CommonEntity<Boolean> booleanCommonEntity, String host) {
                if (booleanCommonEntity.isSuccess()) {
                    GroupManager.getInstance().onGroupDismissed(getUserInfo, groupId, groupTable);
                    groupTable.setEnabled(false);
                    groupTable.setEnabledType(102);

                    saveOrUpdateGroup(groupTable);
                    ((Activity) context).finish();

                } else {
                    onError(booleanCommonEntity.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Redraws the header's avatar and name from UserInfoCache; does nothing before the header row
     * has been bound.
     */
    public void upGorupInfo() {
        if (groupInfoHolder != null) {
            ImageView mImgAvater = groupInfoHolder.getView(R.id.img_chat_set_avater);
            ImageDisplayUtil.displayRoundUserAvatar(context, UserInfoCache.getInstance().getAvatar(groupId), mImgAvater);
            groupInfoHolder.setText(R.id.title, UserInfoCache.getInstance().getName(groupId));
        }
    }
}
