/*
 * Backs the change-password screen, which has an old-password field, a new-password field, a
 * repeat field, an error tip and a save button. Each field's input passes through
 * PasswordInputFilter and a 16-character cap. On every edit, a watcher updates that field's
 * non-empty flag and recomputes whether save is usable, which also clears any visible error tip.
 * Callers read the typed strings through the getters, report problems through setErrorTip, and
 * toggle masking per field by passing a checkbox id to setPswShow. The only check made here is
 * that each field is non-empty.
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
import com.pelnono.base.widget.NullMenuEditText;

public class ModifySecurityPswActDelegate extends BaseHeaderListDelegate {

    private NullMenuEditText mEtPswOld;
    private NullMenuEditText mEtPswOne;
    private NullMenuEditText mEtPswTwo;
    private TextView mTvErrorTip;
    private Button mBtnModifySave;

    /**
     * One flag per field, true while that field holds at least one character. They start false, so
     * save becomes usable only after all three fields have been typed into.
     */
    private boolean oldTrueFormat = false;
    private boolean oneTrueFormat = false;
    private boolean twoTrueFormat = false;

    @Override
    public void initWidget() {
        super.initWidget();
        mEtPswOld = get(R.id.et_psw_old);
        mEtPswOne = get(R.id.et_psw_new_one);
        mEtPswTwo = get(R.id.et_psw_new_two);
        mTvErrorTip = get(R.id.tv_modify_error_tip);
        mBtnModifySave = get(R.id.btn_modify_save);

        // The same two filter instances serve all three fields and run in order. The length filter
        // keeps at most 16 characters, so pasting 20 characters leaves the first 16.
        InputFilter[] filters = {new PasswordInputFilter(), new InputFilter.LengthFilter(16)};
        mEtPswOld.setFilters(filters);
        mEtPswOne.setFilters(filters);
        mEtPswTwo.setFilters(filters);

        mEtPswOld.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness counts here: one character sets the flag, and deleting everything
                // clears it again.
                oldTrueFormat = s.length() > 0;
                // Recomputed from all three flags on each edit, so the order in which fields are
                // filled does not matter.
                setSaveOperateView((oldTrueFormat && oneTrueFormat && twoTrueFormat));
            }
        });
        mEtPswOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                oneTrueFormat = s.length() > 0;
                setSaveOperateView((oldTrueFormat && oneTrueFormat && twoTrueFormat));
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
                twoTrueFormat = s.length() > 0;
                setSaveOperateView((oldTrueFormat && oneTrueFormat && twoTrueFormat));
            }
        });
    }

    /**
     * Masks all three fields in one step; unlike the per-field toggles, it does not restore the
     * cursor position.
     */
    public void setPswHide() {
        mEtPswOld.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEtPswOne.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEtPswTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * Returns the text as filtered on input, or an empty string for an empty field.
     */
    public String getPswOldStr() {
        return mEtPswOld.getText().toString();
    }

    public String getPswOneStr() {
        return mEtPswOne.getText().toString();
    }

    public String getPswTwoStr() {
        return mEtPswTwo.getText().toString();
    }

    /**
     * Any id other than the first two checkbox ids falls through to the repeat field.
     */
    public void setPswShow(int resId, boolean isShow) {
        if (resId == R.id.cb_show_psw_old) {
            setPswOldShow(isShow);
        } else if (resId == R.id.cb_show_psw_new_one) {
            setPswOneShow(isShow);
        } else {
            setPswTwoShow(isShow);
        }
    }

    /**
     * The tip stays visible until setSaveOperateView runs, which happens on the next edit in any
     * field.
     */
    public void setErrorTip(int errorTipResId) {
        mTvErrorTip.setText(errorTipResId);
        mTvErrorTip.setVisibility(View.VISIBLE);
    }

    public void setErrorTip(String errorTip) {
        mTvErrorTip.setText(errorTip);
        mTvErrorTip.setVisibility(View.VISIBLE);
    }

    private void setPswOldShow(boolean isShow) {
        // The cursor position is read before the transformation method is swapped and put back
        // afterwards, so toggling visibility leaves the cursor where the user had it.
        int index = mEtPswOld.getSelectionStart();
        if (isShow) {
            mEtPswOld.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEtPswOld.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mEtPswOld.setSelection(index);
    }

    private void setPswOneShow(boolean isShow) {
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

    public void setSaveOperateView(boolean canOperate) {
        // Hiding with INVISIBLE rather than GONE keeps the tip's space, so the form does not shift
        // when the error clears.
        if (mTvErrorTip.getVisibility() == View.VISIBLE) {
            mTvErrorTip.setVisibility(View.INVISIBLE);
            mTvErrorTip.setText("");
        }
        // Uses setClickable rather than setEnabled, so the disabled look comes only from the
        // drawable and text colour swapped below.
        mBtnModifySave.setClickable(canOperate);
        if (canOperate) {
            mBtnModifySave.setBackgroundResource(R.drawable.bg_radius_4);
            mBtnModifySave.setTextColor(ContextCompat.getColor(this.getActivity(), R.color.white));
        } else {
            mBtnModifySave.setBackgroundResource(R.drawable.bg_radius_4_disable);
            mBtnModifySave.setTextColor(ContextCompat.getColor(this.getActivity(), R.color.color_white_40));
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_modify_security_psw;
    }
}
