/*
 * Controls a form with two password fields, an error label and a save button. initWidget looks up
 * the views, gives both fields the same input filters and adds a watcher to each field. After
 * every edit the save button is recomputed, so it is clickable only while both fields hold text.
 * Callers read the two strings with getPswOneStr and getPswTwoStr, show or mask each field, and
 * post errors with setErrorTip. Any later edit hides the error again through setSaveOperateView.
 * initWidget must run before any other method, because the view fields stay null until then.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.filter.PasswordInputFilter;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.utils.KeyboardHelper;
import com.pelnono.base.widget.NullMenuEditText;

public class SetSecurityPswActDelegate extends BaseHeaderListDelegate {
    private NullMenuEditText mEtPswOne;
    private NullMenuEditText mEtPswTwo;
    private TextView mTvErrorTip;
    private Button mBtnSaveOperate;

    /**
     * Each flag records whether its field currently holds at least one character. Both start
     * false, so the button cannot become clickable until both watchers have fired with text.
     */
    private boolean oneTrueFormat = false;
    private boolean twoTrueFormat = false;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_set_security_psw;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        KeyboardHelper.getInstance().adjustForKeyboard(getActivity(), get(R.id.slv_setpsw_content));

        mEtPswOne = get(R.id.et_psw_one);
        mEtPswTwo = get(R.id.et_psw_two);
        mTvErrorTip = get(R.id.tv_error_tip);
        mBtnSaveOperate = get(R.id.btn_save_operate);

        // One array serves both fields: PasswordInputFilter runs first, then LengthFilter caps
        // input at 16 characters. TextView filters also apply to setText, so setPswText values are
        // filtered the same way.
        InputFilter[] inputFilters = new InputFilter[]{new PasswordInputFilter(), new InputFilter.LengthFilter(16)};
        mEtPswOne.setFilters(inputFilters);
        mEtPswTwo.setFilters(inputFilters);

        mEtPswOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked here. Neither the format nor a match between the two
                // fields is tested, so any non-empty text sets the flag despite its name.
                oneTrueFormat = s.length() > 0;
                setSaveOperateView(oneTrueFormat && twoTrueFormat);
            }
        });

        mEtPswTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers recompute the combined state, so whichever edit completes the pair
                // is the one that enables the button.
                twoTrueFormat = s.length() > 0;
                setSaveOperateView(oneTrueFormat && twoTrueFormat);
            }
        });
    }


    public String getPswOneStr() {
        return mEtPswOne.getText().toString();
    }


    public String getPswTwoStr() {
        return mEtPswTwo.getText().toString();
    }


    public void setPswShow(boolean isPswOne, boolean isShow) {
        if (isPswOne) {
            setPswOneShow(isShow);
        } else {
            setPswTwoShow(isShow);
        }
    }


    /**
     * Masks both fields together whatever their current state, without restoring the cursor
     * positions the way the per-field methods do.
     */
    public void setPswHide() {
        mEtPswOne.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEtPswTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * Takes a string resource id, not text. The tip stays visible until the next edit in either
     * field, because that edit calls setSaveOperateView, which hides it.
     */
    public void setErrorTip(int tip) {
        mTvErrorTip.setText(tip);
        mTvErrorTip.setVisibility(View.VISIBLE);
    }

    private void setPswOneShow(boolean isShow) {
        // The cursor position is saved first because swapping the transformation method moves the
        // selection. It is restored afterwards so the caret stays where the user left it.
        int index = mEtPswOne.getSelectionStart();
        if (isShow) {
            mEtPswOne.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEtPswOne.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mEtPswOne.setSelection(index);
    }

    private void setPswTwoShow(boolean isShow) {
        int index = mEtPswTwo.getSelectionStart();
        if (isShow) {
            mEtPswTwo.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEtPswTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mEtPswTwo.setSelection(index);
    }


    /**
     * Writes the same text into both fields. Each setText fires that field's watcher, so the flags
     * and the button update as if the text had been typed.
     */
    public void setPswText(String text) {
        mEtPswOne.setText(text);
        mEtPswTwo.setText(text);
    }


    /**
     * Every call also hides and empties a visible error tip. INVISIBLE keeps the tip's space in
     * the layout. The flag sets clickability (not enabled state) and the text color: white when
     * true, the 40 color otherwise.
     */
    public void setSaveOperateView(boolean isLogin) {
        if (mTvErrorTip.getVisibility() == View.VISIBLE) {
            mTvErrorTip.setVisibility(View.INVISIBLE);
            mTvErrorTip.setText("");
        }
        mBtnSaveOperate.setClickable(isLogin);
        if (isLogin) {
            mBtnSaveOperate.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        } else {
            mBtnSaveOperate.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_white_40));
        }
    }
}
