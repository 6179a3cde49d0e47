/*
 * Backs an invite-code screen. initWidget finds the code input, its error tip and the scrolling
 * content, and asks KeyboardHelper to adjust that content for the keyboard. The other methods
 * return the trimmed input and show or hide the error tip.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.utils.KeyboardHelper;

/**
 * 邀请码
 */
public class InviteCodeActDelegate extends BaseHeaderListDelegate {

    private EditText mEtCodeInput;
    private TextView mTvInviteCodeTip;
    private ScrollView mSlvContent;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_invite_code;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        mEtCodeInput = get(R.id.et_invite_code_input);
        mTvInviteCodeTip = get(R.id.tv_invite_code_error_tip);
        mSlvContent = get(R.id.slv_invite_code_content);

        KeyboardHelper.getInstance().adjustForKeyboard(getActivity(), mSlvContent);
    }

    public String getCodeInputText() {
        // Trimmed, so input made only of spaces yields an empty string.
        return mEtCodeInput.getText().toString().trim();
    }

    public void setErrorTipVisible() {
        // Hides the tip, and only when it is currently visible.
        if (mTvInviteCodeTip.getVisibility() == View.VISIBLE)
            showOrHideErrorTip(false);
    }

    public void showOrHideErrorTip(boolean isVisibility) {
        setViewGoneOrInvisible(isVisibility, R.id.tv_invite_code_error_tip);
    }
}
