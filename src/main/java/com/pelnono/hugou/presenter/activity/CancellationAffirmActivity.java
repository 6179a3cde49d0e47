/*
 * Shows the confirmation screen for undoing a pending account cancellation, started with a token,
 * a time value and a user id. Pressing the bottom button sends the token to cancelCancellation,
 * and the type of the returned entity decides the next step. Type 0 switches straight to the
 * account named by the entity's key. Type 1 opens CancellationActivity with from 72, and type 2
 * does the same only after a ConfirmDialog. Before either handoff, the entity's key is replaced by
 * the token; any other type does nothing.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.ConfirmCallback;
import com.pelnono.hugou.model.entity.CancelCancellationEntity;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.CancellationAffirmActDelegate;
import com.pelnono.hugou.utils.AccountSwitchHelper;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;

/**
 * 类说明：注销确认
 */
public class CancellationAffirmActivity extends BaseActivity<CancellationAffirmActDelegate> {
    GetUserInfo getUserInfo;
    private String token;
    /**
     * Used only for the tip text; it is 0 when the extra is missing.
     */
    private long time;
    private long userId;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<CancellationAffirmActDelegate> getDelegateClass() {
        return CancellationAffirmActDelegate.class;
    }

    public static void startActivity(Activity activity, String token, long time, long userId) {
        Intent intent = new Intent(activity, CancellationAffirmActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("time", time);
        intent.putExtra("user_id", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Null when the extra is missing; it is passed as is to cancelCancellation and later
        // copied into the entity's key.
        token = getIntent().getStringExtra("token");
        time = getIntent().getLongExtra("time", 0);
        userId = getIntent().getLongExtra("user_id", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.acct_canc);

        viewDelegate.setTipText(time);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_bottom_btn);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (!ClickUtils.canClick(v)) return;
        switch (v.getId()) {
            case R.id.ll_bottom_btn:
                cancell();
                break;
        }
    }

    public void cancell() {
        AccountApi.getInstance().cancelCancellation(token, new CommonCallback<CommonEntity<CancelCancellationEntity>>() {
            @Override
            public void onSuccess(CommonEntity<CancelCancellationEntity> response, String msg) {
                if (response.isSuccess()) {
                    CancelCancellationEntity entity = response.getData();
                    // Type 0 keeps the server's key unchanged, unlike types 1 and 2, which
                    // overwrite it with the token.
                    if (entity.getType() == 0) {//跳到相关账号关联操作
                        AccountSwitchHelper.getInstance().switchAccount(viewDelegate.getActivity(),
                                getUserInfo, entity.getKey(), userId);
                    } else if (entity.getType() == 2) {//需要绑定账号
                        new ConfirmDialog(viewDelegate.getActivity(),
                                getResources().getString(R.string.pop_title_normal),
                                getResources().getString(R.string.acct_canc_cancel_tip),
                                getResources().getString(R.string.set_account_un_bind),
                                new ConfirmCallback() {
                                    @Override
                                    public void callBack() {
                                        // Puts the token into the key, because
                                        // CancellationActivity.verifySmsCode later passes
                                        // entity.getKey() to both DeputyManager and switchAccount.
                                        entity.setKey(token);
                                        CancellationActivity.startActivity(viewDelegate.getActivity(),
                                                72, entity, userId);
                                    }
                                }).show(getWindow().getDecorView());
                    } else if(entity.getType()==1){
                        // Same handoff as type 2, but without the confirmation dialog.
                        entity.setKey(token);
                        CancellationActivity.startActivity(viewDelegate.getActivity(),
                                72, entity, userId);
                    }
                } else {
                    // An unsuccessful response shows the server's message, while onError shows
                    // only a generic network hint.
                    ToastUtils.showError(response.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showError(R.string.error_net_hint);
            }
        });
    }
}
