/*
 * Opens the friend picker with a limit set by the caller, loads the contact list and returns the
 * choice through the base class. If the maxLength extra is missing, the base class default limit
 * is kept.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * 功能描述：转发名片时选择联系人<br>
 */
public class SelectSendCardActivity extends BaseSelectFriendActivity {

    public static void startActivity(Activity context,int requestCode,int maxLength){
        Intent intent = new Intent(context,SelectSendCardActivity.class);
        intent.putExtra("maxLength", maxLength);
        context.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        max = getIntent().getIntExtra("maxLength",max);
    }

    @Override
    protected void assemblyData() {
        super.assemblyData();
        getConstactDataList();
    }
}
