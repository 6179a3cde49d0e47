/*
 * Account-cancellation screen: it shows a titled page and, when the ll_btn_add view is tapped,
 * places a call to a fixed number through CallUtils. Taps rejected by ClickUtils.canClick return
 * before the base class's click handling runs, so throttled clicks reach neither handler.
 */
package com.pelnono.hugou.presenter.activity;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.CancelAccountActDelegate;
import com.pelnono.hugou.utils.CallUtils;

public class CancelAccountActivity extends BaseActivity<CancelAccountActDelegate> {

    @Override
    protected Class<CancelAccountActDelegate> getDelegateClass() {
        return CancelAccountActDelegate.class;
    }

    public static void startActivity() {
        ActivityUtils.startActivity(CancelAccountActivity.class);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.showLeftAndTitle(R.string.app_cancel);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_btn_add);
    }

    @Override
    public void onClick(View view) {
        boolean ok = ClickUtils.canClick(view);
        if (!ok) return;
        super.onClick(view);
        if (view.getId() == R.id.ll_btn_add) {
            CallUtils.getInstance().call(viewDelegate.getActivity(), "13000000000");
        }
    }
}
