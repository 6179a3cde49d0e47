/*
 * Drives a chat settings screen as an expandable two-level menu. Level-0 rows are either the
 * peer's profile row (id 0) or group rows that expand and collapse, and level-1 rows are either
 * value rows with an arrow or switch rows. Clicks are routed by sub id to pinning, do-not-disturb,
 * search, clearing history, follow, delete and blacklist actions, which call RemarkManager,
 * ContactsApi or DisturbConfigHelper and then post EventBus events or finish activities.
 * setUserInfo and setMsgLogTable supply the state these actions read, so both must be called
 * before rows are bound or clicked, and the context must be an Activity for the dialog and
 * navigation paths.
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

import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.ContactsApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.db.table.CommonUserTable;
import com.pelnono.hugou.model.entity.BottomActionItemModel;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.imbase.model.entity.MultMenuLevel0Item;
import com.pelnono.imbase.model.entity.MultMenuLevel1Item;
import com.pelnono.hugou.model.param.AddUserRelationshipParam;
import com.pelnono.hugou.model.param.DisturbConfigParam;
import com.pelnono.hugou.presenter.activity.MainNewActivity;
import com.pelnono.hugou.presenter.activity.SearchChatLogActivity;
import com.pelnono.hugou.presenter.activity.SelectCreateGroupActivity;
import com.pelnono.hugou.presenter.activity.SetRoleActivity;
import com.pelnono.hugou.presenter.activity.UserCardActivity;
import com.pelnono.hugou.presenter.chat.dao.MsgLogDao;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.DisturbConfigHelper;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.widget.IconFontTextView;
import com.pelnono.hugou.widget.dialog.BottomActionDialog;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;
import com.pelnono.thirdlib.kaluadapter.BaseMultiAdapter;
import com.pelnono.thirdlib.kaluadapter.holder.SectionViewHolder;
import com.pelnono.thirdlib.kaluadapter.model.MultModel;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.yh.app_core.base.ActivityStack;
import com.yh.app_core.log.Logger;

/**
 * 功能：聊天界面设置页面
 */
public abstract class ChatSetAdapter extends BaseMultiAdapter<MultModel> {
    private Context context;
    private long userId;
    private CommonUserTable commonUserTable;
    private boolean isFromSearch;
    private int chatType;
    /**
     * Conversation record read by the pin and do-not-disturb switches; its disturb flag is updated
     * and saved after a successful server change.
     */
    private MsgLogTable msgLogTable;


    public ChatSetAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected int onView() {
        return 0;
    }

    @Override
    protected void onMult() {
        // View type 0 is a level-0 row and type 1 a level-1 row. onNext casts items by these
        // types, so a MultMenuLevel0Item must carry type 0.
        addMult(0, R.layout.item_mult_menu_lv0);
        addMult(1, R.layout.item_mult_menu_lv1);
    }

    @Override
    protected void onNext(SectionViewHolder holder, MultModel item, int position) {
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

    private void setSubView(SectionViewHolder holder, MultMenuLevel1Item item) {
        holder.setText(R.id.sub_value, item.getSubValue());
        holder.setText(R.id.sub_title, item.getSubTitle());
        Switch swJurisdiction = holder.getView(R.id.sw_jurisdiction);
        RelativeLayout rlJurisdiction = holder.getView(R.id.rl_jurisdiction);
        IconFontTextView iconFont = holder.getView(R.id.iconfont_right);
        TextView subValue = holder.getView(R.id.sub_value);
        // Layout type 2 is a switch row, where only the switch container is clickable. The
        // whole-row listener is cleared because a recycled holder may still carry the subClickFn
        // listener from a type 1 binding. Layout types other than 1 and 2 keep the visibility set
        // by the previous binding.
        if (item.getSubLayoutType() == 2) {
            swJurisdiction.setChecked(item.getSubBooleanValue());
            iconFont.setVisibility(View.GONE);
            rlJurisdiction.setVisibility(View.VISIBLE);
            subValue.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            holder.setOnClickListener(v -> switchClickFn(holder, item), R.id.rl_jurisdiction);
        } else if (item.getSubLayoutType() == 1) {
            subValue.setVisibility(View.VISIBLE);
            iconFont.setVisibility(View.VISIBLE);
            rlJurisdiction.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> subClickFn(item));
        }

    }

