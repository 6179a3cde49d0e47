/*
 * Delegate for a header whose right side is a horizontal RecyclerView of HeadEntity items, next to
 * the back button, title, subtitle and login avatar. Callers fill headEntities, directly or
 * through getHeadEntities, and then call setRightList. The first call builds the list and adapter;
 * later calls pass the same list to the adapter again. Each item's icon text and caption come from
 * string resources, a capped number or custom strings, depending on the entity's flags.
 */
package com.pelnono.hugou.presenter.base;

import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.mvp.BaseAppDelegate;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.widget.IconFontTextView;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHeaderListDelegate extends BaseAppDelegate {

    private IconFontTextView headBack;   //左边返回键
    private TextView headTitle;   //标题

    private TextView headSubTitle;//子标题
    /*头部右边的*/
    protected List<HeadEntity> headEntities = new ArrayList<>();//用于存放右边的数据集合
    private RecyclerView rightList;
    protected CommonRecyclerAdapter<HeadEntity> adapter;
    /*登录用户头像*/
    private ImageView ivLoginAvatar;

    @Override
    public void initWidget() {
        super.initWidget();
        if (!isShowTitle()) {
            return;
        }
        headBack = (IconFontTextView) get(R.id.head_back);
        //中间的标题
        headTitle = (TextView) get(R.id.head_title);
        headSubTitle = (TextView) get(R.id.head_sub_title);
        ivLoginAvatar = (ImageView) get(R.id.iv_login_avatar);//登录用户头像
    }

    @Override
    public boolean isShowTitle() {
        return true;
    }

    public CommonRecyclerAdapter<HeadEntity> getAdapter() {
        return adapter;
    }

    public void setRightList(MultiItemTypeAdapter.OnItemClickListener<HeadEntity> listener){
        // On later calls the listener argument is ignored; only the data is passed to the adapter
        // again.
        if(rightList!=null&&adapter!=null){
            adapter.setDatas(headEntities);
        }else{
            // The right list is looked up here on first use, not in initWidget, so it is bound
            // even when the title is off.
            rightList = get(R.id.head_right_list);
            adapter = new CommonRecyclerAdapter<HeadEntity>(getActivity(),headEntities,R.layout.item_header_list) {
                @Override
                protected void convert(RecyclerViewHolder holder, HeadEntity o, int position) {
                    holder.setText(R.id.right_head_iv,getHeadIconText(o));
                    holder.setText(R.id.right_head_tx,getHeadNameText(o));
                    holder.setVisible(R.id.right_head_tip,o.isTip());
                    // A head color of 0 means the default color_white_90; any other value is used
                    // as a color resource id.
                    if(o.getHeadColor()==0){
                        holder.setTextColor(R.id.right_head_iv,ContextCompat.getColor(BaseHeaderListDelegate.this.getActivity(),R.color.color_white_90));
                    }else{
                        holder.setTextColor(R.id.right_head_iv,ContextCompat.getColor(BaseHeaderListDelegate.this.getActivity(),o.getHeadColor()));
                    }
                }
            };
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rightList.setLayoutManager(layoutManager);
            rightList.setAdapter(adapter);
            adapter.setOnItemClickListener(listener);
        }
    }

    private String getHeadIconText(HeadEntity o) {
        // isNum is checked before isCustom, so a numeric entry always shows its count: 5 shows "5"
        // and 120 shows "99+". If neither flag is set, headIcon is used as a string resource id.
        if(o.isNum()){
            if(o.getHeadIcon()>99){
                return "99+";
            }else{
                return o.getHeadIcon()+"";
            }
        }else if(o.isCustom()){
            return o.getTopName();
        }else{
            return getActivity().getString(o.getHeadIcon());
        }
    }

    private String getHeadNameText(HeadEntity o) {
        // Custom entries use bottomName; all others treat headName as a string resource id.
        if(o.isCustom()){
            return o.getBottomName();
        }else {
            return getActivity().getString(o.getHeadName());
        }
    }

    public void showLeft() {
        headBack.setVisibility(View.VISIBLE);
    }

    public void hideLeft() {
        headBack.setVisibility(View.GONE);
    }


    public void showLeftAndTitle(@StringRes int title) {
        // Also sets the activity's own title, which BaseActivity reads as preTitle for the next
        // screen it opens.
        getActivity().setTitle(title);
        showLeftAndTitle(getActivity().getString(title));
    }

    public void showLeftAndTitle(String title) {
        showLeft();
        headTitle.setText(title);
    }

    /**
     * Both setBackText overloads write to the subtitle view, not the back button, and do nothing
     * if it was never bound.
     */
    public void setBackText(int rstText) {
        if (headSubTitle != null) {
            headSubTitle.setText(rstText);
        }
    }

    public void setBackText(String rstText) {
        if (headSubTitle != null) {
            headSubTitle.setText(rstText);
        }
    }

    /**
     * Shows and loads the round avatar from the URL only if the avatar view was bound.
     */
    public void showLoginAvatar(String url){
        if(ivLoginAvatar != null){
            ivLoginAvatar.setVisibility(View.VISIBLE);
            ImageDisplayUtil.displayRoundUserAvatar(getActivity(),url,ivLoginAvatar);
        }
    }

    public void setTitle(String title) {
        headTitle.setText(title);
    }

    public void setTitle(int titleRstId) {
        // Passes the resource id straight to the TextView, which resolves it itself.
        headTitle.setText(titleRstId);
    }

    public void finish() {
        getActivity().finish();
    }


    /**
     * Returns NetworkUtils.isConnected() directly.
     */
    public boolean havaNet() {
        if (!NetworkUtils.isConnected()) {
            return false;
        }
        return true;
    }

    public List<HeadEntity> getHeadEntities() {
        return headEntities;
    }
}
