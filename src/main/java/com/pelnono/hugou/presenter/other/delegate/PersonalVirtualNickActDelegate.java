/*
 * Backs a nickname editing screen. initWidget finds the input field and opens the soft keyboard on
 * it, setNick pre-fills the field, and getNick reads the edited value back.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.utils.AppContextHolder;

public class PersonalVirtualNickActDelegate extends BaseHeaderListDelegate {
    protected EditText mEtNick;
    protected TextView tvRight;
    protected RelativeLayout llRight;

    public EditText getmEtNick() {
        return mEtNick;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mEtNick = get(R.id.et_nick);
        AppContextHolder.getInstance().showSoftKeyboard(getActivity(), mEtNick);
    }

    /**
     * Input longer than 14 characters is cut to its first 14, so a 20-character name keeps
     * characters 0 to 13. The cursor is then placed at the end. Null or empty input clears the
     * field.
     */
    public void setNick(String myNickName) {
        if (!TextUtils.isEmpty(myNickName)) {
            if (myNickName.length() > 14) {
                myNickName = myNickName.substring(0, 14);
            }
            mEtNick.setText(myNickName);
            mEtNick.setSelection(myNickName.length());
        } else {
            mEtNick.setText("");
        }
    }

    public void setHint() {
        mEtNick.setHint(R.string.hint_group_nick_name);
    }

    /**
     * Strips leading and trailing whitespace, so input made only of spaces returns an empty
     * string.
     */
    public String getNick() {
        return mEtNick.getText().toString().trim();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_virtual_nick;
    }

}
