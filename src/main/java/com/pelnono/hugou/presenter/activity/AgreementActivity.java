/*
 * Shows the agreement page and then moves on to registration. The code handed to startActivity is
 * stored in the intent under CODE, read back in getIntentData, and passed on to
 * RegisterInfoActivity when the bottom button is tapped.
 */
package com.pelnono.hugou.presenter.activity;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.AgreementActDelegate;

public class AgreementActivity extends BaseActivity<AgreementActDelegate> {
    private static final String CODE = "code";
    private String smsCode;
    @Override
    protected Class<AgreementActDelegate> getDelegateClass() {
        return AgreementActDelegate.class;
    }

    /**
     * Uses ActivityUtils so no Context has to be passed in, and the code is put into a Bundle
     * under the CODE key.
     */
    public static void startActivity(String code) {
        Bundle bundle = new Bundle();
        bundle.putString(CODE, code);
        ActivityUtils.startActivity(bundle, AgreementActivity.class);
    }

    /**
     * 获取上个界面传递过来的数据
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        smsCode = getIntent().getStringExtra(CODE);
    }
    @Override
    protected void initView() {
        super.initView();
        // The back text reuses preTitle from the base class.
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.agreement_nav_title);
        // The agreement content comes from a fixed web address that the delegate loads.
        viewDelegate.loadAgreement("http://app.sample.example/protocol/");
    }

    /**
     * 绑定事件监听
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_bottom_btn);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_bottom_btn:
                // The code received at launch is handed on unchanged to the registration info
                // screen.
                RegisterInfoActivity.startActivity(smsCode);
                break;
        }
    }

}
