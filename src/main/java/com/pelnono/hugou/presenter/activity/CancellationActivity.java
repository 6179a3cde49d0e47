/*
 * Runs the verification-code screen used both to cancel the logged-in account and, when started
 * with from equal to 72, to undo a pending cancellation. The user requests a code through
 * getCode() and types it into the input. The submit button stays disabled until afterTextChanged()
 * accepts the text. onClick then sends the submit either to verifySmsCode() or, after a
 * ConfirmDialog, to cancellation(). The from value picks both the account the code goes to and the
 * submit path, so getCode() and onClick must branch on it the same way.
 */
package com.pelnono.hugou.presenter.activity;

import com.pelnono.base.utils.StringUtil;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.yh.app_core.log.Logger;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.BooleanCallback;
import com.pelnono.hugou.callback.ConfirmCallback;
import com.pelnono.hugou.model.entity.CancelCancellationEntity;
import com.pelnono.imbase.model.entity.CodeBase;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.SendSmsCodeEntity;
import com.pelnono.hugou.model.param.CancelCancellationByDeputyAccountParam;
import com.pelnono.hugou.model.param.SendSmsCodeParam;
import com.pelnono.hugou.model.param.VerifySmsCodeParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.RegisterActDelegate;
import com.pelnono.hugou.utils.AccountSwitchHelper;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.DeputyManager;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;

/**
 * 类说明：注销
 */
public class CancellationActivity extends BaseActivity<RegisterActDelegate> implements TextWatcher {
    /**
     * Filled by the injector in setupComponent(); it supplies the account for the normal getCode()
     * path and is passed on to logout and account switching.
     */
    GetUserInfo getUserInfo;
    /**
     * Never null after getIntentData(); its account, type and key drive every step of the from ==
     * 72 path.
     */
    private CancelCancellationEntity entity;
    /**
     * Stays 0 when the launcher omits the extra, and 0 selects the normal cancellation path.
     */
    private int from;
    private long userId;
    /**
     * Keeps the code captured at submit time, so the asynchronous callbacks use the text that was
     * actually sent rather than whatever the field holds when the response arrives.
     */
    private String curInput;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        // Populates the package-private getUserInfo field through the child component; initView(),
        // getCode() and the callbacks all read it.
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<RegisterActDelegate> getDelegateClass() {
        return RegisterActDelegate.class;
    }

