/*
 * Lets the user pick group members from a list passed in by the caller and returns the choice
 * through the base class. Entries already flagged as checked start selected. The list is sorted
 * and shown, and getGroupInfo is called only when the passed list is empty.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.utils.comparator.ContactComparator;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * 功能描述：群内禁言选择成员<br>
 */
public class SelectGroupForbidWordActivity extends BaseSelectFriendActivity {

    public static void startActivity(Activity context, List<ContactEntity> list, int requestCode, long groupId){
        Intent intent = new Intent(context,SelectGroupForbidWordActivity.class);
        intent.putExtra("data_list", (Serializable) list);
        // Read back in getIntentData with -1 as the default.
        intent.putExtra("groupId",groupId);
        context.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        intentList = (List<ContactEntity>) getIntent().getSerializableExtra("data_list");
        groupId = getIntent().getLongExtra("groupId", -1);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(R.string.choose_friends);
        viewDelegate.showLeftAndTitle(R.string.choose_friends);
    }

    @Override
    protected void initValue() {
        super.initValue();
        selectList.clear();
        // Requires the data_list extra: intentList is iterated without a null check, and each
        // entry's check flag decides the starting selection.
        for (ContactEntity entity : intentList){
            if (entity.isCheck()){
                selectList.add(entity);
            }
        }
        if (intentList.isEmpty()) {
            getGroupInfo();
        }
    }

    @Override
    protected void assemblyData() {
        super.assemblyData();
        list.addAll(intentList);
        // Rows are sorted with ContactComparator before display, and assemblySideCode runs after
        // setDatas so it sees the sorted rows.
        Collections.sort(list, new ContactComparator());
        selectFriendAdapter.setDatas(list);
        assemblySideCode();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.head_back_rlly){
            finish();
        }else if (v.getId() == R.id.save_btn){
            // Save calls the base class goBack with -1, the same value as Activity.RESULT_OK.
            goBack(-1);
        }
    }
}
