/*
 * Shows an invite code queue number as a row of digit tiles, adding one square TextView per
 * character to the container cached by initWidget.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.utils.DensityUtils;

/**
 * 申请推广码 页面
 */
public class AskforInviteCodeActDelegate extends BaseHeaderListDelegate {

    private LinearLayout mLlWaitNum;

    @Override
    public void initWidget() {
        super.initWidget();
        mLlWaitNum = get(R.id.ll_invite_code_container);
    }

    public void setWaitNumView(long waitNum) {
        // Pads with zeros to at least eight characters, so 42 becomes "00000042"; a longer number
        // makes more tiles, each still sized as one eighth of the width.
        String waitNumStr = String.format("%08d", waitNum);
        // The tile side is the screen width minus 55 dp, divided by 8; on a 1080 px screen at
        // density 3 that is (1080 - 165) / 8 = 114 px after integer division.
        int itemWidth = (DensityUtils.getScreenWidth((Context) getActivity()) - DensityUtils.dip2px(getActivity(), 55.0F)) / 8;
        for (int i = 0; i < waitNumStr.length(); i++) {
            TextView tvNumItem = new TextView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            // Every tile after the first gets a 10 px left margin, given in raw pixels rather than
            // dp.
            if (i != 0) {
                layoutParams.setMargins(10, 0, 0, 0);
            }
            tvNumItem.setLayoutParams(layoutParams);
            tvNumItem.setText(String.valueOf(waitNumStr.charAt(i)));
            tvNumItem.setBackgroundResource(R.drawable.bg_input_4_white10);
            tvNumItem.setGravity(Gravity.CENTER);
            tvNumItem.setTextSize(23);
            tvNumItem.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_white_80));
            // Tiles are appended to the container, so a second call adds a second set after the
            // first.
            mLlWaitNum.addView(tvNumItem);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.acitvity_askfor_invite_code;
    }
}
