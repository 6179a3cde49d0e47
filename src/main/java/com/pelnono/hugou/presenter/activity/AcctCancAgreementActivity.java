/*
 * Presents the cancellation screen for one account. The account comes from the "user_id" extra or,
 * when that is 0, from the injected user's id set in initValue. Three views are wired: back
 * finishes with RESULT_OK, the bottom button submits the request, and the protocol link opens a
 * web page only when a network is available. The result screen opened with request 71 reports back
 * here, and its RESULT_OK also ends this screen with RESULT_OK. On destroy, the injected
 * CancellationAccountModel gets an empty account list.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.CommonEntityList;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.CancellationAccountModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.param.ApplyCancellationPara;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.AcctCancAgreementActDelegate;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.NetworkUtils2;
import com.pelnono.hugou.utils.AppContextHolder;

import java.util.ArrayList;

/**
 * Shows the cancellation agreement and submits cancellation for userId. Success for the signed-in
 * account signs it out (AppContextHolder.logout). Success for any other account opens a result screen.
 */
public class AcctCancAgreementActivity extends BaseActivity<AcctCancAgreementActDelegate> {

    /**
     * Injected. It is only touched in onDestroy, where its account list is replaced.
     */
    CancellationAccountModel cancellationAccount;

    GetUserInfo getUserInfo;

    /**
     * 0 from the intent means no id was given; initValue then puts in the user's own id.
     */
    private long userId;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<AcctCancAgreementActDelegate> getDelegateClass() {
        return AcctCancAgreementActDelegate.class;
    }

    /**
     * The caller picks the request code and receives RESULT_OK from doneAndGoBack.
     */
    public static void startActivity(Activity activity, long userId, int requestCode) {
        Intent intent = new Intent(activity, AcctCancAgreementActivity.class);
        intent.putExtra("user_id", userId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        userId = getIntent().getLongExtra("user_id", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.acct_canc);
        viewDelegate.setBottomText(R.string.btn_agreement_acct_canc);
    }

    @Override
    protected void initValue() {
        super.initValue();
        // Example: launched without the extra, userId reads 0 and becomes getUserInfo.getId(), so
        // a successful request takes the logout branch.
        userId = (userId == 0) ? getUserInfo.getId() : userId;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_bottom_btn, R.id.tv_protocol_link, R.id.head_back_rlly);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (!ClickUtils.canClick(v)) {
            return;
        }
        switch (v.getId()) {
            // The back button also returns RESULT_OK, so the caller sees RESULT_OK even when
            // nothing was submitted.
            case R.id.head_back_rlly:
                doneAndGoBack();
                break;
            case R.id.ll_bottom_btn:
                ApplyCancellationPara para = new ApplyCancellationPara();
                para.setUserId(userId);
                AccountApi.getInstance().accountCancellationAccount(para, new CommonCallback<CommonEntityList<ServerStatus>>() {
                    @Override
                    public void onSuccess(CommonEntityList<ServerStatus> result, String msg) {
                        if (result.isSuccess()) {
                            // Cancelling one's own account logs out with a success message. Any
                            // other id opens CancellationResultActivity with request 71, which
                            // onActivityResult handles.
                            if (userId == getUserInfo.getId()) {
                                AppContextHolder.getInstance().logout(viewDelegate.getActivity(), getString(R.string.acct_canc_success),getUserInfo);
                            } else {
                                CancellationResultActivity.startActivity(viewDelegate.getActivity(), 71, userId);
                            }
                        } else {
                            ToastUtils.show(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.show(error);
                    }
                });

                break;
            case R.id.tv_protocol_link:
                // With no network a toast is shown and the page is not opened.
                boolean isGoWapi = !NetworkUtils2.isNetworkAvailable(viewDelegate.getActivity());
                if (isGoWapi){
                    ToastUtils.showRes(R.string.error_net_hint);
                    return;
                }
                MyWebViewActivity.startActivity("http://app.service.example/protocol/cancellation_detail.html", true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Replaces the model's account list with a new empty list whenever this screen is
        // destroyed, whatever the outcome.
        cancellationAccount.setAccountEntities(new ArrayList<>());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // 71 is the code used to start CancellationResultActivity above.
                case 71:
                    doneAndGoBack();
                    break;
            }
        }
    }

    private void doneAndGoBack() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

}
