/*
 * Lets the user replace the account's mobile number. It first requests an SMS code for the number
 * typed in et_account, then submits that number with the typed code through
 * AccountApi.changeAccount. Input checks run before each request. Each server reply is handled in
 * a CommonCallback that either moves the UI forward (countdown, or success toast and finish) or
 * shows the server's message. A countdown started by a successful code request is cancelled in
 * onDestroy.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.yh.app_core.log.LogUtil;
import com.yh.app_core.utils.ClickUtil;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.SendSmsCodeEntity;
import com.pelnono.hugou.model.param.ChangeAccountParam;
import com.pelnono.hugou.model.param.SendSmsCodeParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.ChangeAccountActDelegate;
import com.pelnono.hugou.utils.ToastUtils;

public class ChangeAccountActivity extends BaseActivity<ChangeAccountActDelegate> {
    GetUserInfo getUserInfo;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        // Hands this activity to the child component for field injection; the field it fills is
        // getUserInfo, as ChangeAccountActivity_MembersInjector shows.
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<ChangeAccountActDelegate> getDelegateClass() {
        return ChangeAccountActDelegate.class;
    }

    /**
     * Starts the screen with no extras; everything it sends is read from its own input fields.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ChangeAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(R.string.acct_canc);
        viewDelegate.showLeftAndTitle(R.string.change_account);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Both the done button and the get-code text route to onClick below, which dispatches on
        // the view id.
        viewDelegate.setOnClickListener(this, R.id.btn_done, R.id.tv_get_code);
        TextWatcher codeWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.log("onTextChanged");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtil.log("beforeTextChanged");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // After any edit to the code field, an earlier server error is hidden and the done
                // button state is recomputed through isClickable.
                viewDelegate.hideErrorText();
                viewDelegate.setBtnLoginClickable(isClickable());
            }
        };

        TextWatcher accountWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtil.log("beforeTextChanged1");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.log("onTextChanged1");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                viewDelegate.hideErrorText();
                viewDelegate.setBtnLoginClickable(isClickable());
            }
        };
        // The two watchers act the same way after an edit; they differ only in which field they
        // are attached to and in their log tags.
        viewDelegate.setTextChangedListener(codeWatcher, R.id.et_code);
        viewDelegate.setTextChangedListener(accountWatcher, R.id.et_account);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // super.onClick runs for every click; only clicks that ClickUtil accepts reach the
        // dispatch below.
        if (!ClickUtil.isValidClick(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_get_code:
                getCode();
                break;

            case R.id.btn_done:
                done();
                break;
        }

    }

    /**
     * Asks the server to text a code to the number typed in the account field. An empty field
     * stops here with a warning and sends nothing. The number is held in a final local so the
     * callback can show it in the code tip.
     */
    private void getCode() {
        final String account = viewDelegate.getAccount();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showWarning(R.string.register_et_phone_hint);
            return;
        }
        // SMS code type used for changing the account
        SendSmsCodeParam param = new SendSmsCodeParam(account, 0, 433184);
        // The request carries the account, 0 and the type value 433184; the reply arrives in the
        // callback below.
        AccountApi.getInstance().sendSmsCode(param, new CommonCallback<CommonEntity<SendSmsCodeEntity>>() {
            @Override
            public void onSuccess(CommonEntity<SendSmsCodeEntity> entity, String string) {
                // On success the tip names the number and the countdown starts; on failure the
                // server's message is shown and the get-code text is reset so another request can
                // be made.
                if (entity.isSuccess()) {
                    viewDelegate.setCodeTip(account);
                    viewDelegate.countDown();
                } else {
                    viewDelegate.showErrorText(entity.getMessage());
                    viewDelegate.setGetCodeText(R.string.app_retrieve_code);
                }
            }

            @Override
            public void onError(String errorMessge) {
                // Transport failures show only a generic network warning; the error text passed in
                // is not displayed.
                ToastUtils.showWarning(R.string.error_net_hint);
            }
        });
    }

    /**
     * Submits the typed number and code to change the account. The number is checked before the
     * code, so with both fields empty only the phone hint appears; either empty value stops before
     * any request is made.
     */
    private void done() {
        String account = viewDelegate.getAccount();
        String code = viewDelegate.getCode();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showWarning(R.string.register_et_phone_hint);
            return;
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showWarning(R.string.hint_verify_code);
            return;
        }

        ChangeAccountParam changeAccountParam = new ChangeAccountParam();
        changeAccountParam.setMobile(account);
        changeAccountParam.setSmsCode(code);
        // The reply is typed as CommonEntity<SendSmsCodeEntity>, but only isSuccess and getMessage
        // are read from it.
        AccountApi.getInstance().changeAccount(changeAccountParam, new CommonCallback<CommonEntity<SendSmsCodeEntity>>(){

            @Override
            public void onSuccess(CommonEntity<SendSmsCodeEntity> entity, String string) {

                // Success confirms with a toast and closes the screen; failure keeps it open with
                // the server message in the error text.
                if (entity.isSuccess()) {
                    ToastUtils.show(R.string.change_success);
                    finish();
                } else {
                    viewDelegate.showErrorText(entity.getMessage());
                }
            }

            @Override
            public void onError(String errorMessge) {
                ToastUtils.showWarning(R.string.error_net_hint);
            }
        });

    }



    @Override
    protected void onDestroy() {
        // Stops the countdown that a successful code request started, before the base teardown
        // runs.
        viewDelegate.countDownCancel();
        super.onDestroy();
    }

    private boolean isClickable(){
        boolean isPhone = true;
        return isPhone;
    }
}
