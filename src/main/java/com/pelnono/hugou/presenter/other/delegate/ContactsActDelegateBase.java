/*
 * Contacts screen with a search box in a list header, a contact count in a list footer, a category
 * title, a save button, and an empty-state layout. initWidget adds a "more" entry to the header
 * actions. The search box and count view come from header and footer views that callers pass in
 * later.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

public class ContactsActDelegateBase extends BaseHeaderListDelegate {

    private TextView tvHeaderTitle;
    private Button btnSave;
    private EditText mEtSearchText;
    private RelativeLayout rlEmpty;
    private RelativeLayout rlContent;
    private TextView tvContactsNum;

    @Override
    public void initWidget() {
        super.initWidget();
        tvHeaderTitle = (TextView) get(R.id.tv_cataHeader);
        btnSave = (Button) get(R.id.btn_save);
        rlEmpty = (RelativeLayout) get(R.id.rl_empty);
        rlContent = (RelativeLayout) get(R.id.rl_content);
        // Adds the "more" action with the plus icon to the header entries.
        headEntities.add(new HeadEntity(R.string.title_more, R.string.iconfont_jiaohao));
    }

    /**
     * Must be called before setEtFocusable or addTextChangedListener, since those use the search
     * box found here.
     */
    public void setHeaderView(View headerView) {
        mEtSearchText = (EditText) headerView.findViewById(R.id.tv_search_hint_text);
        mEtSearchText.setHint(R.string.search);
    }

    /**
     * Must be called before setTvContactsNum, which writes to the view found here.
     */
    public void setFooterView(View footerView) {
        tvContactsNum = (TextView) footerView.findViewById(R.id.tv_contactsNum);
    }

    public void setTvContactsNum(String number) {
        tvContactsNum.setText(number);
    }

    public void setTvHeaderTitle(String tvHeaderTitleStr) {
        tvHeaderTitle.setText(tvHeaderTitleStr);
    }


    public void setTvHeaderTitleShow(boolean isShow) {
        tvHeaderTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Switches to the empty state. No method here switches back to the content.
     */
    public void setEmpty() {
        rlContent.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.VISIBLE);
    }

    public void setBtnSaveVisible(boolean isVisible) {
        setViewGoneOrVisible(btnSave, isVisible);
    }

    /**
     * Both touch-mode focus and normal focus are set together, so the search box is either fully
     * focusable or not at all.
     */
    public void setEtFocusable(boolean isFocusable) {
        mEtSearchText.setFocusableInTouchMode(isFocusable);
        mEtSearchText.setFocusable(isFocusable);
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        mEtSearchText.addTextChangedListener(textWatcher);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_contacts;
    }
}
