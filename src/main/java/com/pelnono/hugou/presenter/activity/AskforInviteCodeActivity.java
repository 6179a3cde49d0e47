/*
 * Shows the user's place in the invite code queue. The mobile number from the launching intent is
 * sent to AccountApi.reservation in getData, with the activity itself as the callback. A
 * successful reply with data shows the queue number, and an unsuccessful reply or an error shows
 * the message in a toast. The register button opens a fixed web page in MyWebViewActivity.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.ReservationModel;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.AskforInviteCodeActDelegate;
import com.pelnono.hugou.utils.ToastUtils;

/**
 * desc :   请求邀请码
 */
public class AskforInviteCodeActivity extends BaseActivity<AskforInviteCodeActDelegate> implements CommonCallback<CommonEntity<ReservationModel>> {
    /**
     * Set from the "mobile" extra in getIntentData and sent with the reservation request.
     */
    String mobile;
    public static void startActivity(Context context, String mobile) {
        Intent intent = new Intent(context, AskforInviteCodeActivity.class);
        intent.putExtra("mobile",mobile);
        context.startActivity(intent);
    }
    @Override
    protected Class<AskforInviteCodeActDelegate> getDelegateClass() {
        return AskforInviteCodeActDelegate.class;
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(R.string.invite_code_hint);
        viewDelegate.showLeftAndTitle(R.string.registration);
    }

    /**
     * 获取上个界面传递过来的数据
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        mobile = getIntent().getStringExtra("mobile");
    }

    @Override
    protected void getData() {
        super.getData();
        // The activity is the callback, so the reply arrives in onSuccess or onError below.
        AccountApi.getInstance().reservation(mobile,this);
    }

    @Override
    public void onSuccess(CommonEntity<ReservationModel> commonEntity, String date) {
        // A reply marked as failed goes through onError, so the server's message is shown as a
        // toast. A successful reply with null data changes nothing on screen.
        if (commonEntity.isSuccess()) {
            if (commonEntity.getData() != null) {
                viewDelegate.setWaitNumView(commonEntity.getData().getQueueNumber());
            }
        } else onError(commonEntity.getMessage());
    }

    @Override
    public void onError(String msg) {
        // Both network errors and failed replies are only shown as a toast, and no retry is
        // offered.
        ToastUtils.showMessage(msg);
    }

    /**
     * 绑定点击事件的监听
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this,R.id.tv_register_btn);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_register_btn:
                String h5="http://app.sample.example/h5/share/index.html";
                // Opens the page with false as the second argument of
                // MyWebViewActivity.startActivity.
                MyWebViewActivity.startActivity(h5,false);
                break;
        }
    }

}
