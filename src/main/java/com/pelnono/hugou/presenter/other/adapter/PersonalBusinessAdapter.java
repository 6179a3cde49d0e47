/*
 * Binds a user's business entries. Each row shows the entry's name and the position from its last
 * business experience. When isJurisdiction is true, each row also shows a permission box whose
 * label depends on the item's work status and config. Tapping the box stores the row position in
 * clickIndex and starts TrendAuthorityActivity for a result with an auth list built from the
 * item's config. getClickIndex tells the caller which row was tapped, and setClickIndex clears it
 * back to -1.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.view.View;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.AddUserBusiness;
import com.pelnono.hugou.model.entity.AuthListBean;
import com.pelnono.hugou.model.param.UserBusinessExperiences;
import com.pelnono.hugou.presenter.activity.TrendAuthorityActivity;
import com.pelnono.hugou.utils.UserUpdateManager;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.util.List;

public class PersonalBusinessAdapter extends CommonRecyclerAdapter<AddUserBusiness> {

    /**
     * Cast to RxAppCompatActivity on click, so it must be such an activity when isJurisdiction is
     * true.
     */
    private Context context;
    private boolean isJurisdiction = false;
    private int type;

    public PersonalBusinessAdapter(Context mContext, int layoutId,boolean isJurisdiction) {
        super(mContext, layoutId);
        context = mContext;
        this.isJurisdiction = isJurisdiction;
    }
    /**
     * -1 means no row has been tapped since the last reset.
     */
    private int clickIndex = -1;

    @Override
    protected void convert(RecyclerViewHolder holder, final AddUserBusiness item, final int position) {
        holder.setText(R.id.tv_name,item.getName());
        // Uses the position from the last experience in the list.
        holder.setText(R.id.tv_type,getPosition(item));
        if (isJurisdiction) {
            holder.setVisible(R.id.ll_jurisdiction_box, true);
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the position from bind time so the caller can match the activity
                    // result to this row.
                    clickIndex = position;
                    List<AuthListBean> list = UserUpdateManager.getInstance().getAuthList(302,item.getConfig());
                    TrendAuthorityActivity.startActivityForResult((RxAppCompatActivity) context, list);
                }
            }, R.id.ll_jurisdiction_box);
            holder.setText(R.id.tv_jurisdiction, UserUpdateManager.getInstance().getAuthText(4,item.getWorkStatus(), item.getConfig()));
        } else {
            // Hidden explicitly because the holder may have been bound with the box visible.
            holder.setVisible(R.id.ll_jurisdiction_box, false);
        }
    }

    private String getPosition(AddUserBusiness businessInfo){
        // The experience list must not be null. An empty list gives "", and for experiences [A, B]
        // the result is B's position.
        if(businessInfo.getUserBusinessExperiences().size()>0){
            return businessInfo.getUserBusinessExperiences().get(businessInfo.getUserBusinessExperiences().size() - 1).getPosition();
        }else{
            return "";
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
