/*
 * Binds feedback records for a list whose kind is fixed by the type passed in. For "Complaint" it
 * shows the module complained about and turns the record's dictionary ids into names joined by
 * slashes, using the complaint dictionary stored in preferences. Any other type shows the feedback
 * text in at most two lines. Every row shows the formatted creation time, and a valid tap opens
 * the detail screen with the same type.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.user.model.entity.DictionarieInfo;
import com.pelnono.user.model.entity.FeedBackInfoEntity;
import com.pelnono.hugou.presenter.activity.FeedBackDetailAcitvity;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈列表
 */

public class FeedBackListAdapter extends CommonRecyclerAdapter<FeedBackInfoEntity> {
    /**
     * Set once at construction and compared with the exact string "Complaint" on each bind; it is
     * also passed on to the detail screen.
     */
    private String type;

    public FeedBackListAdapter(Context context, int layoutId, String type) {
        super(context, layoutId);
        this.type = type;
    }

    @Override
    protected void convert(final RecyclerViewHolder holder, final FeedBackInfoEntity feedBackInfoEntity, int position) {
        holder.setText(R.id.tv_time, TimeManager.getInstance().formatTime(feedBackInfoEntity.getCreateTime()));
        TextView tvContent = (TextView) holder.getView(R.id.tv_content);

        //申诉
        if ("Complaint".equals(type)) {
            String subTitle = holder.getActivity().getString(R.string.complaint_object_label) + feedBackInfoEntity.getModuleName();
            holder.setText(R.id.tv_sub, subTitle);
            holder.getView(R.id.tv_sub).setVisibility(View.VISIBLE);

            ArrayList<DictionarieInfo> complaintList = PreferenceUtils.getObject("app_data_dictionary", "complaint", ArrayList.class);
            // A missing stored dictionary or id list counts as empty, so the content becomes an
            // empty string instead of failing.
            if (complaintList == null) complaintList = new ArrayList<>();

            StringBuilder sb = new StringBuilder();
            List<Integer> dictionariesIds = feedBackInfoEntity.getDictionariesIds();
            if (dictionariesIds == null)
                dictionariesIds = new ArrayList<>();

            for (int i = 0; i < dictionariesIds.size(); i++) {
                Integer id = dictionariesIds.get(i);
                // The first dictionary entry with a matching id wins. An id with no entry adds no
                // name but still gets its slash, so ids [5, 9] with only 5 known as A give "A/".
                for (DictionarieInfo dictionarieInfo : complaintList) {
                    if (dictionarieInfo.getId() == id.intValue()) {
                        sb.append(dictionarieInfo.getName());
                        break;
                    }
                }

                // The slash is left out only after the final id.
                // For ids [5, 3, 5] with names A and B, this gives "A/B/A".
                if (i < dictionariesIds.size() - 1) {
                    sb.append("/");
                }
            }

            tvContent.setText(sb.toString());

        }
        //常规反馈
        else {
            tvContent.setText(feedBackInfoEntity.getFeedbackContent());
            tvContent.setMaxLines(2);
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isValidClick(v)) return;
                FeedBackDetailAcitvity.startActivity(holder.getActivity(), feedBackInfoEntity, type);
            }
        });

    }

}
