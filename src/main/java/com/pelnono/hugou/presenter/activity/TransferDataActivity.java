/*
 * Routes the data-transfer screen's clicks. Taps on the transfer item views go to the delegate's
 * clickTransferItem, and a tap on the confirm view opens TransferAccountActivity for a result.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.TransferDataActDelegate;

public class TransferDataActivity extends BaseActivity<TransferDataActDelegate> {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, TransferDataActivity.class));
    }

    @Override
    protected Class<TransferDataActDelegate> getDelegateClass() {
        return TransferDataActDelegate.class;
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setTitle(getTitle().toString());
        viewDelegate.setBackText(preTitle);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this,
                R.id.tv_transfer_data_all,
                R.id.tv_transfer_data_contacts,
                R.id.tv_transfer_data_chat_msg,
                R.id.tv_transfer_data_cloud_disk,
                R.id.tv_transfer_data_personal_files,
                R.id.tv_transfer_data_sure);
        // This runs after the listeners are bound, so the confirm view starts out non-clickable
        // even though it already has a listener.
        viewDelegate.setTransferSureClickable(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Every bound id other than the confirm view goes to clickTransferItem, so a new item id
        // added to the list above needs no change here. Request code 1 is the only one this class
        // sends.
        if (v.getId() == R.id.tv_transfer_data_sure)
            TransferAccountActivity.startActivityForResult(this, 1);
        else
            viewDelegate.clickTransferItem(v.getId());
    }
}
