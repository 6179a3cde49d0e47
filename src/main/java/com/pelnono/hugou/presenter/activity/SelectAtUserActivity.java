/*
 * Lets the user pick group members to mention, using BaseSelectFriendActivity. The member list,
 * group id, a length limit, a caller code and a show-all flag arrive as extras, and the caller
 * code is also the request code. An entry with id -100 at the head of the list stays first while
 * the rest are sorted. Checking that entry returns the selection at once, while any other check
 * goes to the base class.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ObjectUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.utils.comparator.ContactComparator;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * <@用户页面>
 * </>
 */
public class SelectAtUserActivity extends BaseSelectFriendActivity {

    /**
     * Caller code read with a default of 0 and passed on to the adapter.
     */
    private int fromWhere;

    /**
     * fromWhere is the request code, so the caller can match the result to it.
     */
    public static void startActivity(Activity activity, List<ContactEntity> data, int fromWhere, long groupId, int maxLength, boolean isShowAtAll) {
        Intent intent = new Intent(activity, SelectAtUserActivity.class);
        intent.putExtra("data_list", (Serializable) data);
        intent.putExtra("groupId", groupId);
        intent.putExtra("maxLength", maxLength);
        intent.putExtra("from_where", fromWhere);
        intent.putExtra("isShowAtAll", isShowAtAll);
        activity.startActivityForResult(intent, fromWhere);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        intentList = (List<ContactEntity>) getIntent().getSerializableExtra("data_list");
        groupId = getIntent().getLongExtra("groupId", -1L);
        fromWhere = getIntent().getIntExtra("from_where", 0);
        // Defaults to true when the extra is missing.
        isShowAtAll = getIntent().getBooleanExtra("isShowAtAll", true);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.showLeftAndTitle(R.string.at_group_user_title);
        setTitle(R.string.at_group_user_title);
    }

    @Override
    protected void initValue() {
        super.initValue();
        // An empty member list triggers getGroupInfo.
        if (intentList.isEmpty(

        ))
            getGroupInfo();
    }

    @Override
    protected void assemblyData() {
        super.assemblyData();
        if (!ObjectUtils.isEmpty(intentList)) {
            ///处理@所有人
            if (intentList.get(0).getId() == -100) {
                ContactEntity all = intentList.get(0);
                intentList.remove(0);
                // selectList is cleared in both branches, so the screen starts with nothing
                // selected.
                selectList.clear();
                Collections.sort(intentList, new ContactComparator());
                list.add(all);
                list.addAll(intentList);
            } else {
                list.addAll(intentList);
                selectList.clear();
                Collections.sort(list, new ContactComparator());
            }
        }
        // setDatas and the side index still run when intentList is empty, leaving list as the base
        // class built it.
        selectFriendAdapter.setDatas(list);
        selectFriendAdapter.setFromWhere(fromWhere);
        assemblySideCode();
    }

    @Override
    public void onCheckChange(boolean isChecked, int position) {
        Intent intent = new Intent();
        // position indexes the adapter's data, which holds the -100 entry at 0 when it was passed.
        ContactEntity contactEntity = selectFriendAdapter.getDatas().get(position);
        // Checking the -100 entry adds it to whatever is already selected and finishes at once
        // with RESULT_OK. Unchecking it, or any other entry, is left to the base class.
        if (isChecked&& contactEntity.getId() == -100){
            selectList.add(contactEntity);
            intent.putExtra("data", (Serializable) selectList);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }else {
            super.onCheckChange(isChecked, position);
        }
    }
}
