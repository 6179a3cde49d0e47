/*
 * Backs the screen for editing the signature text, with a live character counter beside the field.
 * initWidget must run first: it binds both views, opens the soft keyboard and attaches the
 * listeners. After that, setSign fills the field and getSign reads it back.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.utils.AppContextHolder;

public class PersonalModifySignActDelegate extends BaseHeaderListDelegate {

    EditText mEtSign;
    TextView mTvCount;

    @Override
    public void initWidget() {
        super.initWidget();
        mEtSign = (EditText) get(R.id.et_sign);
        mTvCount = (TextView) get(R.id.tv_count);
        AppContextHolder.getInstance().showSoftKeyboard(getActivity(), mEtSign);
        // The watcher is attached before any setSign call, so text set from code also refreshes
        // the counter.
        mEtSign.addTextChangedListener(new TextWatcher() {
                                           @Override
                                           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                           }

                                           @Override
                                           public void onTextChanged(CharSequence s, int start, int before, int count) {

                                           }

                                           @Override
                                           public void afterTextChanged(Editable s) {
                                               // Shows the current length over a fixed 15; a
                                               // seven-character text reads "7/15". This listener
                                               // only displays the count and does not cut the
                                               // input.
                                               mTvCount.setText((s.length()) + "/" + 15);
                                           }
                                       }
        );

        // Any editor action, such as done or enter, hides the keyboard and drops focus from the
        // field.
        mEtSign.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //隐藏软键盘
                IBinder binder = mEtSign.getWindowToken();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binder, 0);
                mEtSign.clearFocus();
                // Returning true consumes the action, so the editor does not run its own default
                // handling as well.
                return true;
            }
        });
    }

    public void setSign(String sign) {
        mEtSign.setText(sign);
        // Puts the cursor after the last character so the user can keep typing at the end.
        mEtSign.setSelection(mEtSign.length());
    }

    public String getSign() {
        // Trimmed, so leading and trailing spaces are not returned.
        return mEtSign.getText().toString().trim();
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_modify_sign;
    }
}
