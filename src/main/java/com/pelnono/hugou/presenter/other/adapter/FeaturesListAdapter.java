/*
 * Lists app version entries, each titled from a string resource that takes the version, and opens
 * that version's detail page in the in-app web view when its row is tapped.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.view.View;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.AppConfig;
import com.pelnono.hugou.model.entity.VersionInfoEntity;
import com.pelnono.hugou.presenter.activity.MyWebViewActivity;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

public class FeaturesListAdapter extends CommonRecyclerAdapter<VersionInfoEntity> {

    public FeaturesListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, final VersionInfoEntity entity, int position) {
        final String title=mContext.getString(R.string.version_title, entity.getVersion());
        holder.setText(R.id.tv_title,title);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtils rejects are dropped before anything is opened.
                if (!ClickUtils.isValidClick(v)) return;

                // The id is joined with "&", so the base URL from AppConfig is expected to carry a
                // query string already; for id 12 this adds "&id=12".
                String url = AppConfig.getVersionDetail() +"&id=" +entity.getId() ;
                MyWebViewActivity.startActivity(title, url, false);
            }
        });
    }
}
