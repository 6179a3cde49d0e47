/*
 * Screen where the user types an invite code for a phone number and submits it to the account API
 * for activation. The number is read from preferences in initView according to the login type, and
 * it is reused both to request a code and to activate. The activity serves as its own click
 * listener, text watcher and API callback. A confirmed activation stores the code and opens
 * RegisterActivity, while a false or missing result shows the delegate's error tip.
 */
package com.pelnono.hugou.presenter.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.InviteCodeActDelegate;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.ToastUtils;

public class InviteCodeActivity extends BaseActivity<InviteCodeActDelegate> implements TextWatcher, CommonCallback<CommonEntity<Object>> {

    /**
     * Set once in initView and passed unchanged both to AskforInviteCodeActivity and to the
     * activate call.
     */
    private String mobile;

    @Override
    protected Class<InviteCodeActDelegate> getDelegateClass() {
        return InviteCodeActDelegate.class;
    }

    @Override
    protected void initView() {
        super.initView();
        // A login type of 1 selects the login mobile; any other value falls back to the default
        // mobile.
        if (PreferenceUtils.getLoginType() == 1) {
            mobile = PreferenceUtils.getLoginMobile();
        } else {
            mobile = PreferenceUtils.getDefaultMobile();
        }
        viewDelegate.setBackText(R.string.login_back);
        viewDelegate.showLeftAndTitle(R.string.invite_code_hint);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.tv_invite_code_get, R.id.btn_invite_code_sure);
        viewDelegate.setTextChangedListener(this, R.id.et_invite_code_input);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs for every click, but the two actions fire only when isFastClick
        // returns true.
        if (ClickUtils.isFastClick(v)) {
            if (v.getId() == R.id.tv_invite_code_get) {
                AskforInviteCodeActivity.startActivity(this, mobile);
            } else if (v.getId() == R.id.btn_invite_code_sure) {
                // The typed code is sent as it is; the reply comes back to this activity's
                // onSuccess or onError.
                AccountApi.getInstance().activate(mobile, viewDelegate.getCodeInputText(), this);
            }
        }
    }

    @Override
    public void onSuccess(CommonEntity<Object> commonEntity, String msg) {
        // The data is cast to boolean, so it must be a Boolean or null; null or false counts as a
        // rejected code.
        if (commonEntity.getData() == null || (boolean) commonEntity.getData() == false) {
            viewDelegate.showOrHideErrorTip(true);
        } else {
            // The accepted code is stored in preferences before RegisterActivity opens.
            PreferenceUtils.setActivatedCode(viewDelegate.getCodeInputText());
            RegisterActivity.startActivity(this, mobile, 0, 2);
        }
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils.showMessage(errorMsg);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit of et_invite_code_input, the only field registered in
        // bindEvenListener; the other two watcher callbacks are left empty.
        viewDelegate.setErrorTipVisible();
    }
}
