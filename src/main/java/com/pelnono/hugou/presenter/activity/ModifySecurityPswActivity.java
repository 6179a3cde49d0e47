/*
 * Lets the user change the security password using old, new and repeat fields with show-password
 * checkboxes, a save button and a forgot-password link. Save runs checkData, which validates the
 * fields in order. On success it encrypts the old and new values with DesUtils, and postRequest
 * sends them through AccountApi.changeSecurityPassword. A successful reply toasts and calls
 * AppContextHolder.updateUserInfo; an unsuccessful status shows an error tip through the delegate,
 * and transport errors toast their message.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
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
import com.pelnono.hugou.presenter.other.delegate.ModifySecurityPswActDelegate;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.base.utils.DesUtils;
import com.pelnono.hugou.utils.ToastUtils;

public class ModifySecurityPswActivity extends BaseActivity<ModifySecurityPswActDelegate> implements CompoundButton.OnCheckedChangeListener {
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ModifySecurityPswActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Class<ModifySecurityPswActDelegate> getDelegateClass() {
        return ModifySecurityPswActDelegate.class;
    }

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    /**
     * Supplies the account for the forgot-password link and is passed to updateUserInfo after a
     * successful change, so it must be set before either runs.
     */
    public GetUserInfo getUserInfo;

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.modify_security_psw);
        viewDelegate.setPswHide();
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.btn_modify_save,R.id.tv_modify_psw_forget);
        // Each checkbox toggles visibility of its own field; setPswShow uses the checkbox id to
        // pick the field.
        viewDelegate.setCheckedChangeListener(this, R.id.cb_show_psw_old, R.id.cb_show_psw_new_one, R.id.cb_show_psw_new_two);

        viewDelegate.setSaveOperateView(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps rejected by ClickUtils.isValidTap stop here, after super.onClick has already run.
        if (!ClickUtils.isValidTap(v))return;
        if (v.getId() == R.id.btn_modify_save) {
            checkData();
        }else if(v.getId()==R.id.tv_modify_psw_forget){
            // Opens auxiliary validation for the current account with the fixed arguments 0 and 3.
            AuxValidationActivity.startActivity(this,getUserInfo.getAccount(),0,3);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        viewDelegate.setPswShow(buttonView.getId(), isChecked);
    }

    /**
     * 校验数据
     */
    private void checkData() {
        String oldPswStr = viewDelegate.getPswOldStr();
        String pswOne = viewDelegate.getPswOneStr();
        String pswTwo = viewDelegate.getPswTwoStr();
        // Checks run in order: repeat mismatch, then new password shorter than 6, then old
        // password shorter than 6, and only the first failure is shown. Example: old "12345" with
        // new "abcdef" typed twice passes the first two checks and stops at
        // input_old_psw_error_tip.
        if (!pswOne.equals(pswTwo)) {
            viewDelegate.setErrorTip(R.string.psw_new_no_equal_tip);
        } else {
            if (pswOne.length() < 6) {
                viewDelegate.setErrorTip(R.string.psw_new_format_error_tip);
            } else {
                if (oldPswStr.length() < 6) {
                    viewDelegate.setErrorTip(R.string.input_old_psw_error_tip);
                    return;
                }

                // Both strings go through encryptForDes with the same key argument. If encryption
                // throws, the error is only logged and no request is sent.
                try {
                    postRequest(DesUtils.Companion.getInstance().encryptForDes(oldPswStr, "ENCRYPTION_KEY_PLACEHOLDER"), DesUtils.Companion.getInstance().encryptForDes(pswOne, "ENCRYPTION_KEY_PLACEHOLDER"));
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }

            }
        }

    }

    /**
     * 修改安全密码请求
     */
    private void postRequest(String oldPsw, String newPsw) {
        AccountApi.getInstance().changeSecurityPassword(oldPsw, newPsw, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus data, String msg) {
                // An unsuccessful status shows pwd_error_tip. On success, updateUserInfo receives
                // HgApp.mContext, an empty string and the current user info.
                if (data.isSuccess()) {
                    ToastUtils.show(R.string.modify_psw_success);
                    AppContextHolder.getInstance().updateUserInfo(HgApp.mContext,"", getUserInfo);

                } else {
                    viewDelegate.setErrorTip(R.string.pwd_error_tip);
                }
            }

            @Override
            public void onError(String msg) {
                // Request failures surface only as a toast of the callback's message.
                ToastUtils.show(msg);
            }
        });
    }
}
