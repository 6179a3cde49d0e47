/*
 * Shows a group's details and lets the user leave or report it. The group id comes from the
 * intent, and each onResume reloads the group from the local database. It fetches details through
 * GroupManager when there is no row, or, for an enabled group, on the first resume only, and shows
 * the bottom bar only for enabled groups. detail falls back to the cached group when the device is
 * offline. Leaving passes through a confirm dialog, then the server call, then marks the group
 * disabled locally and closes the screen.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yh.app_core.log.Logger;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.GroupApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.callback.GroupTableCallback;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.GroupInfoActDelegate;
import com.pelnono.hugou.utils.GroupManager;
import com.pelnono.hugou.utils.NetworkUtils2;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description：群组信息
 */
public class GroupInfoActivity extends BaseActivity<GroupInfoActDelegate> {
    private static final String GROUP_ID = "groupId";
    /**
     * Set by the Dagger injector in setupComponent; used by the delegate and when quitting the
     * group.
     */
    GetUserInfo getUserInfo;
    private long groupId;
    private GroupTable group;
    /**
     * Counts onResume calls, so an enabled group is fetched from the network only on the first
     * one.
     */
    private int inNum = 0;

    public static void startActivity(Context context, long groupId) {
        Intent intent = new Intent(context, GroupInfoActivity.class);
        intent.putExtra(GROUP_ID, groupId);
        context.startActivity(intent);
    }

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    public void registeredEventBus() {
        super.registeredEventBus();
        EventBus.getDefault().register(this);
    }


    @Override
    protected Class<GroupInfoActDelegate> getDelegateClass() {
        return GroupInfoActDelegate.class;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // -1 when the extra is missing.
        groupId = getIntent().getLongExtra(GROUP_ID, -1);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.group_info);
        // Needs getUserInfo, so setupComponent must have run before initView.
        viewDelegate.setGroupId(groupId, getUserInfo);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.tv_btn_out_group);
        viewDelegate.setRightList(new MultiItemTypeAdapter.OnItemClickListener<HeadEntity>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, HeadEntity data, int position) {
                switch (data.getHeadIcon()) {
                    case R.string.iconfont_complaint: //举报
                        // group is filled asynchronously; until it is, tapping report does
                        // nothing.
                        if (group == null) {
                            break;
                        }
                        // Passes 1 as given, plus the group's name and avatar, to the report flow.
                        ComplaintStep1Activity.startActivity(viewDelegate.getActivity(), groupId, 1,
                                group.getName(), group.getAvatar());
                        break;

                    default:
                        break;

                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, HeadEntity data, int position) {
                // Returning true consumes long presses without any action.
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (!ClickUtils.isValidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_btn_out_group:
                // Leaving the group only proceeds through the dialog's confirm callback.
                new ConfirmDialog(viewDelegate.getActivity(), getResources().getString(R.string.pop_title_normal),
                        getResources().getString(R.string.affirm_tip_group_out), () -> {
                    Logger.log("tip");
                    exitGroup();
                }).show(getWindow().getDecorView());
                break;

        }
    }

    private void exitGroup() {
        GroupApi.getInstance().exitGroup(groupId, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus result, String msg) {
                // On success, GroupManager handles the quit, then the group row is kept but marked
                // disabled with enabled type 103, saved, and the screen closes.
                if (result.isSuccess()) {
                    GroupManager.getInstance().quitGroup(getUserInfo, groupId, group);
                    group.setEnabled(false);
                    group.setEnabledType(103);
                    DbManager.getInstance().saveOrUpdate(group);
                    finish();
                } else {
                    // A refusal from the server is shown through the same toast path as a
                    // transport error.
                    onError(result.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.show(message);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        inNum++;
        // Re-read on every resume, so the bottom bar follows the enabled flag currently stored in
        // the database.
        group = DbManager.getInstance().getQueryById(GroupTable.class, groupId);
        if (group == null) {
            detail();
        } else {
            if (group.isEnabled()) {
                // Later resumes of an enabled group use only the database row, while a missing row
                // triggers detail on every resume.
                if (inNum == 1) {
                    detail();
                }
                viewDelegate.setBottomBarShow(true);
            } else {
                viewDelegate.setBottomBarShow(false);
            }

        }
    }

    private void detail() {
        // Offline: shows a toast and falls back to getGroupById; if that returns nothing, the view
        // and group stay as they were.
        if (!NetworkUtils2.isConnected(viewDelegate.getActivity())) {
            ToastUtils.show(getString(R.string.error_net_hint));
            GroupTable logic = DbManager.getInstance().getGroupById(groupId);
            if (logic != null) {
                viewDelegate.showView(logic);
                group = logic;
            }
            return;
        }

        // The true argument is passed through as given; on success the callback replaces group and
        // redraws the view.
        GroupManager.getInstance().loadGroup(groupId, true, new GroupTableCallback() {
            @Override
            public void success(GroupTable groupTable) {
                group = groupTable;
                viewDelegate.showView(group);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.UpdateGroupInfoViewEvent updateGroupInfoViewEvent) throws Exception {
        // Redraws the group info whenever an UpdateGroupInfoViewEvent is posted on the default
        // bus.
        viewDelegate.updateGroupInfoView();
    }
}
