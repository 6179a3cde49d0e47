/*
 * Binds education rows with the school name and the education type name. When the permission box
 * is enabled, a tap records the row position and opens TrendAuthorityActivity with auth options
 * from group 301. The caller reads getClickIndex when the result comes back and resets it with
 * setClickIndex.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.view.View;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.AuthListBean;
import com.pelnono.hugou.model.entity.UserEducationsEntity;
import com.pelnono.hugou.model.entity.VisitCardConfig;
import com.pelnono.hugou.presenter.activity.TrendAuthorityActivity;
import com.pelnono.hugou.utils.UserUpdateManager;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.util.List;

public class PersonalSchoolAdapter extends CommonRecyclerAdapter<UserEducationsEntity> {
    private Context context;
    private boolean isJurisdiction = false;//是否显示权限view
    /**
     * -1 means no row has opened the permission screen since the last reset.
     */
    private int clickIndex = -1;
    private int type;

    public PersonalSchoolAdapter(Context context, int layoutId, boolean isJurisdiction) {
        super(context, layoutId);
        this.context = context;
        this.isJurisdiction = isJurisdiction;
    }

    private VisitCardConfig config;//权限

    @Override
    protected void convert(RecyclerViewHolder holder, final UserEducationsEntity entity, final int position) {
        holder.setText(R.id.tv_name, entity.getSchoolName());
        // The numeric education type is turned into display text by UserUpdateManager.
        holder.setText(R.id.tv_type, UserUpdateManager.getInstance().getEducationTypeName(entity.getEducationType()));
        if (isJurisdiction) {
            holder.setVisible(R.id.ll_jurisdiction_box, true);
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickIndex = position;
                    // The auth option list comes from group 301 and the entry's own config.
                    List<AuthListBean> list = UserUpdateManager.getInstance().getAuthList(301, entity.getConfig());
                    TrendAuthorityActivity.startActivityForResult((RxAppCompatActivity) context, list);
                }
            }, R.id.ll_jurisdiction_box);

            // The permission label comes from group 4 with the entry's education type and config.
            holder.setText(R.id.tv_jurisdiction, UserUpdateManager.getInstance().getAuthText(4, entity.getEducationType(), entity.getConfig()));
        } else {
            holder.setVisible(R.id.ll_jurisdiction_box, false);
        }
    }

    public int getClickIndex() {
        return clickIndex;
    }


    /**
     * Resets the recorded row to -1 after the permission result has been handled.
     */
    public void setClickIndex() {
        clickIndex = -1;
    }
}
