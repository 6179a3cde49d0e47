/*
 * Shows the message history of one conversation under a given deputy id and keeps it updated live.
 * startActivity passes the deputy id and a MsgLogTable, and getIntentData derives chatId and
 * chatType from that table, so initView and initValue rely on it having run first. initView sets
 * the title, deletes the conversation's draft, clears unread messages and posts a chatting-started
 * event; initValue loads the stored messages. The EventBus handlers append incoming messages whose
 * deputy id, chat type and chat id all match and clear the unread count again. onDestroy releases
 * the audio player, clears unread messages and posts a chatting-stopped event.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.db.dao.DraftDao;
import com.pelnono.hugou.db.table.DraftTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.chat.adapter.ChatAdapter;
import com.pelnono.hugou.presenter.chat.dao.ChatMsgDao;
import com.pelnono.hugou.presenter.chat.dao.MsgLogDao;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import com.pelnono.hugou.presenter.other.delegate.GroupChatLogActDelegate;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.UserInfoCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.oply.opuslib.OpusPlayer;

public class DeputyChatLogActivity extends BaseActivity<GroupChatLogActDelegate> {
    private List<ChatMsgTable> data = new ArrayList<>();
    private ChatAdapter adapter;

    private long chatId;
    private int chatType;
    private MsgLogTable table;

    /**
     * Stays -1 when the intent carries no deputy id, and that -1 is then used as a query key.
     */
    private long deputyId = -1;

    /**
     * Handed to the adapter in getShowData and released in onDestroy.
     */
    private OpusPlayer opusPlayer = null;


    GetUserInfo getUserInfo;

    @Override
    public void registeredEventBus() {
        super.registeredEventBus();
        // Needed for the @Subscribe handlers below to receive ChatEvent and group system events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<GroupChatLogActDelegate> getDelegateClass() {
        return GroupChatLogActDelegate.class;
    }


    public static void startActivity(Context context, long deputyId, MsgLogTable table) {
        Intent it = new Intent(context, DeputyChatLogActivity.class);
        it.putExtra("deputy_id", deputyId);
        it.putExtra("table", table);
        context.startActivity(it);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        // Chat type 5 is titled with the table's own name; other types prefer the user's remark
        // and fall back to the cached nickname.
        if (this.table.getChatType() == 5) {
            viewDelegate.showLeftAndTitle(table.getName());
        } else {
            String remark = RemarkManager.getInstance().getRemark(table.getChatId());
            String name;
            if (!TextUtils.isEmpty(remark)) {
                name = remark;
            } else {
                name = UserInfoCache.getInstance().getNickName(table.getChatId());
            }
            viewDelegate.showLeftAndTitle(name);
        }

        //删除该会话的草稿
        DraftTable draft = DraftDao.getInstance().getDraft(chatId,chatType,deputyId);
        // A draft for this chat id, chat type and deputy id is deleted only if one exists.
        if(draft != null){
            DraftDao.getInstance().delete(draft);
        }

        //初始化播放器
        opusPlayer = OpusPlayer.getInstance();

        //更新未读消息
        sendReadByDeputy();

        //初始化是否正在聊天的广播
        chatingEventInit(true, chatId, deputyId);
    }

    @Override
    protected void onDestroy() {
        // The player is released and the field cleared before the final unread update and
        // broadcast.
        if (opusPlayer != null) {
            opusPlayer.release();
            opusPlayer = null;
        }
        // Clears unread messages once more on leaving, then posts chatting=false with chat id and
        // deputy id -1; chatType is still the field's current value.
        sendReadByDeputy();
        chatingEventInit(false, -1, -1);
        super.onDestroy();
    }



    @Override
    protected void getIntentData() {
        super.getIntentData();
        deputyId = getIntent().getLongExtra("deputy_id", -1);
        table = getIntent().getParcelableExtra("table");
        // Without a table a blank MsgLogTable is used, so chatId and chatType take its defaults
        // instead of throwing later.
        if (table == null) {
            table = new MsgLogTable();
        }
        chatId = table.getChatId();
        chatType = table.getChatType();
    }


    @Override
    protected void initValue() {
        super.initValue();
        getShowData();
    }


    /**
     * 获取当前界面需要显示的消息
     */
    private void getShowData() {
        data.clear();
        // The list is refilled in place and the DAO result is reversed before display; live
        // messages from the handlers are then appended at its end.
        data.addAll(ChatMsgDao.getInstance().getAllChatMsgByDeputyIdAndDes(chatId, chatType, deputyId));
        Collections.reverse(data);
        // A new adapter is built on each load and given the shared player so it can play voice
        // messages.
        adapter = new ChatAdapter(DeputyChatLogActivity.this, data);
        adapter.setOpusPlayer(opusPlayer);
        viewDelegate.setAdapter(adapter);
        viewDelegate.smoothTo();
    }


    /**
     * 处理当前界面收到的消息  用于实时显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManager.ChatEvent chatEvent) throws Exception {
        // Events without a message are ignored; the system-event handler below has no such check.
        if (chatEvent.getChatMsgTable() == null) {
            return;
        }
        //处理单聊消息实时显示
        if (chatEvent.getChatMsgTable().getDeputyId() == deputyId &&
                chatEvent.getChatMsgTable().getChatType() == chatType &&
                chatEvent.getChatMsgTable().getChatId() == chatId) {
            // A message is shown only when deputy id, chat type and chat id all match this screen;
            // since it is now on screen, its unread count is cleared.
            data.add(chatEvent.getChatMsgTable());
            adapter.notifyDataSetChanged();
            viewDelegate.smoothTo();
            //更新未读消息
            MsgLogDao.getInstance().cleanMsgUnReadNumByIdAndDeputyId(chatId, chatType, deputyId);
        }
    }

    /**
     * 处理当前界面收到的消息  用于实时显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.ImGroupSystemChatEvent chatEvent) throws Exception {

        //处理系统消息实时显示
        if (chatEvent.getChatMsgTable().getDeputyId() == deputyId &&
                chatEvent.getChatMsgTable().getChatType() == chatType &&
                chatEvent.getChatMsgTable().getChatId() == chatId) {
            data.add(chatEvent.getChatMsgTable());
            adapter.notifyDataSetChanged();
            viewDelegate.smoothTo();
            //更新未读消息
            MsgLogDao.getInstance().cleanMsgUnReadNumByIdAndDeputyId(chatId, chatType, deputyId);
        }

    }

    private void sendReadByDeputy() {
        // Writes only when a log record exists and its unread count is above zero, so opening and
        // closing a read chat does no update.
        MsgLogTable msgLogTable = MsgLogDao.getInstance().getDataByChatIdAndChatType(chatId, chatType, deputyId);//首先验证是否存在消息
        if (msgLogTable != null && msgLogTable.getNum() > 0) {//再验证是否有未读消息
            MsgLogDao.getInstance().cleanMsgUnReadNumByIdAndDeputyId(chatId, chatType, deputyId);
        }
    }

    /**
     * 广播发送当前是否聊天的状态
     */
    private void chatingEventInit(boolean isChating, long chatId, long deputyId) {

        // chatType comes from the field, not a parameter, so even the stop event carries this
        // conversation's type.
        EventBusManager.IsChatingEvent chatingEvent = new EventBusManager.IsChatingEvent();
        chatingEvent.setChatId(chatId);
        chatingEvent.setChating(isChating);
        chatingEvent.setChatType(chatType);
        chatingEvent.setDeputyId(deputyId);

        EventBus.getDefault().post(chatingEvent);
    }

    /**
     * Subscribes to ImGroupSystemEvent but takes no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManager.ImGroupSystemEvent chatEvent) throws Exception {

    }
}
