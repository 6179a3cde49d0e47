/*
 * Confirms the current account by SMS code before opening ChangeAccountActivity. sendCode texts a
 * code to the account held by the injected GetUserInfo. The code field enables the done button as
 * the code is typed, and sure checks that code through AccountSwitchHelper. A positive result
 * opens the change screen and finishes this one. Both requests use the same type value, 533873,
 * and onDestroy cancels the countdown started after sending.
 */
package com.pelnono.hugou.presenter.activity;

import com.pelnono.base.utils.StringUtil;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.yh.app_core.utils.ClickUtil;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.BooleanCallback;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.SendSmsCodeEntity;
import com.pelnono.hugou.model.param.SendSmsCodeParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.CheckAccountActDelegate;
import com.pelnono.hugou.utils.AccountSwitchHelper;
import com.pelnono.hugou.utils.ToastUtils;

public class CheckAccountActivity extends BaseActivity<CheckAccountActDelegate> {
    /**
     * Supplies the account number for both sending and checking the code; it is filled through the
     * injection call in setupComponent.
     */
    GetUserInfo getUserInfo;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<CheckAccountActDelegate> getDelegateClass() {
        return CheckAccountActDelegate.class;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CheckAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.check_account);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Three views dispatch through onClick below.
        viewDelegate.setOnClickListener(this, R.id.btn_done, R.id.tv_bottom_tip, R.id.tv_get_code);
        TextWatcher codeWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //nothing
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //nothing
            }

            @Override
            public void afterTextChanged(Editable editable) {
                viewDelegate.hideErrorText();
                // The done button is enabled only while StringUtil.isVerifyCode accepts the typed code.
                // Each edit also clears the previous error.
                viewDelegate.setBtnLoginClickable(StringUtil.INSTANCE.isVerifyCode(editable.toString()));
            }
        };
        // Only the code field is watched; the account number comes from getUserInfo, not from
        // typing.
        viewDelegate.setTextChangedListener(codeWatcher, R.id.et_code);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (!ClickUtil.isValidClick(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_done:
                sure();
                break;

            case R.id.tv_bottom_tip:
                break;

            case R.id.tv_get_code:
                sendCode();
                break;
        }

    }

    /**
     * Verifies the typed code against the current account. An empty code stops with a warning.
     * Otherwise the result comes back through a BooleanCallback rather than a CommonCallback, so
     * no server message is available and a failure shows the fixed error_login_hint text.
     */
    private void sure() {
        String code = viewDelegate.getCode();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showWarning(R.string.err_code);
            return;
        }

        AccountSwitchHelper.getInstance().checkCode(533873, getUserInfo.getAccount(), code,
                                                    new BooleanCallback() {
                                                        @Override
                                                        public void callBack(boolean isSuccess) {
                                                            // On success the change screen opens and this one
                                                            // finishes, so Back from the change screen does not
                                                            // return here.
                                                            if (isSuccess){
                                                                ChangeAccountActivity.startActivity(viewDelegate.getActivity());
                                                                finish();
                                                            }else
                                                                viewDelegate.showErrorText(getString(R.string.error_login_hint));
                                                        }
                                                    });

    }


    /**
     * Requests a code for the injected account; the number comes from getUserInfo rather than from
     * an input field, so no emptiness check precedes the request.
     */
    public void sendCode() {
        // SMS code type used for checking the current account
        SendSmsCodeParam param = new SendSmsCodeParam(getUserInfo.getAccount(), 0, 533873);
        AccountApi.getInstance().sendSmsCode(param, new CommonCallback<CommonEntity<SendSmsCodeEntity>>() {
            @Override
            public void onSuccess(CommonEntity<SendSmsCodeEntity> entity, String string) {
                // On success the countdown starts and then the tip shows the account; a failed
                // reply only resets the get-code text and shows no error message.
                if (entity.isSuccess()) {
                    //开始倒计时
                    viewDelegate.countDown();
                    viewDelegate.setCodeTip(getUserInfo.getAccount());
                } else {
                    viewDelegate.setGetCodeText(R.string.app_retrieve_code);

                }
            }

            @Override
            public void onError(String errorMessge) {
                // Transport failures show a generic network warning; the passed error text is
                // ignored.
                ToastUtils.showWarning(R.string.error_net_hint);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown that a successful sendCode started, before the base teardown runs.
        viewDelegate.countDownCancel();
        super.onDestroy();
    }
}
