/*
 * Binds each tool app row to its name, its description, an icon chosen from its id, and either an
 * add button or a delete button depending on its status.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.ToolAppModel;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

public class ToolAppAddAdapter extends CommonRecyclerAdapter<ToolAppModel> {


    public ToolAppAddAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, ToolAppModel model, int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_desc = holder.getView(R.id.tv_desc);
        tv_title.setText(model.getName());
        tv_desc.setText(model.getDesc());
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        Button btn_del = holder.getView(R.id.btn_del);
        Button btn_add = holder.getView(R.id.btn_add);
        int resId;
        // Ids 1 to 5 pick a dedicated icon; any other id, such as 0 or 9, falls back to
        // icon_msg_contact.
        switch (model.getId()) {
            case 1:
                resId = R.drawable.icon_msg_business;
                break;
            case 2:
                resId = R.drawable.icon_msg_resume;
                break;
            case 3:
                resId = R.drawable.icon_msg_mail;
                break;
            case 4:
                resId = R.drawable.icon_msg_calendar;
                break;
            case 5:
                resId = R.drawable.icon_msg_school;
                break;
            default:
                resId = R.drawable.icon_msg_contact;
                break;
        }
        iv_icon.setBackgroundResource(resId);
        //设置按钮显示隐藏
        if (model.getStatus() == 0) {
            btn_del.setVisibility(View.GONE);
            btn_add.setVisibility(View.VISIBLE);
        } else {
            btn_del.setVisibility(View.VISIBLE);
            btn_add.setVisibility(View.GONE);
        }
    }
}
