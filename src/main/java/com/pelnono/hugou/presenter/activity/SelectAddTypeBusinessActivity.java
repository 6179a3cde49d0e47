/*
 * Lists two enterprise types and opens PersonalBusinessAddActivity with the chosen type and the
 * caller's from value. With no from value this screen closes as soon as the next one opens.
 * Otherwise it stays and closes only when onActivityResult brings RESULT_OK for request 53.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.base.StringRecyclerDelegate;

import java.util.Arrays;

public class SelectAddTypeBusinessActivity extends BaseActivity<StringRecyclerDelegate> implements StringRecyclerDelegate.SelectItemAction {
    /**
     * -1 means no from extra was given, and that is the value that makes onItemSelect finish at
     * once.
     */
    private int from = -1;

    @Override
    protected Class<StringRecyclerDelegate> getDelegateClass() {
        return StringRecyclerDelegate.class;
    }

    /**
     * Started without a request code, so no result goes back to the caller.
     */
    public static void startActivity(Context context, int from) {
        Intent intent = new Intent(context, SelectAddTypeBusinessActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        from = getIntent().getIntExtra("from", -1);
    }

    @Override
    protected void initView() {
        super.initView();
        String[] businessTypeNames = {getString(R.string.business_working), getString(R.string.business_worked)};
        if (viewDelegate != null) {
            viewDelegate.showLeftAndTitle(R.string.add_enterprise);
            viewDelegate.setData(Arrays.asList(businessTypeNames));
            viewDelegate.setSelectItemAction(this);
        }
    }

    @Override
    public void onItemSelect(int position, String item) {
        // The position maps to the same type number. A position outside 0..1 would leave type 0.
        int businessType = 0;
        switch (position) {
            case 0:
                businessType = 0;
                break;
            case 1:
                businessType = 1;
                break;
        }

        PersonalBusinessAddActivity.startActivity(this, businessType, from);
        // Only -1 finishes at once; any other from keeps this list open behind the add screen.
        if (from == -1) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must hold; another request code, or a non-OK result for 53, leaves the
        // screen open.
        if (Activity.RESULT_OK == resultCode && requestCode == 53) {
            finish();
        }

    }
}
