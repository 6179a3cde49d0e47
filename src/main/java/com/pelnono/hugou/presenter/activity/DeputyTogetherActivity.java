/*
 * Shows the conversation logs of one deputy account, whose id arrives through startActivity, and
 * opens any tapped entry in DeputyChatLogActivity. getIntentData reads the id, initView builds the
 * adapter, title and header right-button actions, and initData reloads the rows from MsgLogDao and
 * totals their unread counts. initData runs on every onResume, after a deputy option is confirmed,
 * and on chat, group-system and unread-change events delivered on the main thread, so the list
 * follows database changes while the screen is registered with EventBus. initView reads userInfo,
 * so injection in setupComponent must have run before it.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.base.EventBusManagerSocket;
import com.pelnono.hugou.callback.ConfirmCallback;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.chat.adapter.MsgLogNewAdapter;
import com.pelnono.hugou.presenter.chat.dao.MsgLogDao;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import com.pelnono.hugou.presenter.other.delegate.DeputyTogetherActDelegate;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.widget.popup.MoreMenuPopup;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeputyTogetherActivity extends BaseActivity<DeputyTogetherActDelegate> {
    /**
     * Filled by DeputyTogetherActivity_MembersInjector; it is package-private so that injector, in
     * the same package, can assign it.
     */
    GetUserInfo userInfo;
    /**
     * The adapter is built over this empty list in initView; initData later replaces the whole
     * reference with each fresh query result.
     */
    List<MsgLogTable> msgLogTableList = new ArrayList<>();
    /**
     * Id of the deputy whose logs are listed; it is -1 when the intent has no "deputy_id" extra.
     */
    private long deputyId;
    private MsgLogNewAdapter msgLogAdapter;

    public static void startActivity(Context context, long deputyId) {
        Intent intent = new Intent(context, DeputyTogetherActivity.class);
        intent.putExtra("deputy_id", deputyId);
        context.startActivity(intent);
    }

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<DeputyTogetherActDelegate> getDelegateClass() {
        return DeputyTogetherActDelegate.class;
    }

    @Override
    public void registeredEventBus() {
        super.registeredEventBus();
        // Registers with the default EventBus so the @Subscribe handlers below start receiving
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        deputyId = getIntent().getLongExtra("deputy_id", -1);
    }

    @Override
    protected void initView() {
        super.initView();
        //初始化聊天view
        DeputyTable deputyTable = DeputyDao.getInstance().getQueryById(DeputyTable.class, userInfo.getId());
        if (deputyTable == null) {
            deputyTable = new DeputyTable();
            deputyTable.setAggregation(false);
        }
        msgLogAdapter = new MsgLogNewAdapter(this, msgLogTableList, userInfo, deputyTable.isAggregation());
        msgLogAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<MsgLogTable>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, MsgLogTable msgLogTable, int position) {
                // The tapped row goes to the chat log screen together with deputyId.
                DeputyChatLogActivity.startActivity(viewDelegate.getActivity(), deputyId, msgLogTable);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, MsgLogTable msgLogTable, int position) {
                return false;
            }
        });
        viewDelegate.setAdapter(msgLogAdapter);

        // A stored deputy row gives a remark-aware title through getTitleName; without one, the
        // cached user name for deputyId is used.
        DeputyTable deputyInfo = DeputyDao.getInstance().getQueryById(DeputyTable.class, deputyId);
        String titleName = "";
        if (deputyInfo != null) {
            titleName = getTitleName(deputyInfo);
        } else {
            titleName = UserInfoCache.getInstance().getUserName(deputyId);
        }
        viewDelegate.showLeftAndTitle(titleName);
        viewDelegate.setBackText(preTitle);
        //设置右按钮事项
        viewDelegate.setRightList(new MultiItemTypeAdapter.OnItemClickListener<HeadEntity>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, HeadEntity headEntity, int position) {
                // The plus-icon header item opens the "more" popup anchored on the window's decor
                // view; every other header item goes to handleDeputyOption, whose confirm callback
                // reloads the list.
                if (headEntity.getHeadIcon() == R.string.iconfont_jiaohao) {
                    new MoreMenuPopup(viewDelegate.getActivity(), getString(R.string.title_more), true)
                            .show(getWindow().getDecorView());
                } else {
                    AppContextHolder.getInstance().handleDeputyOption(userInfo, deputyId, new ConfirmCallback() {
                        @Override
                        public void callBack() {
                            initData();
                        }
                    });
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
        // Reloading on each resume makes unread counts current again after returning from
        // DeputyChatLogActivity.
        initData();
    }

    public void initData() {
        // When the query returns null, the adapter and the unread badge keep whatever they showed
        // before.
        msgLogTableList = MsgLogDao.getInstance().getAllDeputy(deputyId);
        if (msgLogTableList != null) {
            msgLogAdapter.setDatas(msgLogTableList);
            // Only rows not flagged by isDistub count toward the badge; for rows with counts 3
            // (unflagged), 5 (flagged) and 2 (unflagged) the badge shows 5.
            int unReadNum = 0;
            for (MsgLogTable msgLogTable : msgLogTableList) {
                if (!msgLogTable.isDistub()) {
                    unReadNum += msgLogTable.getNum();
                }
            }
            viewDelegate.setUnReadChatNum(unReadNum);
        }
    }

    /**
     * 获取设置备注后的名字
     */
    private String getTitleName(DeputyTable deputyInfo) {
        // An enterprise deputy (non-zero enterpriseId) uses its own name; a deputy whose parent is
        // the current user gets deputy_log_delegate formatted with the deputy's cached nickname;
        // any other deputy gets deputy_log_delegate_my_shadow formatted with the remark stored for
        // its parent.
        String nick = UserInfoCache.getInstance().getUserName(deputyInfo.getId());
        String titleName = "";
        if (deputyInfo.getEnterpriseId() != 0) {
            titleName = deputyInfo.getName();
        } else {
            if (deputyInfo.getParentId() == userInfo.getId()) {
                titleName = getString(R.string.deputy_log_delegate, nick);
            } else {
                String remark = RemarkManager.getInstance().getRemark(deputyInfo.getParentId());
                // With no remark stored for the parent, the deputy's own cached nickname fills the
                // string instead.
                if (TextUtils.isEmpty(remark))
                    remark = nick;
                titleName = getString(R.string.deputy_log_delegate_my_shadow, remark);
            }
        }
        return titleName;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManagerSocket.SocketPeerEvent socketPeerEvent) throws Exception {
        Logger.debug("1");
    }

    /**
     * Chat, group-system and unread-change events all cause the same full reload from the
     * database; delivery on the main thread lets the adapter be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManager.ChatEvent chatEvent) throws Exception {

        initData();
    }

    /**
     * 群系统消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManager.ImGroupSystemEvent sm) throws Exception {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManager.ChangeUnReadMsgEvent changeUnReadMsgEvent) throws Exception {
        initData();
    }
}
