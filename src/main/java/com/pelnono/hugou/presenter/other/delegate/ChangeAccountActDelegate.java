/*
 * Holds the views of a change-account screen where an account and a verification code are entered.
 * The presenter calls the small setters to show where the code was sent, errors, the countdown and
 * the button state. countDown and countDownCancel pass the timer field and the get-code label to
 * AppContextHolder, which runs the countdown. All setters need initWidget to have bound the views
 * first.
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

public class ChangeAccountActDelegate extends BaseHeaderListDelegate {
    private TextView mTvGetCode;
    private TextView tvCodeTip;
    private TextView tvCodeErrorTip;
    private CountDownTimer timer;
    private EditText etCode;
    private EditText etAccount;
    private Button btnDone;

    @Override
    public void initWidget() {
        super.initWidget();
        mTvGetCode = get(R.id.tv_get_code);
        tvCodeTip = get(R.id.tv_code_tip);
        tvCodeErrorTip = get(R.id.tv_code_error_tip);
        etCode = get(R.id.et_code);
        etAccount = get(R.id.et_account);
        btnDone = get(R.id.btn_done);
    }


    public void setGetCodeText(@StringRes int res) {
        mTvGetCode.setText(res);
    }

    /**
     * Shows the code_send_to message with the contact way passed through
     * AppContextHolder.formatAccount, then makes the tip visible.
     */
    public void setCodeTip(String contactway) {
        String text = getActivity().getString(R.string.code_send_to, AppContextHolder.getInstance().formatAccount(contactway));
        tvCodeTip.setText(text);
        tvCodeTip.setVisibility(View.VISIBLE);
    }

    public void countDown() {
        AppContextHolder.getInstance().startCountDown(timer, mTvGetCode);
    }

    /**
     * Returns the entered text as typed, without trimming.
     */
    public String getCode() {
        return etCode.getText().toString();
    }

    public void countDownCancel() {
        AppContextHolder.getInstance().cancelCountDown(timer);
    }

    /**
     * Makes the error line visible before setting its text; hideErrorText hides it again.
     */
    public void showErrorText(String msg) {
        tvCodeErrorTip.setVisibility(View.VISIBLE);
        tvCodeErrorTip.setText(msg);
    }

    public String getAccount() {
        return etAccount.getText().toString();
    }

    public void setTextInput(String contactWay) {
        etAccount.setText(contactWay);
    }

    /**
     * length must lie within the current text, or EditText.setSelection throws
     * IndexOutOfBoundsException. Passing the text's length places the cursor at the end.
     */
    public void setInputSelection(int length) {
        etAccount.setSelection(length);
    }

    public void hideErrorText() {
        tvCodeErrorTip.setVisibility(View.GONE);
    }

    /**
     * Despite the parameter name, true makes the button clickable at full opacity, and false makes
     * it unclickable at half opacity.
     */
    public void setBtnLoginClickable(boolean btnUnable) {
        btnDone.setClickable(btnUnable);
        btnDone.setAlpha(btnUnable ? 1f : 0.5f);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_change_account;
    }
}
