/*
 * Shows one stored request log as a single text block, with a keyword highlighted in red. onCreate
 * reads the LogListTable entry under data and the search term under keyword from the fragment
 * arguments. initValue builds the text from those fields when an entry is present.
 */
package com.pelnono.hugou.presenter.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.pelnono.hugou.R;
import com.pelnono.hugou.db.table.LogListTable;
import com.pelnono.hugou.presenter.base.BaseFragment;
import com.pelnono.hugou.presenter.other.delegate.LogDetailDelegate;
import com.pelnono.base.util.KeywordHighlighter;
import com.pelnono.hugou.utils.PreferenceUtils;

/**
 * App日志详细
 */
public class LogDetailFragment extends BaseFragment<LogDetailDelegate> {

    private LogListTable logListTable;
    private String key;

    @Override
    protected Class<LogDetailDelegate> getDelegateClass() {
        return LogDetailDelegate.class;
    }

    @Override
    protected void initValue() {
        super.initValue();
        // With no entry, the body text stays unset and only the title is shown.
        if (logListTable != null) {
            // UserId is read from the current preferences rather than the stored row. It shows the
            // user logged in now, who may not be the one who made the request.
            String result = "URL：" + logListTable.getUrl()
                    + "\nUserId：" + PreferenceUtils.getUserId()
                    + "\nToken：" + logListTable.getAuthorization()
                    + "\nParam：" + logListTable.getParam()
                    + "\nResult：" + logListTable.getResult();

            viewDelegate.setTvName(KeywordHighlighter.INSTANCE.highlightKeyword(ContextCompat.getColor(viewDelegate.getActivity(),R.color.red),result,key));
        }
        viewDelegate.showLeftAndTitle(R.string.app_log_detail);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        logListTable = (LogListTable) b.get("data");
        key = b.getString("keyword");
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.tv_frag_name);
    }
}
