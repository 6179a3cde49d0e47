/*
 * Edits the user's signature. The current text arrives under the SIGNATURE extra and is shown by
 * the delegate, and the save button sends the edited text through UserUpdateManager.updateUser.
 * Once that callback fires, the injected GetUserInfo takes the new signature, is written to
 * preferences, and the screen closes.
 */
package com.pelnono.hugou.presenter.activity;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.param.UpdateUserParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.PersonalModifySignActDelegate;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.UserUpdateManager;

public class PersonalModifySignActivity extends BaseActivity<PersonalModifySignActDelegate> {
    /**
     * Extra key shared by startActivity, which writes it, and getIntentData, which reads it.
     */
    public static final String SIGNATURE = "Signature";
    GetUserInfo userInfo;
    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }
    @Override
    protected Class<PersonalModifySignActDelegate> getDelegateClass() {
        return PersonalModifySignActDelegate.class;
    }

    /**
     * Static starter that uses ActivityUtils with a bundle, so callers need no Context.
     */
    public static void startActivity(String sign) {
        Bundle bundle = new Bundle();
        bundle.putString(SIGNATURE, sign);
        ActivityUtils.startActivity(bundle, PersonalModifySignActivity.class);
    }

    private String signature = "";

    @Override
    protected void getIntentData() {
        super.getIntentData();
        signature = getIntent().getStringExtra(SIGNATURE);
    }
    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initValue() {
        super.initValue();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.signature);
        viewDelegate.setSign(signature);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_btn_save);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(!ClickUtils.isValidClick(v)) {
            return;
        }
        if (v.getId() == R.id.ll_btn_save) {
            done();
        }
    }

    private void done() {
        // There is no validation, so an empty field is sent as an empty signature.
        String sign = viewDelegate.getSign();
        // Without injected user info, the click does nothing and the screen stays open.
        if (userInfo != null) {
            UpdateUserParam updateUserParam = new UpdateUserParam();
            updateUserParam.setSignature(sign);
            // Birthday, city, province and sex are copied from the current user info, so the
            // request carries them unchanged alongside the new signature.
            updateUserParam.setBirthday(userInfo.getBirthday());
            updateUserParam.setCity(userInfo.getCity());
            updateUserParam.setProvince(userInfo.getProvince());
            updateUserParam.setSex(userInfo.getSex());
            UserUpdateManager.getInstance().updateUser(updateUserParam, new ResultCallback() {
                @Override
                public void callBack(Object data) {
                    userInfo.setSignature(sign);
                    PreferenceUtils.saveUserInfo(userInfo);
                    finish();
                }
            });
        }
    }
}
