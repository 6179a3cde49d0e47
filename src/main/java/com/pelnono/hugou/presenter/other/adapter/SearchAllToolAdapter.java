/*
 * Binds each ToolModelBean to a tile, showing its name and an icon chosen from its numeric id.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.ToolModelBean;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

public class SearchAllToolAdapter extends CommonRecyclerAdapter<ToolModelBean> {

    public SearchAllToolAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, ToolModelBean toolModelBean, final int position) {
        TextView tvToolName = holder.getView(R.id.tv_tool_name);
        ImageView ivToolIcon = holder.getView(R.id.iv_tool_icon);

        // The icon is set as the view's background, not as its image source.
        ivToolIcon.setBackgroundResource(getIconResource(toolModelBean.getId()));
        tvToolName.setText(toolModelBean.getName());

    }

    /**
     * Ids 2 to 6 each map to their own drawable. Any other id, 1 included, keeps the contact icon
     * set before the switch.
     */
    private int getIconResource(int id) {
        int resource = R.drawable.icon_tool_contact;
        switch (id) {
            case 2:
                resource = R.drawable.icon_tool_group;
                break;
            case 3:
                resource = R.drawable.icon_tool_trend;
                break;
            case 4:
                resource = R.drawable.icon_tool_business;
                break;
            case 5:
                resource = R.drawable.icon_tool_resume;
                break;
            case 6:
                resource = R.drawable.icon_tool_collect;
                break;
            default:
                break;
        }
        return resource;
    }

}
