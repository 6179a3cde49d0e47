/*
 * Drives the account verification screen. It shows where the code was sent, reads the entered
 * code, shows or hides an error line, and enables or disables the done button. Countdown start and
 * cancel are handed to AppContextHolder, together with the timer field and the get-code text view.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.os.CountDownTimer;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.utils.AppContextHolder;

public class CheckAccountActDelegate extends BaseHeaderListDelegate {

    private TextView tvCodeTip;
    private EditText etCode;
    private TextView tvCodeErrorTip;
    private Button btnDone;
    private TextView mTvGetCode;
    private CountDownTimer timer;

    /**
     * Views are looked up here, so every setter below needs initWidget to have run first.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        tvCodeTip = (TextView) get(R.id.tv_code_tip);
        etCode = (EditText) get(R.id.et_code);
        mTvGetCode = (TextView) get(R.id.tv_get_code);
        tvCodeErrorTip = (TextView) get(R.id.tv_code_error_tip);
        btnDone = (Button) get(R.id.btn_done);
    }

    /**
     * The account is passed through AppContextHolder.formatAccount before it goes into the "code
     * sent to" string, and the tip is hidden until this is called.
     */
    public void setCodeTip(String checkParams) {
        String body = getActivity().getString(R.string.code_send_to, AppContextHolder.getInstance().formatAccount(checkParams));
        tvCodeTip.setText(body);
        tvCodeTip.setVisibility(View.VISIBLE);
    }

    public void setGetCodeText(@StringRes int resId) {
        mTvGetCode.setText(resId);
    }

    public String getCode() {
        return etCode.getText().toString();
    }

    /**
     * The get-code text view is passed along so the helper can update it while counting down.
     */
    public void countDown() {
        AppContextHolder.getInstance().startCountDown(timer, mTvGetCode);
    }

    public void countDownCancel() {
        AppContextHolder.getInstance().cancelCountDown(timer);
    }

    public void showErrorText(String errorText) {
        tvCodeErrorTip.setVisibility(View.VISIBLE);
        tvCodeErrorTip.setText(errorText);
    }

    public void hideErrorText() {
        tvCodeErrorTip.setVisibility(View.GONE);
    }

    /**
     * Besides toggling clicks, a disabled button is drawn at half opacity (0.5) and an enabled one
     * at full opacity (1.0).
     */
    public void setBtnLoginClickable(boolean isClickable) {
        btnDone.setClickable(isClickable);
        btnDone.setAlpha(isClickable ? 1.0f : 0.5f);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_check_account;
    }
}
