/*
 * Backs the friend note screen: a note editor with a character counter, a role button and a label
 * for the chosen school or business. setRoleConfig stores the role and shows its name and extra
 * detail. getEditText returns the typed note, or a default message built with the user's nickname.
 * Views come from initWidget, so the setters must be called after it.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.pelnono.hugou.R;
import com.pelnono.imbase.model.param.RoleConfig;
import com.pelnono.hugou.presenter.base.BaseHeaderDelegate;
import com.pelnono.hugou.utils.PreferenceUtils;

public class FriendNoteActDelegate extends BaseHeaderDelegate {
    private EditText mEditContent;
    private TextView mTvNum;
    private TextView  roleExtraInfo;
    private TextView btnSetRole;

    private RoleConfig roleConfig;


    public void setRoleConfig(RoleConfig roleConfig) {
        this.roleConfig = roleConfig;

        // The extra label is hidden first and shown again only when the branch below finds a name
        // to display.
        roleExtraInfo.setVisibility(View.GONE);
        if (roleExtraInfo != null && roleConfig.isHasSetRoleConfig()) {

            // Role 20 shows the school name and role 21 the business name, each only when
            // non-empty; other roles keep the label hidden.
            if (roleConfig.getRoleId() == 21 || roleConfig.getRoleId() == 20) {

                if (roleConfig.getRoleId() == 20) {
                    if (!ObjectUtils.isEmpty(roleConfig.getSchoolName())) {
                        roleExtraInfo.setVisibility(View.VISIBLE);
                        roleExtraInfo.setText("已选：" + roleConfig.getSchoolName());
                    }
                } else {

                    if (!ObjectUtils.isEmpty(roleConfig.getBusinessName())) {

                        roleExtraInfo.setVisibility(View.VISIBLE);
                        roleExtraInfo.setText("已选：" + roleConfig.getBusinessName());
                    }
                }
            }

            // Once a config has been set, the button shows the role name, whatever the role id.
            if (btnSetRole != null) {
                btnSetRole.setText(roleConfig.getRoleName());
            }
        }
    }
    @Override
    public void initWidget() {
        super.initWidget();
        mEditContent = get(R.id.edt_addfriend_notes);
        roleExtraInfo=get(R.id.role_extra_info);

        btnSetRole = get(R.id.btn_set_role);

        mTvNum = get(R.id.tv_inputNum);
    }

    public void setmEditContent(String content) {
        mEditContent.setText(content);
    }

    public void setWordLength(int length) {
        mTvNum.setText(getActivity().getString(R.string.tip_note_word_num, length));
        // Moves the cursor to length, which must not exceed the text currently in the editor.
        mEditContent.setSelection(length);
    }

    public String getEditText() {
        String str = mEditContent.getText().toString().trim();
        if (!TextUtils.isEmpty(str)) {
            return str;
        } else {
            // An empty or whitespace-only note is replaced by a default string formatted with the
            // stored nickname.
            return getActivity().getString(R.string.note_friend_msg, PreferenceUtils.getUserNickName());
        }
    }

    public void setRoleDisable() {
        btnSetRole.setVisibility(View.GONE);
    }
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_friend_note;
    }
}
