/*
 * Drives the friend picker: a list with a side bar of index strings, an empty view, a confirm
 * button whose label carries the selection count, and a header entry that switches between
 * select-all and cancel-select-all. setSelcetContactVisible compares the selection count with
 * headCount to choose that entry's title, and after isChatSelectAt the target becomes headCount
 * minus one. The default save text may be set before initWidget, which fills it from sure_btn_text
 * only while it is still empty.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;
import com.pelnono.hugou.widget.SideBar;

public class SelectFriendActDelegate extends BaseRecyclerRefreshListDelegate {

    private TextView mTvSureBtn;
    private SideBar mSideBar;
    private RelativeLayout mRlNone;
    private String defualtSaveText;
    private boolean isChatSelectAt;

    /**
     * Set this before initWidget to replace the default. A later call shows up on the next
     * setSaveBtnText.
     */
    public void setDefualtSaveText(String defualtSaveText) {
        this.defualtSaveText = defualtSaveText;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_select_friend;
    }

    @Override
    public int getRefreshViewId() {
        return 0;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.recyclerview;
    }

    @Override
    protected boolean isHavaPull() {
        return false;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mRlNone = get(R.id.rl_none);
        mTvSureBtn = get(R.id.save_btn);
        mSideBar = get(R.id.select_friend_bar);
        if(TextUtils.isEmpty(defualtSaveText)){
            setDefualtSaveText(getActivity().getString(R.string.sure_btn_text));
        }

    }

    public void setSelcetContactVisible(int selectCount , int totalCount , int headCount) {
        // Example: with headCount 5, selecting 5 picks all_select_cancel and any other count picks
        // all_select. In chat-at mode, 4 is the count that picks all_select_cancel.
        updateMenu((selectCount == (isChatSelectAt ? (headCount - 1) : headCount))? R.string.all_select_cancel :R.string.all_select);
        setSaveBtnText(selectCount);
    }

    /**
     * Replaces every header entry with a single one carrying the given title, then notifies the
     * inherited adapter.
     */
    public void updateMenu(int title){
        headEntities.clear();
        headEntities.add(new HeadEntity(title ,R.string.iconfont_jiaohao));
        adapter.notifyDataSetChanged();
    }

    public void setSideBarData(String[] names) {
        // An empty array hides the side bar and leaves its earlier data untouched. A null array
        // throws on length.
        if (names.length > 0) {
            setViewGoneOrVisible(mSideBar, true);
            mSideBar.setDataResource(names);
        } else {
            setViewGoneOrVisible(mSideBar, false);
        }
    }

    public void setSelectSideBarListener(SideBar.OnSelectStrListener listener) {
        mSideBar.setOnStrSelectCallBack(listener);
    }


    public void setShowEmpty(boolean isShew) {
        mRlNone.setVisibility(isShew ? View.VISIBLE : View.GONE);
    }

    public void setSaveBtnText(int count) {
        // A count above zero appends sure_btn_text_format filled with that count to the default
        // text; for example, 3 appends the format filled with 3. Zero or less shows the default
        // text alone.
        String txt = (count > 0) ? (defualtSaveText + getActivity().getString(R.string.sure_btn_text_format, count)) :
                defualtSaveText;
        mTvSureBtn.setText(txt);
    }

    /**
     * Resolves the first header entry's name resource. After updateMenu, that is the current
     * select-all title; with no entries the result is the empty string.
     */
    public String getRightTv(){
        if(headEntities != null && !headEntities.isEmpty()){
            return getString(headEntities.get(0).getHeadName());
        }
        return "";
    }

    public void setSaveBtnHide() {
        mTvSureBtn.setVisibility(View.GONE);
    }

    /**
     * Turns on the headCount-minus-one target. No method here turns it off.
     */
    public void isChatSelectAt() {
        this.isChatSelectAt = true;
    }

    /**
     * Appends rather than replaces, unlike updateMenu, so calling it twice leaves two entries.
     */
    public void setRightMenu(){
        headEntities.add(new HeadEntity(R.string.all_select ,R.string.iconfont_jiaohao));
    }

    /**
     * Changes only the text color; clickability is left unchanged.
     */
    public void setBottomBtnEnable(boolean enable){
        mTvSureBtn.setTextColor(ContextCompat.getColor(getActivity() ,enable ? R.color.white :R.color.color_tv_6b6d6f ));
    }
}
