/*
 * Lets the user choose group administrators from a member list passed in by the caller, using the
 * selection screen in BaseSelectFriendActivity. Members whose role is 1 are put into the selection
 * before the list is sorted and shown, and the select-all option is turned off.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.utils.comparator.ContactComparator;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class SelectAddGroupAdminActivity extends BaseSelectFriendActivity {

    public static void startActivity(Activity activity, List<ContactEntity> data, int requestCode) {
        Intent intent = new Intent(activity, SelectAddGroupAdminActivity.class);
        intent.putExtra("data_list", (Serializable) data);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.showLeftAndTitle(R.string.add_manager_title);
        setTitle(R.string.add_manager_title);
    }

    @Override
    protected void initValue() {
        super.initValue();
        // Both flags are set after super.initValue(), so the values the base class sets there are
        // overridden.
        showSelectAll = false;
        canEmpty = true;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void getIntentData() {
        super.getIntentData();
        intentList = (List<ContactEntity>) getIntent().getSerializableExtra("data_list");
    }


    @Override
    protected void assemblyData() {
        super.assemblyData();
        list.addAll(intentList);
        // Members with role 1 are collected into selectList before sorting, so which members are
        // preselected does not depend on display order.
        for (ContactEntity user : list) {
            if (user.getRole() == 1) {
                selectList.add(user);
            }
        }
        Collections.sort(list, new ContactComparator());
        // The sorted list is given to the adapter before assemblySideCode runs.
        selectFriendAdapter.setDatas(list);
        assemblySideCode();
    }

}
