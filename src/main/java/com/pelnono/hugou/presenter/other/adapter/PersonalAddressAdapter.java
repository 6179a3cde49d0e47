/*
 * Binds user address entries. When isJurisdiction is true, each row also shows a permission box
 * with a label built from the item's config. Tapping the box stores the row position in
 * clickIndex. It then starts TrendAuthorityActivity for a result with an auth list built from the
 * item's config. getClickIndex tells the caller which row was tapped, and setClickIndex clears it
 * back to -1.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.view.View;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.AuthListBean;
import com.pelnono.hugou.model.entity.UserAddresss;
import com.pelnono.hugou.model.entity.VisitCardConfig;
import com.pelnono.hugou.presenter.activity.TrendAuthorityActivity;
import com.pelnono.hugou.utils.UserUpdateManager;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.util.List;

public class PersonalAddressAdapter extends CommonRecyclerAdapter<UserAddresss>{
    /**
     * Cast to RxAppCompatActivity on click, so the adapter must be built with such an activity
     * when isJurisdiction is true.
     */
    private Context context;
    private boolean isJurisdiction = false;
    private int type;
    private VisitCardConfig config;

    public PersonalAddressAdapter(Context mContext, int layoutId,boolean isJurisdiction) {
        super(mContext, layoutId);
        context = mContext;
        this.isJurisdiction = isJurisdiction;
    }

    /**
     * -1 means no row has been tapped since the last reset.
     */
    private int clickIndex = -1;
    @Override
    protected void convert(RecyclerViewHolder holder, final UserAddresss item, final int position) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_phone, item.getMobile());
        holder.setText(R.id.tv_title, item.getPoint());
        holder.setText(R.id.tv_address, item.getAddress());
        if (isJurisdiction) {
            holder.setVisible(R.id.ll_jurisdiction_box, true);
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the position from bind time so the caller can tell which row the
                    // result belongs to.
                    clickIndex = position;
                    List<AuthListBean> list = UserUpdateManager.getInstance().getAuthList(204,item.getConfig());
                    TrendAuthorityActivity.startActivityForResult((RxAppCompatActivity) context, list);
                }
            }, R.id.ll_jurisdiction_box);
            holder.setText(R.id.tv_jurisdiction, UserUpdateManager.getInstance().getAuthText(2,3, item.getConfig()));
        } else {
            // Hidden explicitly because the holder may have been bound with the box visible.
            holder.setVisible(R.id.ll_jurisdiction_box, false);
        }
    }

    public int getClickIndex() {
        return clickIndex;
    }
    /**
     * Takes no argument and always resets the value to -1.
     */
    public void setClickIndex() {
        this.clickIndex = -1;
    }
}
