/*
 * Drives one login and register screen in which a single EditText, mEtAccount, is set up for a
 * phone number, a Hugou ID, a password or a verification code. What it is set up for depends on an
 * operate type and on the mode checkbox. initWidget must run first because it looks up every view
 * the other methods use. setCurOperateView stores the operate type and applies one layout setup,
 * and chooseRegMode applies the mode again later, so the most recent call decides the hint, input
 * type, length filters, left icon and helper views. Callers read input through getEtText, run the
 * get-code countdown with countDown and countDownCancel, and show errors with setErrorTipText.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatSpinner;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yh.app_core.base.ActivityStack;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.AppConfig;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.utils.AccountSwitcher;
import com.pelnono.hugou.utils.KeyboardHelper;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.ToastUtils;

public class RegisterActDelegate extends BaseHeaderListDelegate {

    private CheckBox mCbRegMode;//注册方式
    private CheckBox mCbPsw;
    private TextView mTvRegModeTip;
    private EditText mEtAccount;
    private CountDownTimer timer;
    private TextView mTvGetCode;
    private TextView mTvErrorTip;
    private Button mBtnRegLogin;
    private TextView mTvForget;
    /**
     * Last value passed to setCurOperateView; until that call it is 0, so chooseRegMode takes the
     * register-mode branch.
     */
    private int operateType;
    private ScrollView mSlvContent;
    /**
     * Read once when the delegate is constructed, not each time the screen is shown;
     * setLoginFirstView clears AccountSwitcher only when it was false.
     */
    private boolean isLoginRecord = PreferenceUtils.hasLoginRecord();
    private AppCompatSpinner spinner;

    @Override
    public void initWidget() {
        super.initWidget();
        mCbRegMode = get(R.id.cb_register_mode);
        mTvRegModeTip = get(R.id.tv_register_mode_tip);
        mEtAccount = get(R.id.et_register_account);
        mTvGetCode = get(R.id.tv_register_get_code);
        mBtnRegLogin = get(R.id.btn_register_login);
        mTvForget = get(R.id.tv_register_forget);
        mTvErrorTip = get(R.id.tv_register_error_tip);
        mSlvContent = get(R.id.slv_register_content);
        mCbPsw = get(R.id.cb_login_show_psw);
        spinner = get(R.id.spinner_app_change_evn);

        // Runs after all view lookups because it is given the scroll view found just above.
        KeyboardHelper.getInstance().adjustForKeyboard(getActivity(),mSlvContent);
    }

    public void chooseRegMode() {
        // Existing text is cleared first because filters and input type only act on new input, so
        // text typed under one mode would otherwise stay in the other mode's field.
        mEtAccount.setText("");
        // Types 3 and 10 use the checkbox to switch between password and code login, so the
        // register-mode labels below do not apply to them.
        if (operateType == 3 || operateType == 10) {
            loginPswOrCodeView();
            return;
        }
        int etHintRes;
        int modeTipRes;
        if (isCheckRegMode()) {
            etHintRes = R.string.register_et_hugouid_hint;
            modeTipRes = R.string.register_hgid_tip;
            // Checked mode takes a Hugou ID: letters, digits, underscore and hyphen only, at most
            // 20 characters.
            mEtAccount.setFilters(new InputFilter[]{getInputFilter("^[0-9a-zA-Z_-]{1,}$"),new InputFilter.LengthFilter(20)});
            setInputType(InputType.TYPE_CLASS_TEXT);
            getActivity().setTitle(R.string.hugou_login);
        } else {
            etHintRes = R.string.register_et_phone_hint;
            modeTipRes = R.string.register_phone_tip;
            setInputType(InputType.TYPE_CLASS_PHONE);
            // Unchecked mode takes a phone number, capped at 13 characters.
            mEtAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
            getActivity().setTitle(R.string.phone_login);
        }
        // The checkbox label names the other mode, the reverse of the title set above: checked (ID
        // mode) shows phone_login and unchecked shows hugou_login.
        int modeStrRes = isCheckRegMode() ? R.string.phone_login
                : R.string.hugou_login;
        mCbRegMode.setText(modeStrRes);
        mEtAccount.setHint(etHintRes);
        mTvRegModeTip.setText(modeTipRes);
    }

    /**
     * Applies the same field setup as chooseRegMode for the deputy-bind screen, with no
     * operate-type shortcut and no title change; the checkbox gets the tip text, so checked shows
     * bind_phone and unchecked shows bind_hgid.
     */
    public void chooseBindMode() {
        mEtAccount.setText("");
        int etHintRes;
        int modeTipRes;
        if (isCheckRegMode()) {
            etHintRes = R.string.register_et_hugouid_hint;
            modeTipRes = R.string.bind_phone;
            mEtAccount.setFilters(new InputFilter[]{getInputFilter("^[0-9a-zA-Z_-]{1,}$"),new InputFilter.LengthFilter(20)});
            setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            etHintRes = R.string.register_et_phone_hint;
            modeTipRes = R.string.bind_hgid;
            setInputType(InputType.TYPE_CLASS_PHONE);
            mEtAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        }
        mCbRegMode.setText(modeTipRes);
        mEtAccount.setHint(etHintRes);
    }

    public void setInputType(int inputType) {
        mEtAccount.setInputType(inputType);
    }

    /**
     * The type is stored before the view is chosen because chooseRegMode reads it later. Types 3
     * and 10 share the password and code login view, 0 is the first login screen, 1 binds a phone,
     * 8 cancels the account and 9 is deputy bind with the button disabled; every other value, 5
     * included, gets the verify-code view.
     */
    public void setCurOperateView(int operateType, GetUserInfo user) {
        this.operateType = operateType;
        switch (operateType) {
            case 10:
            case 3:
                loginPswOrCodeView();
                break;
            case 0:
                setLoginFirstView();
                break;
            case 1:
                setBindPhoneView();
                break;
            //注销账号
            case 8:
                setCancellationView();
                break;

            case 9:
                setDeputyBindView();
                setBtnLoginClickable(false);
                break;
            default:
                setSendCodeView(operateType);
                break;
        }
    }

    /**
     * 设置注销界面视图
     */
    private void setCancellationView() {
        // Cancellation asks only for a verification code: numeric input capped at 7 characters,
        // with the get-code view shown and the mode checkbox and forget link hidden.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setViewGoneOrVisible(true, R.id.tv_register_get_code);
        mEtAccount.setHint(R.string.hint_verify_code);
        mCbRegMode.setVisibility(View.GONE);

        mTvForget.setVisibility(View.GONE);

        mBtnRegLogin.setText(R.string.sure);
        mEtAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});

        setForgetVisible(false);
        setAccountExceptionVisible(false);
    }


    private void setDeputyBindView() {
        showLeftAndTitle(R.string.deputy_bind);
        mBtnRegLogin.setText(R.string.bind);
        setForgetVisible(false);
        setAccountExceptionVisible(false);
        chooseBindMode();
        setBtnLoginClickable(false);
    }

    /**
     * Follows the show-password checkbox: checked shows plain text, unchecked masks it.
     */
    public void setShowOrHidePsw() {
        setPswShow(mCbPsw.isChecked());
    }

    /**
     * Fallback view for operate types that setCurOperateView does not match; only type 5 relabels
     * the button to sure, and other types keep the layout's button text.
     */
    private void setSendCodeView(int operateType) {
        setBackText(R.string.login_back);
        showLeftAndTitle(R.string.hint_verify_code);
        setEditTextCompoundDrawables(R.drawable.icon_verify_code);
        mEtAccount.setHint(R.string.hint_verify_code);
        getCodeVisible(true);
        setCbModeInvisible(false);
        mTvForget.setText(R.string.no_get_verify_code_tip);
        if (operateType == 5) {
            mBtnRegLogin.setText(R.string.sure);
        }
    }

    /**
     * Checked mode means code login and unchecked means password login. The show-password box
     * appears only for passwords, and setPswShow(true) keeps a code readable while a password
     * starts masked.
     */
    private void loginPswOrCodeView() {
        setEditTextCompoundDrawables(R.drawable.icon_verify_code);
        setRegisterModeTipVisible(false);
        if (isCheckRegMode()) {
            verifyCodeLoginView();
        } else {
            pswLoginView();
        }
        setViewGoneOrVisible(!isCheckRegMode(), R.id.cb_login_show_psw);
        setPswShow(isCheckRegMode());
    }

    /**
     * Unchecks the show-password box so it matches the masking that loginPswOrCodeView applies
     * next; passwords are capped at 16 characters.
     */
    public void pswLoginView() {
        setBackText(R.string.login_back);
        showLeftAndTitle(R.string.hint_password);
        mCbPsw.setChecked(false);
        setInputType(InputType.TYPE_CLASS_TEXT);
        setViewGoneOrVisible(false, R.id.tv_register_get_code);
        mEtAccount.setHint(R.string.hint_password);
        mCbRegMode.setText(R.string.verify_code_login);
        mTvForget.setText(R.string.forget_psw);
        setForgetVisible(true);
        mEtAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
    }

    /**
     * Changing the transformation method moves the cursor, so its position is read before the
     * change and restored after it.
     */
    private void setPswShow(boolean isShowPsw) {
        int selectionStart = mEtAccount.getSelectionStart();
        if (isShowPsw) {
            mEtAccount.setTransformationMethod(
                    HideReturnsTransformationMethod.getInstance());
        } else {
            mEtAccount.setTransformationMethod(
                    PasswordTransformationMethod.getInstance());
        }
        mEtAccount.setSelection(selectionStart);
    }

    /**
     * Code login: numeric input, get-code view shown, code capped at 7 characters; the checkbox
     * offers to switch back to password login.
     */
    public void verifyCodeLoginView() {
        setBackText(R.string.login_back);
        showLeftAndTitle(R.string.hint_verify_code);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setViewGoneOrVisible(true, R.id.tv_register_get_code);
        mEtAccount.setHint(R.string.hint_verify_code);
        mCbRegMode.setText(R.string.psw_login);

        mTvForget.setText(R.string.no_get_verify_code_tip);
        setForgetVisible(false);
        mEtAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
    }

    //绑定手机号
    private void setBindPhoneView() {
        // Phone binding for a Hugou number that has no phone: phone input capped at 13 characters,
        // and the button is relabeled bind_phone.
        setBackText(R.string.login_back);
        showLeftAndTitle(R.string.register_et_phone_hint);
        setEditTextCompoundDrawables(R.drawable.icon_register_et_phone);
        setCbModeInvisible(false);
        setModeTipInvisible(true);
        mTvRegModeTip.setText(R.string.hgnumber_no_bindphone_tip);
        mBtnRegLogin.setText(R.string.bind_phone);
        setInputType(InputType.TYPE_CLASS_PHONE);
        mEtAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
    }

    //快速登录界面
    private void setLoginFirstView() {
        // Selections within 1000 ms of showTime are ignored, because the initial setSelection
        // below can still reach the listener after it is attached; without this guard the screen
        // would save the same environment and shut the app down straight away.
        final long showTime = System.currentTimeMillis();
        setViewGoneOrVisible(spinner,false);

        spinner.setSelection(AppConfig.getCurEvnType(),true);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(System.currentTimeMillis()-showTime<1000)return;

                // The chosen index is saved first, then after 250 ms every activity in
                // ActivityStack is finished and the app kills its own process.
                PreferenceUtils.saveEvnType(i);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityStack.getInstance().finishAll();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                },250);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // With no login record at construction time, the stored account list is cleared before
        // AccountSwitcher is initialised.
        if (!isLoginRecord) {
            AccountSwitcher.getInstance().clear();
        }
        AccountSwitcher.getInstance().init(getActivity());
        // An optional msg extra on the launching intent is shown as a toast; a missing or empty
        // one is skipped.
        String msg = getActivity().getIntent().getStringExtra("msg");
        if (!TextUtils.isEmpty(msg)){
            ToastUtils.show(msg);
        }
        getActivity().setTitle(R.string.phone_login);
        setEditTextCompoundDrawables(R.drawable.icon_register_et_phone);
        setModeTipInvisible(true);
        setViewGoneOrInvisible(false, R.id.head_bg);
        setAccountExceptionVisible(false);
        setInputType(InputType.TYPE_CLASS_PHONE);
        mEtAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
    }

    private void setAccountExceptionVisible(boolean isVisible) {
        setViewGoneOrInvisible(isVisible, R.id.tv_register_account_exception);
    }

    private void getCodeVisible(boolean isVisible) {
        setViewGoneOrVisible(isVisible, R.id.tv_register_get_code);
    }

    private void setCbModeInvisible(boolean isInvisible) {
        setViewGoneOrInvisible(isInvisible, R.id.cb_register_mode);
    }

    private void setRegisterModeTipVisible(boolean isVisible) {
        setViewGoneOrVisible(isVisible, R.id.tv_register_mode_tip);
    }

    private void setForgetVisible(boolean isVisible) {
        setViewGoneOrVisible(isVisible, R.id.tv_register_forget);
    }

    private void setModeTipInvisible(boolean isInvisible) {
        setViewGoneOrInvisible(isInvisible, R.id.tv_register_mode_tip);
    }

    public boolean isCheckRegMode() {
        return mCbRegMode.isChecked();
    }

    /**
     * Maps the mode checkbox to an account type: 1 when checked, 0 when not.
     */
    public int getCurAccountType() {
        if (isCheckRegMode()) {
            return 1;
        }
        return 0;
    }

    /**
     * Only hides the error tip, and only if it is visible; INVISIBLE keeps its space so the layout
     * does not shift.
     */
    public void setErrorTipVisible() {
        if (mTvErrorTip.getVisibility() == View.VISIBLE) {
            mTvErrorTip.setVisibility(View.INVISIBLE);
        }
    }

    public void setErrorTipText(int errResId) {
        mTvErrorTip.setText(errResId);
        mTvErrorTip.setVisibility(View.VISIBLE);
    }

    public void setErrorTipText(String msg) {
        mTvErrorTip.setText(msg);
        mTvErrorTip.setVisibility(View.VISIBLE);
    }

    /**
     * Trimmed, so leading and trailing spaces never reach the caller.
     */
    public String getEtText() {
        return mEtAccount.getText().toString().trim();
    }

    public void setTextInput(String text) {
        mEtAccount.setText(text);
    }

    public void setInputSelection(int index) {
        mEtAccount.setSelection(index);
    }

    /**
     * Uses clickable rather than enabled, and alpha 0.5 dims the button to show that it is off.
     */
    public void setBtnLoginClickable(boolean isClickable) {
        mBtnRegLogin.setClickable(isClickable);
        mBtnRegLogin.setAlpha(isClickable ? 1.0f : 0.5f);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * A 60 s timer that ticks every second; each tick disables the get-code view and shows whole
     * seconds left (59000 ms shows 59s), and on finish it shows app_retrieve_code and enables the
     * view again. Each call replaces the timer field, so countDownCancel stops only the latest
     * timer.
     */
    public void countDown() {
        timer = new CountDownTimer(60000, 1000) {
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
        timer.start();
    }

    public void setGetCodeText(@StringRes int strResId) {
        mTvGetCode.setText(strResId);
    }

    public void countDownCancel() {
        // Does nothing if countDown has never run.
        if (timer != null) timer.cancel();
    }

    /**
     * setCompoundDrawables draws using the drawable's bounds, so they are set to its intrinsic
     * size first; without bounds the icon would draw at zero size.
     */
    private void setEditTextCompoundDrawables(@DrawableRes int iconResId) {
        Drawable drawable = getActivity().getDrawable(iconResId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mEtAccount.setCompoundDrawables(drawable, null, null, null);
    }

    public void clearInput() {
        mEtAccount.setText("");
    }

    public void setBtnText(int strResId) {
        mBtnRegLogin.setText(strResId);
    }
}
