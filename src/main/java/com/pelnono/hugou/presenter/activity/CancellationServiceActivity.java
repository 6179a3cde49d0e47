/*
 * Urgent-cancellation screen offering a phone-call button and a logout button. A nonzero from
 * extra switches the delegate to its deputy layout. Logout starts RegisterActivity with empty
 * arguments and finishes every activity that ActivityStack tracks.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yh.app_core.base.ActivityStack;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.CancellationServiceActDelegate;
import com.pelnono.hugou.utils.CallUtils;

/**
 * @类描述: 加急注销
 */
public class CancellationServiceActivity extends BaseActivity<CancellationServiceActDelegate> {
    private int from;

    @Override
    protected Class<CancellationServiceActDelegate> getDelegateClass() {
        return CancellationServiceActDelegate.class;
    }

    /**
     * Started without a request code, so this screen sends no result back to
     * CancellationResultActivity.
     */
    public static void startActivity(Context context, int from) {
        Intent intent = new Intent(context, CancellationServiceActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Missing extra gives 0, the non-deputy layout.
        from = getIntent().getIntExtra("from", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.urge_service);
        // Any nonzero from selects the deputy layout, while CancellationResultActivity checks only
        // for 71.
        if (from != 0) {
            viewDelegate.setCancelltionDeputy();
        }
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.tv_bottom_btn_phone, R.id.tv_bottom_btn_logout);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (!ClickUtils.isValidClick(v)) return;
        switch (v.getId()) {
            case R.id.tv_bottom_btn_phone:
                // Dials the fixed number through CallUtils with this activity as the context.
                CallUtils.getInstance().call(viewDelegate.getActivity(), "13000000000");
                break;
            case R.id.tv_bottom_btn_logout:
                goRegister();
                break;
        }
    }

    private void goRegister() {
        RegisterActivity.startActivity(viewDelegate.getActivity(), "", 0, 0);
        ActivityStack.getInstance().finishAll();
    }
}
