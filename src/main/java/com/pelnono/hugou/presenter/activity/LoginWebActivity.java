/*
 * Confirmation screen for signing in elsewhere with a scanned QR code. The code arrives as an
 * Intent extra and is sent to the account API either to confirm or to cancel that login. Each
 * response closes the screen and shows a toast on failure, and the confirm path also shows a toast
 * on success.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.LoginWebActDelegate;
import com.pelnono.hugou.utils.ToastUtils;

public class LoginWebActivity extends BaseActivity<LoginWebActDelegate> {

    /**
     * Intent extra key shared by startActivity and getIntentData.
     */
    private static final String QRCODE = "qrcode";
    /**
     * Read from the Intent in getIntentData and sent unchanged to both scan-code calls; it stays
     * null if the extra is absent.
     */
    private String code;

    @Override
    protected Class<LoginWebActDelegate> getDelegateClass() {
        return LoginWebActDelegate.class;
    }

    /**
     * Uses plain startActivity, so no result goes back to the caller.
     */
    public static void startActivity(Context context, String code) {
        Intent intent = new Intent(context, LoginWebActivity.class);
        intent.putExtra(QRCODE, code);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        code = getIntent().getStringExtra(QRCODE);
    }

    @Override
    protected void initValue() {
        super.initValue();
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.btn_login, R.id.ll_btn_cancel_login);
    }

    @Override
    public void onClick(View v) {
        // The isFastClick check runs before super.onClick, so a dropped tap also skips the base
        // class's handling.
        if (!ClickUtils.isFastClick(v))
            return;
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_login:
                loginWeb();
                break;
            case R.id.ll_btn_cancel_login:
                cancel();
                break;
        }
    }

    private void loginWeb() {
        // A non-success status goes to the same onError as a request failure, with the
        // qr_code_error text, so every outcome ends in finish.
        AccountApi.getInstance().scanCodePhoneconfirm(code, new CommonCallback<ServerStatus>() {

            @Override
            public void onSuccess(ServerStatus status, String msg) {
                if (status.isSuccess()) {
                    ToastUtils.show(R.string.login_web_success);
                    finish();
                } else {
                    onError(getString(R.string.qr_code_error));
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showMessage(errorMsg);
                finish();
            }
        });
    }

    private void cancel() {
        AccountApi.getInstance().scanCodeCancelLogin(code, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus status, String msg) {
                // The screen is closed before the status is checked; only a failed status shows
                // its message, through onError.
                finish();
                if (status.isSuccess()) {
                    return;
                } else {
                    onError(status.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showMessage(errorMsg);
                finish();
            }
        });
    }
}