    /**
     * @param from     注销信息绑定来源
     */
    public static void startActivity(Activity activity, int from) {
        Intent intent = new Intent(activity, CancellationActivity.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    /**
     * @param from     注销信息绑定来源
     * @param entity   注销实体类
     * @param userId   当前账号id
     */
    public static void startActivity(Activity activity, int from, CancelCancellationEntity entity, long userId) {
        Intent intent = new Intent(activity, CancellationActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("entity", entity);
        intent.putExtra("user_id", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        from = getIntent().getIntExtra("from", 0);
        userId = getIntent().getLongExtra("user_id", 0);
        // A missing extra yields null, so an empty entity is substituted and later getAccount(),
        // getType() and getKey() calls have an object to work on.
        entity = (CancelCancellationEntity) getIntent().getSerializableExtra("entity");
        if (entity == null) {
            entity = new CancelCancellationEntity();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.acct_canc);

        viewDelegate.setCurOperateView(View.GONE, getUserInfo);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.tv_register_get_code, R.id.btn_register_login);
        viewDelegate.setTextChangedListener(this, R.id.et_register_account);
        // The button starts disabled. afterTextChanged() enables it only while
        // StringUtil.isVerifyCode accepts the text.
        viewDelegate.setBtnLoginClickable(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (!ClickUtils.canClick(v)) return;

        switch (v.getId()) {
            case R.id.btn_register_login:
                // With from 72, the typed code is verified with type 531778, the same value
                // getCode() sends on this path. Any other from value shows a confirmation dialog
                // first and only calls cancellation() from its callback.
                if (from == 72) {
                    verifySmsCode(531778);
                } else {
                    // The confirmation message formats acct_canc_affirm_tip_text with 14 as its
                    // argument.
                    new ConfirmDialog(viewDelegate.getActivity(),
                            getResources().getString(R.string.pop_title_normal),
                            getResources().getString(R.string.acct_canc_affirm_tip_text, 14),
                            new ConfirmCallback() {
                                @Override
                                public void callBack() {
                                    cancellation();
                                }
                            }).show(getWindow().getDecorView());
                }
                break;
            case R.id.tv_register_get_code:
                getCode();
                break;
        }
    }

    /**
     * Verifies the code for entity's account. On a true result, type 2 entities go on to
     * SettingMultiAccountBindActivity carrying the code, while any other type calls DeputyManager
     * to undo the cancellation under entity's key and then switches to that account. A false
     * result shows the inline error tip instead of a toast.
     */
    private void verifySmsCode(int type) {
        curInput = viewDelegate.getEtText();
        // An empty field stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(curInput)) {
            ToastUtils.showError(R.string.err_code);
            return;
        }

        VerifySmsCodeParam param = new VerifySmsCodeParam(entity.getAccount(), type, curInput);
        AccountApi.getInstance().verifySmsCode(param, new CommonCallback<CommonEntity<Boolean>>() {
            @Override
            public void onSuccess(CommonEntity<Boolean> response, String msg) {
                if (response.getData()) {
                    if (entity.getType() == 2) {//跳到设置账号绑定界面
                        // Stores the verified code on the entity so the binding screen receives it
                        // along with the account data.
                        entity.setCode(curInput);
                        SettingMultiAccountBindActivity.startActivity(viewDelegate.getActivity(), true, entity);
                    } else {//取消注销
                        CancelCancellationByDeputyAccountParam param = new CancelCancellationByDeputyAccountParam();
                        // The verified code is sent as the parent code of the deputy request.
                        param.setParentCode(curInput);
                        DeputyManager.getInstance().cancelCancellationByDeputyAccount(entity.getKey(), param, new BooleanCallback() {
                            @Override
                            public void callBack(boolean isSuccess) {
                                // On failure the user stays on this screen with a network error
                                // toast and no account switch.
                                if (!isSuccess) {
                                    ToastUtils.showError(R.string.error_net_hint);
                                    return;
                                }
                                //跳到相关账号
                                AccountSwitchHelper.getInstance().switchAccount(viewDelegate.getActivity(), getUserInfo, entity.getKey(), userId);
                            }
                        });
                    }
                } else {
                    viewDelegate.setErrorTipText(R.string.verify_code_error_tip);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showError(msg);
            }
        });
    }

    /**
     * Sends the field text as it is, because curInput is only set on the from == 72 path. A
     * successful response logs out through AppContextHolder with a success message. An
     * unsuccessful one shows the inline verify error tip, and a transport error shows a network
     * toast.
     */
    private void cancellation() {
        CodeBase codeBase = new CodeBase();
        codeBase.setCode(viewDelegate.getEtText());
        AccountApi.getInstance().accountCancellationAccount(codeBase, new CommonCallback<CommonEntity<SendSmsCodeEntity>>() {
            @Override
            public void onSuccess(CommonEntity<SendSmsCodeEntity> response, String msg) {
                if (response.isSuccess()) {
                    AppContextHolder.getInstance().logout(viewDelegate.getActivity(), getString(R.string.acct_canc_success), getUserInfo);
                } else {
                    viewDelegate.setErrorTipText(R.string.verify_code_error_tip);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showError(R.string.error_net_hint);
            }
        });
    }

    /**
     * Picks the account and type by from. With 72 the code goes to entity's account with 531778;
     * otherwise it goes to getUserInfo's account with 433686. The middle argument is 0 in both
     * cases.
     */
    private void getCode() {
        SendSmsCodeParam sendSmsCodeParam;
        if (from == 72) {
            sendSmsCodeParam = new SendSmsCodeParam(entity.getAccount(), 0, 531778);
        } else {
            sendSmsCodeParam = new SendSmsCodeParam(getUserInfo.getAccount(), 0, 433686);
        }

        AccountApi.getInstance().sendSmsCode(sendSmsCodeParam, new CommonCallback<CommonEntity<SendSmsCodeEntity>>() {
            @Override
            public void onSuccess(CommonEntity<SendSmsCodeEntity> response, String msg) {
                if (response.isSuccess()) {
                    ToastUtils.showSuccess(R.string.success_sendCode_hint);
                    // The delegate's countdown starts only after the server accepts the send
                    // request.
                    viewDelegate.countDown();
                } else {
                    // Restores the get-code label and reuses onError, so a server rejection shows
                    // its message the same way as a transport failure.
                    viewDelegate.setGetCodeText(R.string.app_retrieve_code);
                    onError(response.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showError(msg);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Logger.log("beforeTextChanged");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger.log("onTextChanged");
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit, before the button state is worked out again.
        viewDelegate.setErrorTipVisible();

        String etText = s.toString();
        // The button's clickable state follows StringUtil.isVerifyCode on the whole current text
        // after each change, so deleting a character can disable it again.
        viewDelegate.setBtnLoginClickable(StringUtil.INSTANCE.isVerifyCode(etText));
    }
}
