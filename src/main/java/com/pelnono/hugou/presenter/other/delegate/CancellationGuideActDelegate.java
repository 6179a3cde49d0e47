/*
 * Binds a cancellation guide screen with three lists, a bottom contact button and a
 * registration-time label. The presenter fills these through the setters after initWidget has
 * bound the views.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.presenter.other.adapter.GuideUserAdapter;
import com.pelnono.hugou.utils.TimeManager;

public class CancellationGuideActDelegate extends BaseHeaderListDelegate {

    RecyclerView mRcyListContact;
    RecyclerView mRcyListTrend;
    RecyclerView mRcyListFile;
    TextView tvBottomBtnContact;
    TextView tvRegTime;

    @Override
    public void initWidget() {
        super.initWidget();
        mRcyListContact = get(R.id.rcy_list_contact);
        mRcyListTrend = get(R.id.rcy_list_trend);
        mRcyListFile = get(R.id.rcy_list_file);

        // Only the contact list gets a layout manager here, a four-column grid; the trend and file
        // lists are left as inflated.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        mRcyListContact.setLayoutManager(manager);

        tvBottomBtnContact = get(R.id.tv_bottom_btn_contact);

        tvRegTime = get(R.id.tv_reg_time);
    }

    /**
     * The adapter replaces whatever the contact grid showed before.
     */
    public void setContactData(GuideUserAdapter adapter) {
        mRcyListContact.setAdapter(adapter);
    }

    /**
     * Removes the contact button from the layout; setLoadMoreContactText below only changes its
     * label.
     */
    public void setLoadMoreContactHide() {
        tvBottomBtnContact.setVisibility(View.GONE);
    }

    public void setLoadMoreContactText(String lastContact) {
        tvBottomBtnContact.setText(lastContact);
    }

    /**
     * Shows time formatted as yyyy-MM-dd.
     */
    public void setRegTime(long time) {
        String timeStr = TimeManager.getInstance().formatTime(time, "yyyy-MM-dd");
        tvRegTime.setText(timeStr);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_cancellation_guide;
    }
}
