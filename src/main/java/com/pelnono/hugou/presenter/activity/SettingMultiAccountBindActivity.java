/*
 * Multi-account binding screen that runs in one of three modes picked from the launching Intent
 * and the injected user. Cancellation mode applies when the "is_from_cancellation" extra is set.
 * Bound mode applies when the user has a parent id above 0 and isMyParent is false. Manage mode,
 * which unlinks a deputy account, applies when the "from" code is 44. getIntentData fills the mode
 * fields that initValue reads to set the delegate's mode and title. The bottom button acts only in
 * manage mode, unlinking after a phone number and SMS code are entered. Outcomes go back to the
 * caller through setResult with a "type" extra.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.BooleanCallback;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.entity.CancelCancellationEntity;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.SendSmsCodeEntity;
import com.pelnono.hugou.model.param.SendSmsCodeParam;
import com.pelnono.hugou.model.param.UnlinkDeputyAccountParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.SettingMultiAccountBindActDelegate;
import com.pelnono.hugou.utils.DeputyAccountManager;
import com.pelnono.hugou.utils.ToastUtils;

/**
 * 设置-多帐号绑定
 */
public class SettingMultiAccountBindActivity extends BaseActivity<SettingMultiAccountBindActDelegate> {

    /**
     * Filled by getChildViewComponent().inject(this) in setupComponent. initValue and relieve both
     * dereference it, so it must be set before either runs.
     */
    GetUserInfo userInfo;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<SettingMultiAccountBindActDelegate> getDelegateClass() {
        return SettingMultiAccountBindActDelegate.class;
    }

    public static void startActivity() {
        ActivityUtils.startActivity(SettingMultiAccountBindActivity.class);
    }

    /**
     * The from value is stored as an extra and also used as the request code, so the caller's
     * onActivityResult gets it back. Passing 44 opens manage mode.
     */
    public static void startActivity(Activity activity, int from) {
        Intent startActivity = new Intent(activity, SettingMultiAccountBindActivity.class);
        startActivity.putExtra("from", from);
        activity.startActivityForResult(startActivity, from);
    }

    public static void startActivity(Activity activity, int from, boolean isMyParent) {
        Intent startActivity = new Intent(activity, SettingMultiAccountBindActivity.class);
        startActivity.putExtra("from", from);
        startActivity.putExtra("isMyParent", isMyParent);
        activity.startActivityForResult(startActivity, from);
    }

    public static void startActivity(Activity activity, int from, DeputyTable account) {
        Intent startActivity = new Intent(activity, SettingMultiAccountBindActivity.class);
        startActivity.putExtra("from", from);
        startActivity.putExtra("account", account);
        activity.startActivityForResult(startActivity, from);
    }

    public static void startActivity(Activity activity, int from, DeputyTable account, boolean isMyParent) {
        Intent startActivity = new Intent(activity, SettingMultiAccountBindActivity.class);
        startActivity.putExtra("from", from);
        startActivity.putExtra("account", account);
        startActivity.putExtra("isMyParent", isMyParent);
        activity.startActivityForResult(startActivity, from);
    }

    /**
     * This overload uses startActivity, not startActivityForResult, so no result reaches the
     * caller. "from" stays -1, which keeps manage mode off.
     */
    public static void startActivity(Activity activity, boolean isFromCancellation, CancelCancellationEntity entity) {
        Intent startActivity = new Intent(activity, SettingMultiAccountBindActivity.class);
        startActivity.putExtra("is_from_cancellation", isFromCancellation);
        startActivity.putExtra("entity", entity);
        activity.startActivity(startActivity);
    }

    @Override
    protected void initView() {
        super.initView();

        viewDelegate.setBackText(preTitle);
    }

    @Override
    protected void initValue() {
        super.initValue();

        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.settings_multi_account);

