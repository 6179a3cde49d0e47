/*
 * Binds request-log rows. Each row shows the start time, a success or failure status taken from
 * the raw result text, and the URL with the keywords highlighted in red. Tapping a row opens
 * LogDetailFragment, passing the log and the current keywords. setKeywords affects only rows bound
 * after it is called.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.db.table.LogListTable;
import com.pelnono.hugou.presenter.base.BaseFragmentActivity;
import com.pelnono.hugou.presenter.fragment.LogDetailFragment;
import com.pelnono.base.util.KeywordHighlighter;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

/**
 * Log列表
 */
public class LogListAdapter extends CommonRecyclerAdapter<LogListTable> {
    /**
     * Null until setKeywords is called; the highlighter then receives null.
     */
    private String keywords = null;

    public LogListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, LogListTable item, int position) {
        holder.setText(R.id.tv_start_time, item.getStarDate());
        // The status comes from a substring match on the raw result: text containing Success":true
        // shows success, anything else failure. A null result clears the status text.
        if (item.getResult() != null) {
            if (item.getResult().contains("Success\":true")) {
                holder.setText(R.id.tv_status, "成功");
            } else {
                holder.setText(R.id.tv_status, "失败");
            }
        } else {
            holder.setText(R.id.tv_status, "");
        }
        final TextView tvContent = holder.getView(R.id.tv_content);
        // The highlight colour is resolved from the red colour resource through the holder's
        // activity.
        CharSequence highLightText = KeywordHighlighter.INSTANCE.highlightKeyword(ContextCompat.getColor(holder.getActivity(), R.color.red), item.getUrl(), keywords);
        tvContent.setText(highLightText);

        //条目点击
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the log under "data" and the keywords under
                // "keyword". putParcelable requires LogListTable to be Parcelable.
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", item);
                bundle.putString("keyword", keywords);
                BaseFragmentActivity.startActivity(mContext, LogDetailFragment.class, bundle);
            }
        });
    }
}
