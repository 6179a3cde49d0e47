/*
 * Drives a phone-binding form made of a phone field, a code field, an error label, a bottom button
 * label and a get-code label with a countdown. Two watchers mirror the fields into phone and code.
 * In the default mode they flip the button between skip and bind: bind only when both fields are
 * non-empty, skip otherwise. After setIsBind or setIsFromManage the watchers stop touching skip
 * and the label, so the label set by that call stays. setIsFromCancellation changes only styling
 * and the label. countDown starts a 60-second timer on the get-code label, and countDownCancel
 * stops it.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.os.CountDownTimer;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

public class SettingMultiAccountBindActDelegate extends BaseHeaderListDelegate {
    private static final int CODE_LENGTH = 4;
    private static final int PHONE_LENGTH = 13;
    CountDownTimer timer;
    /**
     * Countdown length in seconds. countDown multiplies it by 1000 to get the timer's total
     * milliseconds.
     */
    private static int COUNT = 60;
    EditText etCode;
    EditText etPhone;
    TextView mTvError;
    TextView tvTipText;
    TextView tvBtnText;
    /**
     * Hold the last text of each field, reset to "" when the field empties, so getCode and
     * getPhone never return null.
     */
    String code = "";
    String phone = "";
    /**
     * Starts true to match the label that initWidget sets through setBtnText(true). isSkip tells
     * the caller which action the button currently stands for.
     */
    boolean skip = true;
    boolean isFromManage = false;
    boolean isFromCancellation = false;
    boolean isBind = false;
    TextView mTvGetcode;
    private LinearLayout mLlBottomBtn;
    private LinearLayout mLlAppLogo;

    @Override
    public void initWidget() {
        super.initWidget();
        mTvError = (TextView) get(R.id.tv_error);

        mTvGetcode = (TextView) get(R.id.tv_getcode);
        tvBtnText = (TextView) get(R.id.tv_btn_text);
        tvTipText = (TextView) get(R.id.tv_tip_text);
        etPhone = (EditText) get(R.id.et_phone);
        etCode = (EditText) get(R.id.et_code);
        mLlBottomBtn= (LinearLayout) get(R.id.ll_bottom_btn);
        mLlAppLogo= (LinearLayout) get(R.id.ll_app_logo);

        // Shows the skip label before any typing, consistent with skip starting as true.
        setBtnText(true);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears an error previously shown by setErrText.
                mTvError.setText("");
                if (s.length() > 0) {
                    phone = s.toString();
                    // Example: typing a phone while the code is still empty keeps skip true and
                    // the label on skip. Typing a code afterwards makes the code watcher set skip
                    // to false and the label to bind.
                    if (!isBind && !isFromManage) {//不是再次绑定
                        if (!TextUtils.isEmpty(code)) {
                            setBtnText(false);
                            skip = false;
                        } else {
                            skip = true;
                            setBtnText(true);
                        }
                    }
                } else {
                    phone = "";
                    if (!isBind && !isFromManage) {//不是再次绑定
                        skip = true;
                        setBtnText(true);
                    }
                }
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvError.setText("");
                if (s.length() > 0) {
                    code = s.toString();
                    if (!isBind && !isFromManage) {//不是再次绑定
                        if (!TextUtils.isEmpty(phone)) {
                            skip = false;
                            setBtnText(false);
                        } else {
                            skip = true;
                            setBtnText(true);
                        }
                    }
                } else {
                    // Emptying either field returns to skip in the default mode, even if the other
                    // field still has text.
                    code = "";
                    if (!isBind && !isFromManage) {//不是再次绑定
                        skip = true;
                        setBtnText(true);
                    }
                }
            }
        });

    }




    public boolean isSkip() {
        return skip;
    }

    public String getCode() {
        return code;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Changes only the label. The skip flag is maintained separately by the watchers.
     */
    public void setBtnText(boolean isSkip) {
        tvBtnText.setText(isSkip ? "跳过" : "绑定");
    }

    /**
     * 再次绑定
     */
    public void setIsBind() {
        // Once isBind is set, both watchers leave skip and the label alone, so the label stays on
        // bind while skip keeps whatever value it last had.
        isBind = true;
        tvBtnText.setText("绑定");
    }

    /**
     * 从管理那里注销
     */
    public void setIsFromManage() {
        // Like setIsBind, this freezes the watchers' control over skip and the label, so the
        // unbind label persists through typing.
        isFromManage = true;
        tvBtnText.setText("解除");
    }

    /**
     * 从注销那里进来
     */
    public void setIsFromCancellation() {
        // Also gives the bottom button a red rounded background and reveals the app logo block.
        // isBind and isFromManage are not set, so the watchers still rewrite the label when the
        // fields change.
        isFromCancellation = true;
        mLlBottomBtn.setBackgroundResource(R.drawable.bg_radius_red_4);
        mLlAppLogo.setVisibility(View.VISIBLE);
        tvBtnText.setText("解绑");
    }

    public void setErrText(@StringRes int errText) {
        mTvError.setText(errText);
    }

    public void countDown() {
        // Example: COUNT 60 gives 60000 ms total with a tick every 1000 ms. onTick shows whole
        // seconds left through integer division, so 59500 ms shows 59, followed by the resend
        // text. The label stays disabled until onFinish restores the retrieve text and re-enables
        // it. Each call replaces the timer field, so only the latest timer can be cancelled
        // through countDownCancel.
        timer = new CountDownTimer(COUNT * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvGetcode.setEnabled(false);
                mTvGetcode.setText((millisUntilFinished / 1000) + getRootView().getResources().getString(R.string.app_resend_code));
            }

            @Override
            public void onFinish() {
                mTvGetcode.setText(R.string.app_retrieve_code);
                mTvGetcode.setEnabled(true);
            }
        };
        timer.start();
    }

    /**
     * The null check covers calls made before countDown has ever run.
     */
    public void countDownCancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_setting_multi_account_bind;
    }
}
