/*
 * Shows the cancellation result and decides where the user goes next. The from and userId extras
 * choose between two flows: from == 71, the code CancellationGuideActivity uses for deputy
 * accounts, and any other value. In the deputy flow, back returns RESULT_OK to the caller, and the
 * cancel buttons reopen registration for that deputy's number. Otherwise back and the cancel
 * buttons start RegisterActivity and finish every activity in ActivityStack.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import com.yh.app_core.base.ActivityStack;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.CancellationResultActDelegate;

/**
 * @类描述: 注销结果页面
 */
public class CancellationResultActivity extends BaseActivity<CancellationResultActDelegate> {
    private int from;
    private long userId;

    @Override
    protected Class<CancellationResultActDelegate> getDelegateClass() {
        return CancellationResultActDelegate.class;
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CancellationResultActivity.class));
    }

    /**
     * The request code equals from, so the caller's onActivityResult can tell which flow returns.
     */
    public static void startActivity(Activity context, int from, long userId) {
        Intent intent = new Intent(context, CancellationResultActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("userId", userId);
        context.startActivityForResult(intent, from);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        // Missing extras default to 0, which takes the non-deputy branches.
        from = intent.getIntExtra("from", 0);
        userId = intent.getLongExtra("userId", 0);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this,
                R.id.ll_cancellation_fast,
                R.id.ll_cancel_cancellation,
                R.id.ll_cancel_logout,
                R.id.head_back_rlly
        );
    }

    @Override
    public void onClick(View view) {
        if (!ClickUtils.isValidClick(view)) return;
        switch (view.getId()) {
            case R.id.head_back_rlly:
                doneAndGoBack();
                break;
            case R.id.ll_cancellation_fast:
                CancellationServiceActivity.startActivity(viewDelegate.getActivity(), from);
                break;
            case R.id.ll_cancel_cancellation:
            case R.id.ll_cancel_logout:
                //重新登录
                if (from == 71) {
                    // The deputy row is looked up by the passed userId; if none exists, nothing is
                    // started and this screen stays open.
                    DeputyTable deputyTable = DeputyDao.getInstance().getById(userId);
                    if(deputyTable != null){
                        RegisterActivity.startActivity(viewDelegate.getActivity(), deputyTable.getHgNumber(),
                                1, 10, true);
                    }
                    // Returns so the deputy flow never reaches goRegister.
                    return;
                }
                goRegister();
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.acct_canc);
        if (from == 71) {
            viewDelegate.setCancelltionDeputy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After either branch, super.onKeyDown still runs its default back handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (from == 71) {
                doneAndGoBack();
            } else {
                goRegister();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goRegister() {
        RegisterActivity.startActivity(viewDelegate.getActivity(), "", 0, 0);
        // Runs after RegisterActivity has been started and finishes every activity that
        // ActivityStack tracks.
        ActivityStack.getInstance().finishAll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // && binds tighter than ||, so request 43 closes the screen whatever its result code,
        // while 71 needs RESULT_OK.
        if(Activity.RESULT_OK == resultCode && requestCode == 71
                || requestCode == 43){
            doneAndGoBack();
        }
    }

    private void doneAndGoBack(){
        // Reports RESULT_OK with an empty Intent, which the caller's onActivityResult checks for.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }
}
