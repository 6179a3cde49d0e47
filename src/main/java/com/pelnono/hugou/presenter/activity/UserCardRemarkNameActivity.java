/*
 * Edits the remark name shown for one contact. The contact id and current remark arrive as Intent
 * extras, and the field is prefilled with the remark or, if there is none, the cached nickname.
 * Saving checks the length and sends the remark to the server. On success it stores the remark
 * locally, posts update events and closes the screen.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.ContactsApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.model.param.SetRemarkParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.UserCardRemarkNameActDelegate;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserInfoCache;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置 名片备注信息
 */
public class UserCardRemarkNameActivity extends BaseActivity<UserCardRemarkNameActDelegate> {

    /**
     * The user id is stored under the key "chatId"; startActivity and getIntentData share these
     * constants.
     */
    public static final String USERID = "chatId";
    public static final String USERREMARK = "userRemark";
    /**
     * Stays -1 when the extra is missing, and that value is then used for both the cache lookup
     * and the save request.
     */
    private long userId = -1;
    private String userRemark;

    @Override
    protected Class<UserCardRemarkNameActDelegate> getDelegateClass() {
        return UserCardRemarkNameActDelegate.class;
    }

    public static void startActivity(Context context, long userId, String userRemark) {
        Intent intent = new Intent(context, UserCardRemarkNameActivity.class);
        intent.putExtra(USERID, userId);
        intent.putExtra(USERREMARK, userRemark);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        userId = getIntent().getLongExtra(USERID, -1);
        userRemark = getIntent().getStringExtra(USERREMARK);

    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.user_card_remark);
        // With no remark passed, the field is filled from the cached user's nickname inside the
        // callback instead.
        if (TextUtils.isEmpty(userRemark)) {
            UserInfoCache.getInstance().loadUserInfo(userId, table -> viewDelegate.setValue(table.getNickName()));
        } else {
            viewDelegate.setValue(userRemark);
        }

    }

    @Override
    protected void getData() {
        super.getData();
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_btn_save);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks rejected by ClickUtils.isValidClick are ignored before any save is attempted.
        if (!ClickUtils.isValidClick(v)) {
            return;
        }
        if (v.getId() == R.id.ll_btn_save) {
            updateRemark();
        }
    }

    public void updateRemark() {
        String remarkText = viewDelegate.getValue();
        // More than 14 characters, counted as String.length UTF-16 units, is rejected locally with
        // no request: 15 characters shows the error, while 14 is sent. An empty value passes this
        // check.
        if (remarkText.length() > 14) {
            ToastUtils.showError(getString(R.string.error_remark_max_len));
            return;
        }
        SetRemarkParam param = new SetRemarkParam(userId, remarkText);
        ContactsApi.getInstance().setRemark(param, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus serverStatus, String message) {
                if (serverStatus.isSuccess()) {
                    // Local state changes only after the server confirms; a failed status or an
                    // error only toasts and keeps the screen open for another try.
                    userRemark = remarkText;
                    ToastUtils.show(R.string.tip_edit_succeed);
                    //更新本地备注名
                    RemarkManager.getInstance().saveRemark(remarkText, userId);
                    updateNameEvent(remarkText);
                    finish();
                } else {
                    ToastUtils.showError(serverStatus.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showError(error);
            }
        });
    }

    /**
     * 更新界面显示名称
     */
    private void updateNameEvent(String name) {
        // Two events go to the default EventBus: first an address book refresh flag, then the new
        // name, for subscribers to update what they display.
        EventBusManager.UpdateAddressBooksEvent event = new EventBusManager.UpdateAddressBooksEvent();
        event.setUpdate(true);
        EventBus.getDefault().post(event);

        EventBusManager.UpdateNameEvent updateNameEvent = new EventBusManager.UpdateNameEvent();
        updateNameEvent.setName(name);
        EventBus.getDefault().post(updateNameEvent);
    }
}
