/*
 * Shows the settings screen for one chat, configured from intent extras that startActivity writes
 * and getIntentData reads back under the same keys. The injected userInfo, the chat id and the
 * chat type go to ChatSettingActDelegate, which builds the view. A tap on the complaint item opens
 * the complaint flow with the chat's current data. Once registered on the default EventBus, it
 * handles rename, chat-setting and address-book events on the main thread by refreshing the
 * delegate's views.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.ChatSettingActDelegate;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatSettingActivity extends BaseActivity<ChatSettingActDelegate> {
    private long mChatId;
    private int chatType;
    private String name = "";
    private String nickName;
    private String avatar = "";
    /**
     * Extra keys shared by startActivity and getIntentData; changing one side alone makes the
     * value fall back to its default when read.
     */
    private final static String CHATID = "chatId";
    private final static String CHATTYPE = "chatType";
    private final static String NAME = "name";// 备注名称
    private final static String NICKNAME = "nickName";// 昵称
    private final static String AVATAR = "avatar";
    private long userId;
    private final static String FROM = "from";
    private boolean isFromSearch;

    GetUserInfo userInfo;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    /**
     * Every argument travels as an extra; name, nickName and avatar may be null, and a null string
     * extra reads back as null.
     */
    public static void startActivity(Context context, long chatId, int chatType, String name, String nickName, String avatar, boolean isFromSearch) {
        Intent intent = new Intent(context, ChatSettingActivity.class);
        intent.putExtra(CHATID, chatId);
        intent.putExtra(CHATTYPE, chatType);
        intent.putExtra(NAME, name);
        intent.putExtra(NICKNAME, nickName);
        intent.putExtra(AVATAR, avatar);
        intent.putExtra(FROM, isFromSearch);
        context.startActivity(intent);
    }

    @Override
    protected Class<ChatSettingActDelegate> getDelegateClass() {
        return ChatSettingActDelegate.class;
    }

    @Override
    public void registeredEventBus() {
        super.registeredEventBus();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Missing extras default to chat id 0, chat type 2 and not-from-search; absent string
        // extras become null, replacing the "" initial values of name and avatar.
        mChatId = getIntent().getLongExtra(CHATID, 0);
        chatType = getIntent().getIntExtra(CHATTYPE, 2);
        name = getIntent().getStringExtra(NAME);
        nickName = getIntent().getStringExtra(NICKNAME);
        avatar = getIntent().getStringExtra(AVATAR);
        isFromSearch = getIntent().getBooleanExtra(FROM, false);
    }

    @Override
    protected void initValue() {
        super.initValue();
        // userId is simply the chat id; a chat opened with id 42 passes userId 42 to the delegate
        // and later to the complaint screen.
        userId = mChatId;
        viewDelegate.setUserInfo(userInfo, userId, isFromSearch, chatType);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        setTitle(R.string.chat_setting_title);
        viewDelegate.showLeftAndTitle(R.string.chat_setting_title);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setRightList(new MultiItemTypeAdapter.OnItemClickListener<HeadEntity>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, HeadEntity headEntity, int position) {
                // Only the entry whose icon is iconfont_complaint reacts; taps on other entries do
                // nothing.
                if (headEntity.getHeadIcon() == R.string.iconfont_complaint) {
                    ComplaintStep1Activity.startActivity(viewDelegate.getActivity(), userId, chatType, name, avatar);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, HeadEntity headEntity, int position) {
                // Returning true marks long presses as handled without any action.
                return true;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.UpdateNameEvent event) throws Exception {
        // The new remark name is stored so a later complaint sends it. An empty or null name falls
        // back to the nickname for display; clearing the remark, for example, shows nickName
        // again.
        name = event.getName();
        if (TextUtils.isEmpty(name)) {
            viewDelegate.updateNameView(nickName);
        } else {
            viewDelegate.updateNameView(name);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.UpdateChatSetViewEvent event) throws Exception {
        viewDelegate.updateView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.UpdateAddressBooksEvent event) throws Exception {
        // Address-book changes refresh the view only when the event reports an update;
        // chat-setting events refresh it in every case.
        if (event.isUpdate()) {
            viewDelegate.updateView();
        }
    }

}