        // The order sets priority: cancellation beats the parent check, which beats manage mode.
        // If none holds, the multi-account title set above stays.
        if (isFromCancellation) {
            viewDelegate.setIsFromCancellation();
            viewDelegate.showLeftAndTitle(R.string.set_account_un_bind);
        } else if (userInfo.getParentId() > 0 && !isMyParent) {
            viewDelegate.setIsBind();
            viewDelegate.showLeftAndTitle(R.string.settings_multi_account);
        } else if (isFromManage) {
            viewDelegate.setIsFromManage();
            viewDelegate.showLeftAndTitle(R.string.set_account_un_bind);
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        account = (DeputyTable) getIntent().getSerializableExtra("account");
        isFromCancellation = getIntent().getBooleanExtra("is_from_cancellation", false);
        isMyParent = getIntent().getBooleanExtra("isMyParent", false);
        from = getIntent().getIntExtra("from", -1);
        // A missing "from" defaults to -1, which keeps manage mode off.
        isFromManage = from == 44;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_bottom_btn,
                R.id.tv_getcode);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (!ClickUtils.isNotFastClick(view)) return;

        switch (view.getId()) {
            case R.id.tv_getcode: {
                sendCode();
            }
            break;
            case R.id.ll_bottom_btn: {
                // 底部唯一操作按钮
                bottomClickFn();
            }
            break;
        }
    }

    private void bottomClickFn() {
        // In cancellation or bound mode the bottom button does nothing.
        if (isFromManage) {
            // 解除绑定，确认操作
            relieve();
        }
    }

    /**
     * Returns type 2 with the unlinked deputy's id. account comes from the "account" extra, so
     * manage mode needs a launcher that passed one.
     */
    private void doneAndGoBack() {
        Intent intent = new Intent();
        intent.putExtra("type", 2);
        intent.putExtra("data", account.getId());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results from child screens close this one too: request code 71 returns an empty OK
        // result and 43 returns type 1. Other codes and non-OK results are ignored.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 71: {
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                }
                break;
                case 43: {
                    Intent intent = new Intent();
                    intent.putExtra("type", 1);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            }
        }
    }

    private DeputyTable account;
    private int from;
    private boolean isFromCancellation = false;
    private boolean isFromManage = false;
    private boolean isMyParent = false;

    private void relieve() {
        // If either the phone or the code field is empty, the tap does nothing.
        if (!TextUtils.isEmpty(viewDelegate.getPhone()) && !TextUtils.isEmpty(viewDelegate.getCode())) {
            UnlinkDeputyAccountParam param = new UnlinkDeputyAccountParam();
            param.setUserId(account.getId());
            param.setAccount(viewDelegate.getPhone());
            param.setCode(viewDelegate.getCode());
            // DeputyAccountManager performs the unlink request. The screen finishes only when its
            // callback reports success; otherwise it stays open.
            DeputyAccountManager.getInstance().unlinkDeputyAccount(viewDelegate.getActivity(), userInfo, account, param, new BooleanCallback() {
                @Override
                public void callBack(boolean isSuccess) {
                    if (isSuccess) {
                        doneAndGoBack();
                    }
                }
            });
        }
    }

    private void sendCode() {
        final String phone = viewDelegate.getPhone();
        // The number must pass RegexUtils.isMobileExact before any request is made. Otherwise an
        // error toast is shown and no code is sent.
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showError(R.string.error_phone_number_hint);
            return;
        }

        SendSmsCodeParam sendSmsCodeParam = new SendSmsCodeParam(phone, 0, getType());
        AccountApi.getInstance().sendSmsCode(sendSmsCodeParam, new CommonCallback<CommonEntity<SendSmsCodeEntity>>() {
            @Override
            public void onSuccess(CommonEntity<SendSmsCodeEntity> result, String msg) {
                ToastUtils.showSuccess(R.string.success_sendCode_hint);
                // The delegate's countdown starts only after the server accepts the request. On
                // error, the server's message is shown as is.
                viewDelegate.countDown();
            }

            @Override
            public void onError(String error) {
                ToastUtils.showError(error);
            }
        });
    }

    /**
     * Picks the SMS type code: cancellation and manage mode both send 407407, and any other mode
     * sends 420152.
     */
    private int getType() {
        if (isFromCancellation) {
            return 407407;
        }
        return isFromManage ? 407407 : 420152;
    }
}
