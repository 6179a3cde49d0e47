package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.chat.activity.ChatActivity;
import com.pelnono.hugou.presenter.chat.adapter.MsgLogNewAdapter;
import com.pelnono.hugou.presenter.chat.dao.MsgLogDao;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import com.pelnono.hugou.presenter.other.delegate.DeputyTogetherActDelegate;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.GroupManager;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.widget.popup.MoreMenuPopup;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main account's conversations on a screen of their own, which the main screen opens when the
 * main account is set to aggregate its chats (as DeputyTogetherActivity lists a deputy's); a row
 * opens its chat. The list is read again on every resume and on chat and unread-change events.
 */
public class MainMsgTogetherActivity extends BaseActivity<DeputyTogetherActDelegate> {
    private GetUserInfo userInfo;
    private long userId;
    private List<MsgLogTable> msgLogTableList = new ArrayList<>();
    private MsgLogNewAdapter msgLogAdapter;

    public static void startActivity(Context context, long userId) {
        Intent intent = new Intent(context, MainMsgTogetherActivity.class);
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }

    @Override
    protected Class<DeputyTogetherActDelegate> getDelegateClass() {
        return DeputyTogetherActDelegate.class;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        userId = getIntent().getLongExtra("user_id", -1);
    }

    @Override
    public void registeredEventBus() {
        super.registeredEventBus();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        userInfo = PreferenceUtils.getUserInfo();
        msgLogAdapter = new MsgLogNewAdapter(this, msgLogTableList, userInfo, true);
        msgLogAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<MsgLogTable>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, MsgLogTable t, int position) {
                // Chat type 2 is a person, named from the user cache; the others are groups.
                String showName;
                String showHead;
                if (t.getChatType() == 2) {
                    showName = UserInfoCache.getInstance().getUserName(t.getChatId());
                    showHead = UserInfoCache.getInstance().getAvatar(t.getChatId());
                } else {
                    showName = GroupManager.getInstance().getGroupName(t.getChatId());
                    showHead = GroupManager.getInstance().getGroupAvatar(t.getChatId());
                }
                ChatActivity.startActivity(viewDelegate.getActivity(), t.getChatId(), showName, showHead, t.getChatType());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, MsgLogTable t, int position) {
                return false;
            }
        });
        viewDelegate.setAdapter(msgLogAdapter);
        viewDelegate.showLeftAndTitle(UserInfoCache.getInstance().getUserName(userId));
        viewDelegate.setBackText(preTitle);
        viewDelegate.setRightList(new MultiItemTypeAdapter.OnItemClickListener<HeadEntity>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, HeadEntity headEntity, int position) {
                if (headEntity.getHeadIcon() == R.string.iconfont_jiaohao) {
                    new MoreMenuPopup(viewDelegate.getActivity(), getString(R.string.title_more), true)
                            .show(getWindow().getDecorView());
                } else {
                    AppContextHolder.getInstance().handleHeadAction(userInfo, 0L, () -> initData());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, HeadEntity item, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /** The main account's rows (deputy id -1) and their unread total, leaving out the muted chats. */
    public void initData() {
        msgLogTableList = MsgLogDao.getInstance().getAllDeputy(-1);
        msgLogAdapter.setDatas(msgLogTableList);
        int unReadNum = 0;
        for (MsgLogTable msgLogTable : msgLogTableList) {
            if (!msgLogTable.isDistub()) {
                unReadNum += msgLogTable.getNum();
            }
        }
        viewDelegate.setUnReadChatNum(unReadNum);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManager.ChatEvent chatEvent) throws Exception {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManager.ChangeUnReadMsgEvent changeUnReadMsgEvent) throws Exception {
        initData();
    }
}
