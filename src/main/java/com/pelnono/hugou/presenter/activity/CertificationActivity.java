/*
 * Real-name verification screen. The certify button shows only when the cached user info in
 * PreferenceUtils has userCertified == 0. Tapping it sends an IdentVerificationParam through
 * UserApi. On server success the injected GetUserInfo is marked certified (1), written back to
 * preferences, and the button is hidden. A server failure or callback error is shown as a toast.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.UserApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.param.IdentVerificationParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.CertificationActDelegate;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.ToastUtils;

import javax.inject.Inject;

/**
 * @类描述: 实名认证
 */
public class CertificationActivity extends BaseActivity<CertificationActDelegate> {
    /**
     * Set by CertificationActivity_MembersInjector from setupComponent; updated and saved after a
     * successful verification.
     */
    @Inject
    GetUserInfo getUserInfo;
    @Override
    protected Class<CertificationActDelegate> getDelegateClass() {
        return CertificationActDelegate.class;
    }

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    public static void startActivity(Context context){
        context.startActivity(new Intent(context, CertificationActivity.class));
    }

    @Override
    protected void initValue() {
        super.initValue();
        viewDelegate.showLeftAndTitle(R.string.my_certification);
        viewDelegate.setBackText(preTitle);
        //未认证才显示
        viewDelegate.setCertifyBtnShow(PreferenceUtils.getUserInfo().getUserCertified() == 0);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_btn_certify);
    }

    @Override
    public void onClick(View view) {
        // The click check runs before super.onClick, so rejected clicks never reach the base
        // class.
        if (!ClickUtils.isValidClick(view)) return;
        super.onClick(view);
        switch (view.getId()){
            case R.id.ll_btn_certify:
                identVerification();
                break;
        }
    }

    private void identVerification(){
        IdentVerificationParam param = new IdentVerificationParam();
        param.setCodeId("1111");
        param.setName("2222");
        UserApi.getInstance().identVerification(param, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus serverStatus, String msg) {
                if(serverStatus.isSuccess()){
                    //设置该用户为已认证
                    getUserInfo.setUserCertified(1);
                    // Stores the update so later reads of PreferenceUtils.getUserInfo see the user
                    // as certified and keep the button hidden.
                    PreferenceUtils.put("user_data", "userInfo", getUserInfo);
                    viewDelegate.setCertifyBtnShow(false);
                }else {
                    // Sends the server's failure message through the same toast path as network
                    // errors.
                    onError(serverStatus.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
