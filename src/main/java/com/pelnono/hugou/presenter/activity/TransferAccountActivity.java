/*
 * Screen for transferring to an account entered either as a phone number or as an account value,
 * with a mode checkbox choosing between the two. In phone mode, onTextChanged reformats the typed
 * text into 3-4-4 groups, and afterTextChanged enables the confirm button only for valid input. If
 * the security password state is 1, confirm asks for the password. Otherwise a choice dialog
 * either continues without a password or opens SetSecurityPswActivity under request 22, whose OK
 * result leads back to the password dialog. Each path ends in transferOperate with the entered
 * password or an empty string.
 */
package com.pelnono.hugou.presenter.activity;

import com.pelnono.base.utils.StringUtil;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.listener.ChoiceListener;
import com.pelnono.hugou.listener.PasswordInputListener;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.TransferAccountActDelegate;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.SecurityDialogManager;

/**
 * 转账到账号
 */

public class TransferAccountActivity extends BaseActivity<TransferAccountActDelegate> implements TextWatcher {

    public static void startActivityForResult(Activity context, int reqCode) {
        Intent intent = new Intent(context, TransferAccountActivity.class);
        context.startActivityForResult(intent, reqCode);
    }

    @Override
    protected Class<TransferAccountActDelegate> getDelegateClass() {
        return TransferAccountActDelegate.class;
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setTitle(getTitle().toString());
        viewDelegate.setBackText(preTitle);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Taps on the confirm button and the mode checkbox, and edits in the account field, all
        // route back to this activity.
        viewDelegate.setOnClickListener(this, R.id.btn_transfer_account_sure, R.id.cb_transfer_account_mode);
        viewDelegate.setTextChangedListener(this, R.id.et_transfer_account);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_transfer_account_sure:
                clickTransferSure();
                break;
            case R.id.cb_transfer_account_mode:
                viewDelegate.clickMode();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // In the checked mode, or with empty text, the text is left as typed; formatting only
        // happens in phone mode.
        if (viewDelegate.isCheckTransferMode() || s == null || s.length() == 0)
            return;

        // 手机号按 3-4-4 的格式用空格分隔
        CharSequence new1 = s.subSequence(0, start);
        CharSequence new2 = s.subSequence(start, start + count);
        CharSequence new3 = s.subSequence(start + count, s.length());
        int len = new1.toString().replace(" ", "").length()
                + new3.toString().replace(" ", "").length();// 新字符串之外剩余字符的长度
        int len2 = new2.toString().replace(" ", "").length();// 新输入字符的长度
        // len3 is the room left for new digits in an 11-digit number; e.g. 9 existing digits leave
        // 2, so pasting "12345" keeps only "12".
        int len3 = 11 - len;
        // 总长度超过11位时，截取新输入的字符
        if (len2 > len3) {
            new2 = new2.toString().replace(" ", "").subSequence(0, len3);
        }
        CharSequence newString = new1.toString() + new2.toString() + new3.toString();

        // currentIndex is the length of the kept new input, used below to place the cursor after
        // it.
        int currentIndex = new2.length();
        // The rebuild turns "12345678901" into "123 4567 8901".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < newString.length(); i++) {
            // A space is dropped unless it sits at index 3 or 8, the two separator slots of the
            // 3-4-4 layout.
            boolean b = (i != 3) && (i != 8) && (newString.charAt(i) == ' ');
            if (!b) {
                sb.append(newString.charAt(i));
                // When the builder reaches 4 or 9 characters and the last one is not a space, a
                // space goes in before that last character; e.g. "1234" becomes "123 4".
                if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                    sb.insert(sb.length() - 1,// 前插，避免后插在删除时的处理麻烦
                            ' ');
                }
            }
        }
        // The field is only rewritten when formatting changed the text, so input that is already
        // formatted leaves the text and cursor untouched.
        if (!sb.toString().equals(newString.toString())) {
            // For example, typing "4" at start 3 into "123" gives newString "1234" and sb "123 4",
            // so index is 3+1+1=5, the end. On a pure deletion currentIndex is 0, and the cursor
            // stays at start.
            int index = start + currentIndex;// 新光标所在位置
            // 前插input带来的光标变化
            if (currentIndex != 0)
                index += sb.length() - newString.length();
            viewDelegate.setEditText(sb.toString());
            viewDelegate.setEditTextSelection(index);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String phoneOrSoleValue = s.toString();
        // Account mode validates with StringUtil.isHgNumberPattern. Phone mode strips spaces and requires an
        // exact mobile number.
        boolean clickable = viewDelegate.isCheckTransferMode() ? StringUtil.INSTANCE.isHgNumberPattern(phoneOrSoleValue) : RegexUtils.isMobileExact(phoneOrSoleValue.replace(" ", ""));
        viewDelegate.setBtnClickable(clickable);
    }


    private void clickTransferSure(){
        // State 1 goes straight to the password dialog; any other value goes through the choice
        // dialog.
        if (PreferenceUtils.getSecurityPswState() == 1) {
            showValidationPswView();
        } else {
            SecurityDialogManager.getInstance().showChoiceDialog(this, new ChoiceListener() {
                @Override
                public void callBack(int i) {
                    // Choice 0 continues with an empty password, and choice 1 opens
                    // SetSecurityPswActivity for request 22, which onActivityResult handles; any
                    // other choice does nothing.
                    switch (i) {
                        case 0:
                            transferOperate("");
                            break;
                        case 1:
                            Intent intent = new Intent(viewDelegate.getActivity(), SetSecurityPswActivity.class);
                            startActivityForResult(intent, 22);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    // 弹窗输入验证密码
    private void showValidationPswView() {
        // The entered password is passed straight to transferOperate, and nothing is stored here.
        SecurityDialogManager.getInstance().showPswDialog(viewDelegate.getActivity(), new PasswordInputListener() {
            @Override
            public void callBack(String password) {
                transferOperate(password);
            }
        });
    }

    private void transferOperate(String psw){
        // The password is intentionally not written to the log.
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from request 22 reopens the password dialog; cancelled or other
        // results end the flow.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 22) {
                showValidationPswView();
            }
        }
    }


}
