/*
 * Wraps the group-info layout: it finds every widget once in initWidget and offers small setters,
 * getters and visibility toggles for a caller that owns the data. Most toggles use GONE, while the
 * edit icon and upload area use INVISIBLE, which keeps their layout space. The member avatar strip
 * cannot scroll and forwards touches to the admin row, and setEdit switches the name field between
 * display and edit mode together with the soft keyboard.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderDelegate;
import com.pelnono.hugou.presenter.other.adapter.GroupMemberAvatarAdapter;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

public class GroupInfoBaseActDelegateBase extends BaseHeaderDelegate {

    ImageView mIvAvatar;
    ImageView mIvEdit;
    EditText mEtName;
    TextView mTvNumber;
    TextView mTvCount;
    TextView mTvAdminCount;
    TextView mTvMyGroupNick;
    LinearLayout mLlInvite;
    LinearLayout mLlAdmin;
    LinearLayout mLlManage;
    Switch mSwInvite;
    Button mBtnCommit;
    Button mBtnOut;
    RecyclerView mRvMember;
    ScrollView mSvContent;
    LinearLayout mLlRploadImage;
    Switch mSwTop;
    TextView mTvRight;
    LinearLayout mLlMyNick;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_group_info_base;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        showLeftAndTitle(R.string.group_info);
        // The header's right-hand text is shown with the complaint label.
        mTvRight = get(R.id.tv_head_right);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(R.string.complaint);
        mSvContent = get(R.id.sv_content);
        mIvAvatar = get(R.id.iv_group_avatar);
        mIvEdit = get(R.id.iv_edit);
        mEtName = get(R.id.et_name);
        mTvNumber = get(R.id.tv_number);
        mTvCount = get(R.id.tv_count);
        mTvMyGroupNick= get(R.id.tv_my_group_nick);
        mLlInvite = get(R.id.ll_invite);
        mSwInvite = get(R.id.sw_invite);
        mBtnCommit = get(R.id.btn_commit);
        mBtnOut = get(R.id.btn_out);
        mLlManage = get(R.id.ll_manage);
        mLlAdmin = get(R.id.ll_admin);
        mTvAdminCount = get(R.id.tv_admin_count);
        mLlMyNick = get(R.id.ll_my_group_nick);
        mRvMember = get(R.id.rv_member);
        mLlRploadImage = get(R.id.ll_upload_image);
        mSwTop = get(R.id.sw_top);
        // Horizontal scrolling is disabled, so the strip shows only the avatars that fit.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mRvMember.setLayoutManager(linearLayoutManager);
        // a touch on the member list opens the admin entry
        mRvMember.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mLlAdmin.performClick();
                }
                // Returning false leaves the touch unconsumed, so the RecyclerView still handles
                // it after the admin row's click has fired.
                return false;
            }
        });
        // The group number row starts hidden; setNumber only changes its text, not its visibility.
        mTvNumber.setVisibility(View.GONE);
    }
    public void setMemberAdapter(GroupMemberAvatarAdapter memberAdapter) {
        mRvMember.setAdapter(memberAdapter);
        // The cast requires the RecyclerView to still use a DefaultItemAnimator. Turning off
        // change animations stops updated avatar rows from cross-fading.
        DefaultItemAnimator animator = ((DefaultItemAnimator) mRvMember.getItemAnimator());
        animator.setSupportsChangeAnimations(false);
    }
    public void showContent() {
        mSvContent.setVisibility(View.VISIBLE);
    }

    public void showEdit(boolean show) {
        mIvEdit.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void showUploadImage(boolean show) {
        mLlRploadImage.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void showManage(boolean show) {
        mLlManage.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showNick(boolean show) {
        mLlMyNick.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setAvatar(String url) {
        ImageDisplayUtil.displayRoundGroupAvatar(getActivity(), url, mIvAvatar);
    }

    /**
     * The field can take focus only in edit mode. Entering edit mode swaps the icon to the done
     * state, focuses the field and shows the keyboard. Leaving it restores the icon, hides the
     * keyboard and clears focus.
     */
    public void setEdit(boolean edit) {
        mEtName.setFocusable(edit);
        mEtName.setFocusableInTouchMode(edit);
        InputMethodManager imm = (InputMethodManager) mEtName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (edit) {
            mIvEdit.setBackgroundResource(R.drawable.icon_personal_edit_done);
            mEtName.requestFocus();
            imm.showSoftInput(mEtName, 0);
        } else {
            mIvEdit.setBackgroundResource(R.drawable.icon_personal_edit);
            imm.hideSoftInputFromWindow(mEtName.getWindowToken(), 0);
            mEtName.clearFocus();
        }
    }

    /**
     * Names longer than 14 characters are cut; e.g. a 20-character name shows its first 14, and
     * the cursor is placed after the last one. The catch logs any exception thrown while setting
     * the text or cursor.
     */
    public void setName(String name) {
        try {
            if (!TextUtils.isEmpty(name) && name.length() > 14) {
                name = name.substring(0, 14);
            }
            mEtName.setText(name);
            mEtName.setSelection(name.length());
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Trimmed, so a name made only of spaces comes back empty.
     */
    public String getName() {
        return mEtName.getText().toString().trim();
    }

    public void  setNumber(String number) {
        mTvNumber.setText(getActivity().getString(R.string.group_id, number));
    }

    /**
     * The member count and admin count both use the same num_format resource.
     */
    public void  setCount(int count) {
        mTvCount.setText(getActivity().getString(R.string.num_format, count));
    }

    public void  setAdminCount(int count) {
        mTvAdminCount.setText(getActivity().getString(R.string.num_format, count));
    }
    public void  setMyGroupNick(String nick) {
        mTvMyGroupNick.setText(nick);
    }

    public void setTop(boolean top) {
        mSwTop.setChecked(top);
    }

    /**
     * Reads the switch state directly, so it reflects the user's toggle even before anything is
     * saved.
     */
    public boolean isTop() {
        return mSwTop.isChecked();
    }

    public void setInvite(boolean invite) {
        mSwInvite.setChecked(invite);
    }

    public boolean isInvite() {
        return mSwInvite.isChecked();
    }

    public void showInvite(boolean show) {
        mLlInvite.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setBtnText(@StringRes int text) {
        mBtnCommit.setText(text);
    }

    public void showBtn(boolean show) {
        mBtnCommit.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showOutBtn(boolean show) {
        mBtnOut.setVisibility(show ? View.VISIBLE : View.GONE);
    }


}
