/*
 * Picks contacts to forward a message to, starting with any contacts the caller passes in already
 * selected, and returns the choice as an activity result. The preset selection is copied in before
 * getConstactDataList loads the contacts. Save returns OK only when something is selected; back
 * and the header button return a cancel code.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.ContactEntity;

import java.io.Serializable;
import java.util.List;

//消息转发
public class SelectTransferMsgActivity extends BaseSelectFriendActivity {


    public static void startActivity(Activity context, List<ContactEntity> data, int maxLength, int requestCode) {

        Intent intent = new Intent(context, SelectTransferMsgActivity.class);
        intent.putExtra("maxLength", maxLength);
        intent.putExtra("data_list", (Serializable) data);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        intentList = (List<ContactEntity>) getIntent().getSerializableExtra("data_list");
        max = getIntent().getIntExtra("maxLength", max);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.showLeftAndTitle(R.string.choose_friends);
        setTitle(R.string.choose_friends);
    }


    @Override
    protected void assemblyData() {
        super.assemblyData();
        // Preset contacts go into selectList before the contact list loads.
        if (!ObjectUtils.isEmpty(intentList)) {
            selectList.addAll(intentList);
        }
        getConstactDataList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save_btn) {
            if (!ObjectUtils.isEmpty(selectList)) {
                goBack(RESULT_OK);
            }
        } else if (v.getId() == R.id.head_back_rlly) {
            goBack(RESULT_CANCELED);
        }
    }

    @Override
    public void onBackPressed() {
        // goBack is called before the base back handling runs.
        goBack(RESULT_CANCELED);
        super.onBackPressed();
    }
}
