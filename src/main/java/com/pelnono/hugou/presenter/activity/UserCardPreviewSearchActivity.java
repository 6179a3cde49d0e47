/*
 * Lets the user search their friends and groups and open the card preview as seen by the chosen
 * one. initData builds the full contact list from the relationship table, the user info cache and
 * the group table. Typing filters it into datas, which is what the adapter shows and what the
 * click handler indexes by position. Clicking a row builds a PreviewUserParam for that friend or
 * group and starts UserCardPreviewActivity.
 */
package com.pelnono.hugou.presenter.activity;

import com.pelnono.hugou.utils.GroupManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.dao.UserRelationshipDao;
import com.pelnono.hugou.db.table.CommonUserTable;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.db.table.UserRelationshipTable;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.model.entity.PreviewUserParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.UserCardPreviewSearchAdapter;
import com.pelnono.hugou.presenter.other.delegate.UserCardPreviewSearchActDelegate;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserCardPreviewSearchActivity extends BaseActivity<UserCardPreviewSearchActDelegate> implements TextWatcher {

    private UserCardPreviewSearchAdapter adapter;
    /**
     * list holds every friend and group contact; datas holds the filtered subset last given to the
     * adapter, so both rendering and clicks use datas.
     */
    private List<ContactEntity> list = new ArrayList<>();
    private List<ContactEntity> datas = new ArrayList<>();

    @Override
    protected Class<UserCardPreviewSearchActDelegate> getDelegateClass() {
        return UserCardPreviewSearchActDelegate.class;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UserCardPreviewSearchActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void initValue() {
        super.initValue();
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        adapter = new UserCardPreviewSearchAdapter(viewDelegate.getActivity(), R.layout.item_user_card_preview_search);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                // position indexes datas, which lines up with the rows because datas is the list
                // last passed to adapter.setDatas.
                ContactEntity data = datas.get(position);
                // initData sets chat type 2 for friends and 5 for groups, so any type other than 2
                // is treated as a group here.
                if (data.getChatType() == 2) {
                    //单聊
                    PreviewUserParam param = new PreviewUserParam();
                    PreviewUserParam.RoleBean role = new PreviewUserParam.RoleBean();
                    // Friend preview: role type 0 with the friend id as the only source, and
                    // userId set to that same id.
                    role.setRoleType(0);
                    List<Long> source = new ArrayList<>();
                    source.add(data.getId());
                    role.setSource(source);
                    param.setRole(role);
                    param.setUserId(data.getId());//好友id
                    UserCardPreviewActivity.startActivity(viewDelegate.getActivity(), param, data.getName(), true);
                } else {
                    //群聊
                    PreviewUserParam param = new PreviewUserParam();
                    PreviewUserParam.RoleBean role = new PreviewUserParam.RoleBean();
                    // Group preview: role type 4 with the group id as the only source and userId
                    // set to -1.
                    role.setRoleType(4);
                    List<Long> source = new ArrayList<>();
                    source.add(data.getId());
                    role.setSource(source);
                    param.setRole(role);
                    param.setUserId(-1L);
                    UserCardPreviewActivity.startActivity(viewDelegate.getActivity(), param, data.getName(), true);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return false;
            }
        });
    }

    @Override
    protected void getData() {
        super.getData();
        // initData must fill list before any search runs; the empty query then leaves the shown
        // list empty until the user types.
        initData();
        viewDelegate.setAdapter(adapter);
        updateSearchList("");
    }

    public void initData() {
        //联系人
        List<UserRelationshipTable> friendList = UserRelationshipDao.getInstance().queryAll();//获取所有的好友关系
        // list is cleared first so a repeated initData does not duplicate contacts.
        list.clear();
        for (UserRelationshipTable table : friendList) {
            // Friend entries are added inside the cache callback, so their order relative to the
            // groups added below depends on when each callback fires.
            UserInfoCache.getInstance().loadUserInfo(table.getId(), new ResultCallback<CommonUserTable>() {
                @Override
                public void callBack(CommonUserTable commonUserTable) {
                    String remark = RemarkManager.getInstance().getRemark(table.getId());
                    ContactEntity entity = new ContactEntity();
                    // The saved remark is used whenever it is non-empty; otherwise the cached
                    // nickname is shown.
                    entity.setName(TextUtils.isEmpty(remark) == true ? commonUserTable.getNickName() : remark);
                    entity.setId(table.getId());
                    entity.setChatType(2);//设置聊天类型
                    entity.setAvatar(commonUserTable.getAvatar());
                    list.add(entity);
                }
            });

        }
        //群聊处理
        List<GroupTable> groupList = DbManager.getInstance().getQueryAll(GroupTable.class);
        for (GroupTable group : groupList) {
            ContactEntity entity = new ContactEntity();
            entity.setName(GroupManager.getInstance().getGroupName(group.getId()));
            entity.setId(group.getId());
            entity.setChatType(5);//设置聊天类型
            entity.setAvatar(GroupManager.getInstance().getGroupAvatar(group.getId()));
            list.add(entity);
        }
    }

    public void searchData(String searchContent) {
        // A new list is built and handed to the adapter, so datas and the adapter's data stay the
        // same list. Matching is a case-sensitive substring test on the name: for example, "an"
        // matches "Dan" but not "DAN".
        datas = new ArrayList<>();
        for (ContactEntity data : list) {
            if (data.getName().contains(searchContent)) {
                datas.add(data);
            }
        }
        adapter.setDatas(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_btn_add);
        viewDelegate.setTextChangedListener(this, R.id.edit_search);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Both branches refresh the list and the adapter's search text; the empty case resets both
        // to "".
        if (editable.length() > 0) {
            updateSearchList(editable.toString());
            adapter.setSearchContent(editable.toString());
        } else {
            updateSearchList("");
            adapter.setSearchContent("");
        }
    }

    private void updateSearchList(String s) {
        // An empty query shows no rows rather than every contact; searchData is reached only with
        // non-empty text.
        if (TextUtils.isEmpty(s)) {
            datas.clear();
            adapter.setDatas(datas);
            adapter.notifyDataSetChanged();
        } else {
            if (s.length() > 0) {
                searchData(s);
            } else {
                datas.clear();
                adapter.setDatas(datas);
                adapter.notifyDataSetChanged();
            }
        }
    }

}
