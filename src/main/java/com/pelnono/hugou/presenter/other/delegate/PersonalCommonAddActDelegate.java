/*
 * Drives a one-field edit screen: an input that enables or greys out a save button, an error tip
 * line, and a get-code label with a 60-second countdown. The delegate registers itself as the
 * input's TextWatcher. Every edit therefore recomputes isCanClick from the trimmed text and hides
 * any visible error tip. Callers set the hint, title, input type and icon after initWidget. They
 * then read getValue and isCanClick to decide whether to save.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.NetworkUtils2;

public class PersonalCommonAddActDelegate extends BaseHeaderListDelegate implements TextWatcher {


    private EditText etValue;
    private TextView mTvGetCode;
    private TextView mTvCommonAddTitle;
    private TextView mTvAddErrorTip;
    private TextView mTvBtnText;
    private LinearLayout mLlBtnSave;
    /**
     * Updated only by afterTextChanged, so it stays false until the field's text changes for the
     * first time, including through setValue.
     */
    private boolean isCanClick = false;


    @Override
    public void initWidget() {
        super.initWidget();
        etValue = get(R.id.et_value);
        // The soft keyboard is requested as soon as the field is bound.
        AppContextHolder.getInstance().showSoftKeyboard(getActivity(), etValue);
        mTvGetCode = get(R.id.tv_get_code);
        mTvCommonAddTitle = get(R.id.tv_common_add_titile);
        mTvAddErrorTip = get(R.id.tv_add_error_tip);

        mTvBtnText = get(R.id.tv_btn_text);
        mLlBtnSave = get(R.id.ll_btn_save);

        // Attached last, after the error tip and save-button views are looked up, because
        // afterTextChanged uses them.
        etValue.addTextChangedListener(this);
    }


    public void setValue(String value) {
        etValue.setText(value);
        // setText fires afterTextChanged, which refreshes the button state. The cursor is then
        // moved to the end of the new text.
        etValue.setSelection(etValue.length());
    }

    public String getValue() {
        // Trimmed, so a whitespace-only entry counts as empty for the save-button check.
        return etValue.getText().toString().trim();
    }


    public void setHint(int hint) {
        etValue.setHint(hint);
    }

    public void setInputType() {
        // Gives the input an email-address keyboard.
        etValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    public void setAddTitle(int txt) {
        mTvCommonAddTitle.setText(txt);
    }

    public void setIcon() {
        Drawable img_username = getActivity().getResources().getDrawable(R.drawable.icon_register_et_mail);
        // setCompoundDrawables uses the drawable's own bounds. Here they run from 1 dp to 17 dp
        // across and 1 dp to 13 dp down, so the icon is 16 by 12 dp.
        img_username.setBounds(NetworkUtils2.dpToPx(getActivity(), 1), NetworkUtils2.dpToPx(getActivity(), 1), NetworkUtils2.dpToPx(getActivity(), 17), NetworkUtils2.dpToPx(getActivity(), 13));

        etValue.setCompoundDrawables(img_username, null, null, null);
        etValue.setCompoundDrawablePadding(NetworkUtils2.dpToPx(getActivity(), 8));
    }


    public void countDown() {
        // Runs for 60000 ms and ticks each 1000 ms. The label shows whole seconds left, for
        // example 59400 ms shows "59s". Each call starts its own timer, and nothing here cancels
        // it.
        CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvGetCode.setEnabled(false);
                mTvGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mTvGetCode.setText(R.string.app_retrieve_code);
                mTvGetCode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    /**
     * 显示或隐藏错误提示
     *
     * @param arg     错误信息
     * @param isError 显示错误信息
     */
    public void setErrorTip(boolean isError, String arg) {
        mTvAddErrorTip.setVisibility(isError ? View.VISIBLE : View.GONE);
        // The text is set even when the tip is hidden.
        mTvAddErrorTip.setText(arg);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Logger.debug("beforeTextChanged");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger.debug("onTextChanged");
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: "  " trims to empty, so the save button is drawn disabled and isCanClick
        // becomes false.
        setBtnClickState(!TextUtils.isEmpty(getValue()));
        if (mTvAddErrorTip.getVisibility() == View.VISIBLE) {
            mTvAddErrorTip.setVisibility(View.GONE);
        }
    }

    private void setBtnClickState(boolean isCan) {
        isCanClick = isCan;
        // Only the background and text colour change. Callers must check isCanClick themselves
        // before saving.
        mLlBtnSave.setBackgroundResource(isCan ? R.drawable.bg_radius_4 : R.drawable.bg_radius_4_disable);
        mTvBtnText.setTextColor(ContextCompat.getColor(getActivity(), isCan ? R.color.color_white_70 : R.color.color_tv_576070));
    }

    public boolean isCanClick() {
        return isCanClick;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_common_add;
    }
}
