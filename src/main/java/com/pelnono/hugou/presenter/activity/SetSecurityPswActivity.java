/*
 * Sets or resets the user's operation security password: it checks the two entries, then either
 * returns the DES-encrypted value to the caller or sends it to the account server. setPswType from
 * the intent picks the path: 4 returns the encrypted text as a result, 0 calls
 * setSecurityPassword, and any other value calls forgetSecurityPassword with the verification
 * code. Server replies arrive through the CommonCallback methods. On success the stored password
 * state becomes 1; types 1 and 2 then switch account with the new password, type 3 logs out, and
 * the rest finish with RESULT_OK.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.yh.app_core.log.Logger;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.HgApp;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.SetSecurityPswActDelegate;
import com.pelnono.hugou.utils.AccountSwitchHelper;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.base.utils.DesUtils;

/**
 * @Describe 设置操作安全密码
 */
public class SetSecurityPswActivity extends BaseActivity<SetSecurityPswActDelegate> implements CompoundButton
        .OnCheckedChangeListener, CommonCallback<ServerStatus> {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SetSecurityPswActivity.class));
    }

    /**
     * Launches as type 4 with request code 84; an encrypted password passed here fills in the
     * fields.
     */
    public static void startActivityForResult(Activity context, String password) {
        Intent intent = new Intent(context, SetSecurityPswActivity.class);
        intent.putExtra(EXTRA_PSW, password);
        intent.putExtra(EXTRA_PSW_TYPE, 4);
        context.startActivityForResult(intent, 84);
    }

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<SetSecurityPswActDelegate> getDelegateClass() {
        return SetSecurityPswActDelegate.class;
    }

    private static final String EXTRA_PSW_TYPE = "psw_type";

    private static final String EXTRA_PSW = "psw";
    private int setPswType;
    private String code;
    private String password;
    private static final String EXTRA_CODE = "code";

    /**
     * The code is sent with forgetSecurityPassword, which is used for types other than 0 and 4.
     */
    public static void startActivity(Activity context, int type, String code) {
        Intent intent = new Intent(context, SetSecurityPswActivity.class);
        intent.putExtra(EXTRA_PSW_TYPE, type);
        intent.putExtra(EXTRA_CODE, code);
        context.startActivity(intent);
    }

    /**
     * Kept after encryption because setSuccess passes it to the account switch for types 1 and 2.
     */
    private String desNewPsw;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        setPswType = getIntent().getIntExtra(EXTRA_PSW_TYPE, 0);
        code = getIntent().getStringExtra(EXTRA_CODE);
        password = getIntent().getStringExtra(EXTRA_PSW);
    }

    /**
     * Passed to account switching and to logout in setSuccess.
     */
    public GetUserInfo getUserInfo;

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setPswHide();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.set_security_psw);
        // A password from the caller is decrypted with the same DES key used in checkData and
        // shown in the field; if decryption fails, the error is only logged.
        if (!TextUtils.isEmpty(password)) {
            try {
                viewDelegate.setPswText(DesUtils.Companion.getInstance().descryptForDes(password, "CHANGEME"));
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
        }
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.btn_save_operate);
        viewDelegate.setCheckedChangeListener(this, R.id.cb_show_psw_one, R.id.cb_show_psw_two);
        // setSaveOperateView gets true only when a password was passed in.
        viewDelegate.setSaveOperateView(!TextUtils.isEmpty(password));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        //点击间隔
        if (!ClickUtils.isValidClickStrict(v)) {
            return;
        }
        if (v.getId() == R.id.btn_save_operate) {
            checkData();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both checkboxes share this listener; the id tells the delegate which field to show or
        // hide.
        viewDelegate.setPswShow(buttonView.getId() == R.id.cb_show_psw_one, isChecked);
    }

    private void checkData() {
        String pswOne = viewDelegate.getPswOneStr();
        String pswTwo = viewDelegate.getPswTwoStr();
        // The match is checked before the length, so "abc" and "abcd" show the mismatch tip, while
        // a matching "12345" shows the format tip because 5 < 6.
        if (!pswOne.equals(pswTwo)) {
            viewDelegate.setErrorTip(R.string.psw_no_equal_tip);
        } else {
            if (pswOne.length() < 6) {
                viewDelegate.setErrorTip(R.string.psw_format_error_tip);
            } else {
                try {
                    // Type 4 sends nothing to the server; the encrypted text goes back in the
                    // "password" extra on the launching intent.
                    if (setPswType == 4) {
                        Intent intent = getIntent();
                        String desStr = DesUtils.Companion.getInstance().encryptForDes(pswOne, "CHANGEME");
                        intent.putExtra("password", desStr);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        if (setPswType == 0) {
                            AccountApi.getInstance().setSecurityPassword(DesUtils.Companion.getInstance().encryptForDes(pswOne, "CHANGEME"),
                                    this);

                        } else {
                            this.desNewPsw = DesUtils.Companion.getInstance().encryptForDes(pswOne, "CHANGEME");
                            AccountApi.getInstance().forgetSecurityPassword(desNewPsw, code, this);
                        }
                    }

                } catch (Exception e) {
                    // Any failure while encrypting or starting the request is only logged, and the
                    // screen stays as it is.
                    Logger.error(e.getMessage());
                }
            }
        }
    }

    @Override
    public void onSuccess(ServerStatus serverStatus, String id) {
        // A reply that arrives but is not successful goes through onError, so its message is shown
        // as a failure.
        if (serverStatus.isSuccess()) {
            setSuccess();
        } else {
            onError(serverStatus.getMessage());
        }

    }

    @Override
    public void onError(String msg) {
        ToastUtils.showError(msg);
    }


    private void setSuccess() {
        //同步设置界面操作安全密码为有
        PreferenceUtils.setSecurityPswState(1);
        if (setPswType == 1 || setPswType == 2) {
            //调用切换账号流程
            AccountSwitchHelper.getInstance().switchAccount(this, PreferenceUtils.getAccount(), desNewPsw, 1,
                    getUserInfo, null);
        } else {
            ToastUtils.showSuccess(R.string.set_psw_success);
            if (setPswType == 3) {
                AppContextHolder.getInstance().logout(HgApp.mContext, "", getUserInfo);
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
