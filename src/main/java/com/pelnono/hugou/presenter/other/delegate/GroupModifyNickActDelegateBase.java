/*
 * Edits the user's nickname within a group: it shows the keyboard on the nick field as soon as the
 * widgets are ready, pre-fills the field with a value cut to 14 characters, and returns the
 * trimmed text.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.text.TextUtils;
import android.widget.EditText;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.utils.AppContextHolder;

public class GroupModifyNickActDelegateBase extends BaseHeaderListDelegate {

    EditText mEtNick;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_modify_nick;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mEtNick = get(R.id.et_nick);
        // Opens the keyboard as soon as the view is ready, so the user can type at once.
        AppContextHolder.getInstance().showSoftKeyboard(getActivity(), mEtNick);
    }

    /**
     * A nick of 20 characters shows its first 14. The cursor is placed at the end of the text that
     * is shown.
     */
    public void setNick(String nick) {
        String tempNick = nick;
        if (!TextUtils.isEmpty(tempNick) && tempNick.length() > 14) {
            tempNick = tempNick.substring(0,14);
        }
        mEtNick.setText(tempNick);
        mEtNick.setSelection(tempNick.length());
    }

    public void setHint() {
        mEtNick.setHint(R.string.hint_group_nick_name);
    }

    /**
     * Trimmed, so leading and trailing spaces are never returned.
     */
    public String getNick() {
        return mEtNick.getText().toString().trim();
    }

}
