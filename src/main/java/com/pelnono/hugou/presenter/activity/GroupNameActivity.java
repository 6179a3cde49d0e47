/*
 * Renames a group. startActivity packs the current name and the group id into a Bundle and
 * launches through ActivityUtils, and getIntentData reads both back. On save, an empty name is
 * rejected locally; otherwise setName is sent. On success the local group row and the group's
 * conversation entry for the current account are updated, UserInfoCache is refreshed, and an
 * UpdateGroupInfoViewEvent carrying the group id is posted before the screen closes.
 */
package com.pelnono.hugou.presenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.GroupApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.chat.dao.MsgLogDao;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import com.pelnono.hugou.presenter.other.delegate.PersonalVirtualNickActDelegate;
import com.pelnono.hugou.utils.AccountSwitcher;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserInfoCache;

import org.greenrobot.eventbus.EventBus;

/**
 * 群名称编辑界面
 */
public class GroupNameActivity extends BaseActivity<PersonalVirtualNickActDelegate> {

    /**
     * Extra key for the current name; the id travels under the literal "group_id", used in both
     * startActivity and getIntentData.
     */
    public static final String NICK_NAME = "nick";

    /**
     * 名字
     */
    private String nick = "";

    private long groupId;

    @Override
    protected Class<PersonalVirtualNickActDelegate> getDelegateClass() {
        return PersonalVirtualNickActDelegate.class;
    }

    /**
     * 开启群名称编辑界面
     */
    public static void startActivity(String nickName, long groupId) {
        Bundle bundle = new Bundle();
        bundle.putString(NICK_NAME, nickName);
        bundle.putLong("group_id", groupId);
        ActivityUtils.startActivity(bundle, GroupNameActivity.class);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        nick = getIntent().getStringExtra(NICK_NAME);
        // A missing id becomes -1.
        groupId = getIntent().getLongExtra("group_id", -1);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_btn_save);
    }

    @Override
    protected void initValue() {
        super.initValue();
        viewDelegate.showLeftAndTitle(R.string.group_name);
        viewDelegate.setNick(nick);
    }

    private void done() {
        final String name = viewDelegate.getNick();
        // An empty name shows the hint toast and sends nothing.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showError(R.string.hint_group_name);
            return;
        }

        GroupApi.getInstance()
                .setName(
                        groupId,
                        name,
                        new CommonCallback<ServerStatus>() {
                            @Override
                            public void onSuccess(ServerStatus response, String traceId) {
                                if (response.isSuccess()) {
                                    GroupTable group = DbManager.getInstance().getGroupById(groupId);
                                    group.setName(name);
                                    // Looks up the conversation entry for this group with chat
                                    // type 5 under the current account, and renames it only when
                                    // one exists.
                                    MsgLogTable table = MsgLogDao.getInstance().getDataByChatIdAndChatType(groupId, 5, AccountSwitcher.getInstance().getCurrentAccountId());
                                    if (table != null) {
                                        table.setName(name);
                                        MsgLogDao.getInstance().saveOrUpdate(table);
                                    }
                                    DbManager.getInstance().saveOrUpdate(group);
                                    // The cache is refreshed only after the database write, so it
                                    // rereads the new name.
                                    UserInfoCache.getInstance().refresh();
                                    ToastUtils.showSuccess(R.string.up_group_name_success);
                                    EventBusManager.UpdateGroupInfoViewEvent event = new EventBusManager.UpdateGroupInfoViewEvent();
                                    // Listeners receive the group id with the event.
                                    event.setGroupId(groupId);
                                    EventBus.getDefault().post(event);
                                    finish();
                                } else {
                                    onError(response.getMessage());
                                }
                            }

                            @Override
                            public void onError(String error) {
                                ToastUtils.showError(error);
                            }
                        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (!ClickUtils.isValidClick(v)) return;
        if (v.getId() == R.id.ll_btn_save) {
            done();
        }
    }
}