    private void setMainView(SectionViewHolder holder, MultMenuLevel0Item item, int position) {
        int id = item.getId();
        ImageView tvTypeIcon = holder.getView(R.id.iv_type_icon);
        ImageView imgAvater = holder.getView(R.id.img_chat_set_avater);
        String title;

        // Id 0 is the peer's profile row, showing the avatar and nickname from commonUserTable,
        // with a non-empty remark replacing the nickname. Other ids are group rows whose icon
        // comes from FileIconMapper by id and whose arrow shows the expanded state.
        if (id == 0) {
            tvTypeIcon.setVisibility(View.GONE);
            imgAvater.setVisibility(View.VISIBLE);
            ImageDisplayUtil.displayRoundUserAvatar(context, commonUserTable.getAvatar(), imgAvater);
            holder.setText(R.id.iv, R.string.iconfont_itemRight);
            title = commonUserTable.getNickName();

            String remark = RemarkManager.getInstance().getRemark(userId);
            if (!TextUtils.isEmpty(remark)) {
                title = remark;
            }
        } else {
            tvTypeIcon.setVisibility(View.VISIBLE);
            tvTypeIcon.setBackgroundResource(FileIconMapper.INSTANCE.getChatSetActionIcon(id));
            imgAvater.setVisibility(View.GONE);
            holder.setText(R.id.iv, item.isExpanded() ? R.string.iconfont_up : R.string.iconfont_down);
            title = item.getTitle();
        }
        holder.setText(R.id.title, title);
        holder.itemView.setOnClickListener(v -> {
            if (id == 0) {//跳转到用户名片页面
                //获取用户信息
                UserInfoCache.getInstance().loadUser(userId, userInfoTable -> {
                    UserCardActivity.startActivity(context, userId, userInfoTable.getNickName(), userInfoTable.getAvatar(), item.getTitle(), 5);
                });
            } else {
                // The position is read at click time rather than taken from the bound position,
                // because expanding or collapsing inserts or removes rows and shifts later
                // positions. A negative value means the holder has no valid position, so the click
                // is ignored.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition < 0) {
                    return;
                }
                if (item.isExpanded()) {//收缩
                    collapse(currentPosition, false);
                    holder.setText(R.id.iv, R.string.iconfont_down);
                } else {//扩展
                    expand(currentPosition, false);
                    holder.setText(R.id.iv, R.string.iconfont_up);
                }
            }
        });
    }

    private void switchClickFn(SectionViewHolder holder, MultMenuLevel1Item item) {
        // 201 toggles pinning and 202 toggles do-not-disturb; other sub ids on switch rows do
        // nothing.
        switch (item.getSubId()) {
            case 201:
                doneIsTop(holder);
                break;
            case 202:
                setDisturb(holder);
                break;
            default:
                break;
        }
    }

    /**
     * 免打扰
     *
     * @param holder
     */
    private void setDisturb(SectionViewHolder holder) {
        Switch swJurisdiction = holder.getView(R.id.sw_jurisdiction);
        // The requested state is the inverse of the switch. The switch itself changes only after
        // the server reports success in setUserDisturbConfig, so a failed request leaves it as it
        // was.
        boolean isChecked = !swJurisdiction.isChecked();
        setUserDisturbConfig(isChecked, swJurisdiction);
    }


    /**
     * 子列表点击事件集合
     *
     * @param item
     */
    private void subClickFn(MultMenuLevel1Item item) {
        switch (item.getSubId()) {
            case 101:
                creatGroup();
                break;
            case 301:
                searchChatLog();
                break;
            case 302:
                cleanChatLog();
                break;
            case 401:
                SetRoleActivity.startActivity((Activity) context, 0, userId, 0, "");
                break;
            case 402:
                fllowFn(userId);
                break;
            case 403:
                delFriend(userId);
                break;
            case 404:
                setBlack(userId);
                break;
            default:
                break;
        }
    }

    /**
     * 关注功能
     *
     * @param friendId
     */
    private void fllowFn(long friendId) {
        // The current follow state decides the direction. After the server call succeeds, the
        // local state is updated and an event asks the settings page to rebuild, since no row is
        // redrawn here.
        if (RemarkManager.getInstance().isStarred(friendId)) {//已关注
            RemarkManager.getInstance().unfollow(friendId, () -> {
                RemarkManager.getInstance().updateFollowState(false, friendId);
                setUpdateView();
            });
        } else {//未关注
            RemarkManager.getInstance().follow(friendId, () -> {
                RemarkManager.getInstance().updateFollowState(true, friendId);
                setUpdateView();
            });
        }
    }

    /**
     * 删除好友
     *
     * @param friendId
     */
    private void delFriend(long friendId) {
        new ConfirmDialog(context, context.getResources().getString(R.string.pop_title_normal),
                context.getResources().getString(R.string.del_new_friend_tip), () -> {
            // Runs only after the user confirms. On success, ActivityStack is asked to finish the
            // activities above MainNewActivity.
            RemarkManager.getInstance().deleteRelationship(friendId, result -> {
                ToastUtils.show(R.string.tip_del_succeed);
                ActivityStack.getInstance().finishActivitiesAbove(MainNewActivity.class);
            });
        }).show(((Activity) context).getWindow().getDecorView());
    }

    /**
     * 拉黑
     *
     * @param friendId
     */
    private void setBlack(long friendId) {
        // An already blacklisted peer is removed from the blacklist at once by deleting the
        // relationship, with no dialog. Otherwise a bottom dialog offers two choices, whose ids 1
        // and 2 select blacklisting with or without notifying the peer.
        if (RemarkManager.getInstance().isBlack(friendId)) {//已经拉黑
            RemarkManager.getInstance().deleteRelationship(friendId, result -> ActivityStack.getInstance().finishActivitiesAbove(MainNewActivity.class));
        } else {
            List<BottomActionItemModel> models = new ArrayList<>();
            models.add(new BottomActionItemModel(context.getString(R.string.add_black_item_1), 1, 0));
            models.add(new BottomActionItemModel(context.getString(R.string.add_black_item_2), 2, 1));
            new BottomActionDialog(context, context.getString(R.string.add_black_tip), models, which -> {
                switch (which) {
                    case 1:
                        setBlackFn(true);
                        break;
                    case 2:
                        setBlackFn(false);
                        break;
                    default:
                        break;
                }
            }).show(((Activity) context).getWindow().getDecorView());
        }
    }

    /**
     * 设置拉黑
     *
     * @param b //true 拉黑并告知对方 false 静默拉黑
     */
    private void setBlackFn(boolean b) {
        // The peer id is sent with the fixed role type 7. The success callback only logs, so the
        // page is not refreshed from here.
        AddUserRelationshipParam param = new AddUserRelationshipParam();
        param.setNotice(b);
        param.setFriendId(userId);
        param.setRoleType(7);
        RemarkManager.getInstance().addRelationship(param, results -> {
            Logger.log("拉黑");
        });
    }

    /**
     * 通知刷新聊天设置页面
     */
    private void setUpdateView() {
        EventBus.getDefault().post(new EventBusManager.UpdateChatSetViewEvent());
    }

    /**
     * 置顶功能
     *
     * @param holder
     */
    private void doneIsTop(SectionViewHolder holder) {
        Switch swJurisdiction = holder.getView(R.id.sw_jurisdiction);
        // The switch's current state picks the operation: checked sends operation type 1 and
        // unchecked sends 0, with object type 1 and the peer id. The switch flips only in the
        // success callback; for example, a checked switch sends 1 and becomes unchecked on
        // success.
        boolean isChecked = swJurisdiction.isChecked();
        DisturbConfigParam disturbConfigParam = DisturbConfigParam.builder().ObjectType(1).ObjectId(userId).OperationType(isChecked ? 1 : 0).build();
        DisturbConfigHelper.setDisturbConfig(msgLogTable, disturbConfigParam, () -> swJurisdiction.setChecked(!isChecked));
    }

    /**
     * 搜索聊天记录
     */
    private void searchChatLog() {
        // When the chat was reached from a search, the old search screen is finished first so only
        // one remains. After the new one starts, a sticky close-chat event is posted and this
        // activity finishes. The event is sticky so that a subscriber registering later still
        // receives it.
        if (isFromSearch) {
            ActivityStack.getInstance().finishActivity(SearchChatLogActivity.class);
        }
        SearchChatLogActivity.startActivity(context, userId, chatType);
        if (isFromSearch) {
            EventBus.getDefault().postSticky(new EventBusManager.CloseChatActivityEvent());
            ((Activity) context).finish();
        }
    }

    /**
     * 清空聊天记录
     */
    private void cleanChatLog() {
        // History is not deleted here; after confirmation, a CleanChatLog event is posted for a
        // subscriber to carry out the deletion.
        new ConfirmDialog(context, context.getString(R.string.pop_title_normal), context.getString(R.string.tip_del_chat_content),
                () -> EventBus.getDefault().post(new EventBusManager.CleanChatLog())).show(((Activity) context).getWindow().getDecorView());
    }


    /**
     * 跳转到创建群聊页面
     */
    private void creatGroup() {
        ContactEntity entity = new ContactEntity();
        entity.setId(commonUserTable.getId());
        entity.setNickName(commonUserTable.getNickName());
        // The peer is passed already checked, so the group picker starts with this contact
        // selected.
        entity.setCheck(true);
        entity.setAvatar(commonUserTable.getAvatar());
        SelectCreateGroupActivity.startActivity((Activity) context, entity, true);
    }

    public void setUserInfo(CommonUserTable commonUserTable, boolean isFromSearch, int chatType) {
        // commonUserTable must not be null, because its id becomes userId and the profile row and
        // group creation read it later.
        this.commonUserTable = commonUserTable;
        this.userId = commonUserTable.getId();
        this.isFromSearch = isFromSearch;
        this.chatType = chatType;
    }

    public void setMsgLogTable(MsgLogTable msgLogTable) {
        this.msgLogTable = msgLogTable;
    }


    /**
     * 修改免打扰配置
     *
     * @param isDistub
     */
    private void setUserDisturbConfig(boolean isDistub, Switch mSwJurisdiction) {
        int type;
        // Chat type 5 maps to object type 1 and every other chat type maps to 0.
        if (chatType == 5) {
            type = 1;
        } else {
            type = 0;
        }

        // The operation type is 0 when turning do-not-disturb on and 1 when turning it off. The
        // receiver and object ids come from the conversation record, so msgLogTable must already
        // be set.
        DisturbConfigParam disturbConfigParam = DisturbConfigParam.builder()
                .RecieverId(msgLogTable.getDeputyId())
                .ObjectId(msgLogTable.getChatId())
                .ObjectType(type)
                .OperationType(isDistub ? 0 : 1).build();
        final int finalType = type;
        ContactsApi.getInstance().setDisturbStick(disturbConfigParam, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus entity, String msg) {
                // Only a success status updates state, in this order: the record's flag, its saved
                // copy, the switch and the stored preference. A failure status changes nothing and
                // shows no message.
                if (entity.isSuccess()) {
                    msgLogTable.setDistub(isDistub);
                    MsgLogDao.getInstance().saveOrUpdate(msgLogTable);
                    mSwJurisdiction.setChecked(isDistub);
                    PreferenceUtils.saveDisturbConfig(disturbConfigParam, finalType, isDistub);
                }
            }

            @Override
            public void onError(String errorString) {
                // On a request error, the switch is left unchanged and only the error text is
                // shown.
                ToastUtils.showError(errorString);
            }
        });
    }
}
