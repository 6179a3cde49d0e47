/*
 * Lists the user's enabled groups from the local database, filtered by a search box and ordered by
 * role. onResume reloads the full list and shortly after reapplies the search text stored in the
 * adapter; each text change filters the same full list again. getGroups drops disabled groups,
 * gives blank names a fallback, orders leaders, deputies and members, hands the result to the
 * adapter and toggles the empty view. The title bar's add entry opens group creation, and a result
 * with request code 99 passes an invite list to GroupManager together with the injected userInfo.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.GroupAdapter;
import com.pelnono.hugou.presenter.other.delegate.MyGroupActDelegateBase;
import com.pelnono.hugou.utils.GroupManager;
import com.pelnono.thirdlib.decoration.HeaderItemDecoration;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部群组界面
 */

public class ContactsGroupActivity extends BaseActivity<MyGroupActDelegateBase> implements TextWatcher {
    GroupAdapter groupAdapter;

    /**
     * Filled by ContactsGroupActivity_MembersInjector and passed to GroupManager when inviting
     * members.
     */
    GetUserInfo userInfo;

    /**
     * The full, unfiltered list; searches build new lists from it and never shrink it.
     */
    private List<GroupTable> groupTableList = new ArrayList<>();
    private HeaderItemDecoration headersDecor;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<MyGroupActDelegateBase> getDelegateClass() {
        return MyGroupActDelegateBase.class;
    }


    public static void startActivity(Context context) {
        Intent mIntent = new Intent(context, ContactsGroupActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    protected void initValue() {
        super.initValue();
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.my_group);

        groupAdapter = new GroupAdapter(this, R.layout.item_my_groups);
        viewDelegate.setAdapter(groupAdapter);
        headersDecor = new HeaderItemDecoration(groupAdapter);
        viewDelegate.addItemDecoration(headersDecor);
        //解决头部不更新问题
        groupAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Cached headers are rebuilt on every full data change, which setDatas in
                // getGroups triggers.
                headersDecor.invalidateHeaders();
            }
        });

        viewDelegate.setRightList(new MultiItemTypeAdapter.OnItemClickListener<HeadEntity>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, HeadEntity bean, int position) {
                // Only the entry whose icon is R.string.tianjia reacts; other entries do nothing.
                switch (bean.getHeadIcon()) {
                    case R.string.tianjia:
                        SelectCreateGroupActivity.startActivity(viewDelegate.getActivity(), null, true);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, HeadEntity bean, int position) {
                // Long clicks are consumed without any action.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so groups changed on other screens show when the user comes
        // back.
        initGroupData();
    }

    /**
     * 初始化Group数据
     */
    public void initGroupData() {
        groupTableList = DbManager.getInstance().getQueryAll(GroupTable.class);
        // The search text is read from the adapter when the delayed task runs, 50 ms later on the
        // main thread, not when it is posted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateSearchList(groupAdapter.getSearchContent());
            }
        }, 50);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setTextChangedListener(this, R.id.edit_search);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // The result is expected to carry the invite list under the key "data"; its
                    // element type is not checked here.
                    List invites = (List) data.getSerializableExtra("data");
                    GroupManager.getInstance().inviteMembers(viewDelegate.getActivity(), invites, userInfo);
                    break;
            }
        }
    }

    /**
     * Only results with this request code are treated as invite lists.
     */
    static final int REQUEST_CODE = 99;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Filtering runs after each edit; the other two TextWatcher methods are left empty.
        updateSearchList(s.toString());
    }

    private void updateSearchList(String searchString) {
        // Stored in the adapter first so the delayed refresh in initGroupData reapplies the same
        // search.
        groupAdapter.setSearchContent(searchString);
        List<GroupTable> groupTables = new ArrayList<>();
        // Empty search text shows every enabled group without filtering.
        if (TextUtils.isEmpty(searchString)) {
            getGroups(groupTableList);
            return;
        }
        for (GroupTable groupTable : groupTableList) {
            // This is a case-sensitive substring match. A blank name is matched as the same
            // fallback name that getGroups shows for it.
            String name = TextUtils.isEmpty(groupTable.getName()) ? getString(R.string.group) : groupTable.getName();
            if (name.contains(searchString)) {
                groupTables.add(groupTable);
            }
        }

        getGroups(groupTables);

    }

    private void getGroups(List<GroupTable> groupTables) {
        List<GroupTable> leaderRoleTable = new ArrayList<>();
        List<GroupTable> deputyRoleTable = new ArrayList<>();
        List<GroupTable> membersRoleTable = new ArrayList<>();
        List<GroupTable> roleTable = new ArrayList<>();
        for (GroupTable groupTable : groupTables) {
            if (!groupTable.isEnabled()) {
                continue;
            }
            if (TextUtils.isEmpty(groupTable.getName())) {
                // This renames the GroupTable objects shared with groupTableList, so later
                // searches see the fallback name directly.
                groupTable.setName(getString(R.string.group));
            }
            // Role 2 groups come first, then role 1, then role 0; groups with any other role are
            // dropped. Example: roles 0, 2, 1, 2 are shown as 2, 2, 1, 0, with each role keeping
            // its original order.
            if (groupTable.getRole() == 2) {
                leaderRoleTable.add(groupTable);
            } else if (groupTable.getRole() == 1) {
                deputyRoleTable.add(groupTable);
            } else if (groupTable.getRole() == 0) {
                membersRoleTable.add(groupTable);
            }
        }
        roleTable.addAll(leaderRoleTable);
        roleTable.addAll(deputyRoleTable);
        roleTable.addAll(membersRoleTable);
        groupAdapter.setDatas(roleTable);

        // The empty view shows when no group survives the enabled and search filters.
        if (roleTable.size() < 1) {
            viewDelegate.setGroupEmpty(true);
        } else {
            viewDelegate.setGroupEmpty(false);
        }
    }
}
