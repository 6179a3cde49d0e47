/*
 * Edits the current user's nickname inside one group. The GroupTable passed in the intent supplies
 * only its id; initValue rereads the row from the database and fills the field with the group note
 * name, or with the account nickname when none is set. done skips the request when nothing would
 * change. Otherwise it sends setNoteName, and on success stores the name on the group and on the
 * member row whose user id matches the injected getUserInfo, saves the row, and closes.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.GroupApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.GroupModifyNickActDelegateBase;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.ToastUtils;

public class GroupModifyNick extends BaseActivity<GroupModifyNickActDelegateBase> {
    public static final String GROUP = "group";


    private GroupTable group;
    GetUserInfo getUserInfo;

    public static void startActivity(Context context, GroupTable group) {
        Intent intent = new Intent(context, GroupModifyNick.class);
        intent.putExtra(GROUP, group);
        context.startActivity(intent);
    }

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<GroupModifyNickActDelegateBase> getDelegateClass() {
        return GroupModifyNickActDelegateBase.class;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        group = (GroupTable) getIntent().getSerializableExtra(GROUP);
    }

    @Override
    protected void initValue() {
        super.initValue();
        // Later edits are applied to the database copy, not to the serialized copy from the
        // intent.
        group = DbManager.getInstance().getGroupById(group.getId());
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.nickname_group);
        viewDelegate.setHint();
        viewDelegate.setNick(TextUtils.isEmpty(group.getNoteName()) ? PreferenceUtils.getUserNickName() : group.getNoteName());
    }


    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.tv_bottom_btn);
    }


    @Override
    public void onClick(View v) {
        // Rejected clicks return before even the base class handler runs.
        if (!ClickUtils.isValidClick(v)) return;
        super.onClick(v);
        if (v.getId() == R.id.tv_bottom_btn) {
            done();
        }
    }

    private void done() {
        // With no group note name set, an empty field or one equal to the account nickname closes
        // the screen without a request. Example: the account nickname is "Amy" and the field reads
        // "Amy", so the screen just finishes. Once a note name exists, any text, including empty
        // text, is sent.
        final String nickName = viewDelegate.getNick();

        //没改变昵称时
        if (TextUtils.isEmpty(group.getNoteName())
                && (nickName.isEmpty() || TextUtils.equals(nickName, PreferenceUtils.getUserNickName()))) {
            finish();
            return;
        }

        GroupApi.getInstance().setNoteName(
                group.getId(),
                nickName,
                new CommonCallback<ServerStatus>() {
                    @Override
                    public void onSuccess(ServerStatus response, String traceId) {
                        if (response.isSuccess()) {
                            group.setNoteName(nickName);
                            // Keeps the member list in the same row consistent with the
                            // group-level note name before the row is saved.
                            for (GroupTable.GroupUser user : group.getImGroupUsers()) {
                                if (user.getUserId() == getUserInfo.getId()) {
                                    user.setNoteName(nickName);
                                }
                            }
                            DbManager.getInstance().saveOrUpdate(group);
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

}
