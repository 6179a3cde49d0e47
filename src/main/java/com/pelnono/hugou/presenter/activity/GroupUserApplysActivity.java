/*
 * Lists the pending join requests for one group and lets the manager agree to or reject each one.
 * The group arrives as a Serializable extra, and its id drives the request fetch, the agree and
 * reject calls, and the draft lookup. Data is reloaded on every resume while the network is
 * available. Agree and reject come back through ApplyActionListener and refreshData, which removes
 * the handled entry locally instead of fetching again. Opening the screen and leaving it both
 * reset the group's notice count in the draft table, and leaving always returns RESULT_OK to the
 * caller.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.GroupApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.listener.ApplyActionListener;
import com.pelnono.hugou.db.dao.DraftDao;
import com.pelnono.hugou.db.table.DraftTable;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.GetGroupUserApplysEntity;
import com.pelnono.hugou.model.param.GetGroupUserApplysParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.GroupUserApplysAdapter;
import com.pelnono.hugou.presenter.other.delegate.GroupUserApplysActDelegate;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.NetworkUtils2;

import java.util.ArrayList;
import java.util.List;

public class GroupUserApplysActivity extends BaseActivity<GroupUserApplysActDelegate> implements ApplyActionListener {

    static final String GROUPTABLE = "group";
    private GroupUserApplysAdapter groupUserApplysAdapter;
    /**
     * Local copy of the fetched requests. The adapter is given this same list, so removals in
     * refreshData reach the screen.
     */
    private List<GetGroupUserApplysEntity.ListBean> list = new ArrayList<>();
    private GroupTable  groupTable;
    private long groupId;

    /**
     * Started for result, so the caller receives the RESULT_OK that back() sets.
     */
    public static void startActivity(Activity context , GroupTable groupTable , int code) {
        Intent i = new Intent(context, GroupUserApplysActivity.class);
        i.putExtra(GROUPTABLE,groupTable);
        context.startActivityForResult(i,code);
    }

    @Override
    protected Class<GroupUserApplysActDelegate> getDelegateClass() {
        return GroupUserApplysActDelegate.class;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        groupTable = (GroupTable) getIntent().getSerializableExtra(GROUPTABLE);
        // The group extra must be present, because its id is read here right away.
        groupId = groupTable.getId();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initValue() {
        super.initValue();
        clearNoticeNum();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.group_applys);
    }

    private void clearNoticeNum(){
        // Looks up the draft row for this group under the same key used by back(). If no row
        // exists, nothing is written.
        DraftTable draftTable = DraftDao.getInstance().queryDraft(groupId, 5, -1);
        if (draftTable != null){
            draftTable.setNoticeNum(0);
            DraftDao.getInstance().saveOrUpdate(draftTable);
        }
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.head_back_rlly);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When offline, neither the adapter nor the list is rebuilt, so the screen keeps whatever
        // it showed before.
        if (!NetworkUtils2.isNetworkAvailable(viewDelegate.getActivity())) {
            return;
        }
        // A new adapter is made on every resume, and it is attached to the view only after a
        // successful fetch.
        groupUserApplysAdapter = new GroupUserApplysAdapter(this, R.layout.item_group_user_applys,this);
        getGroupUserApplys();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_back_rlly:
                back();
                break;
            default:
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        DraftTable draftTable = DraftDao.getInstance().queryDraft(groupId, 5, -1);
        if (draftTable != null){
            draftTable.setNoticeNum(0);
            DraftDao.getInstance().saveOrUpdate(draftTable);
        }
        setResult(RESULT_OK,new Intent());
        finish();
    }

    public void getGroupUserApplys() {

        GetGroupUserApplysParam applysParam = new GetGroupUserApplysParam();
        // Status 0 asks for unhandled requests, and page 1 with size 10000 fetches them all in a
        // single request.
        applysParam.setStatus(0);
        applysParam.setPageNum(1);
        applysParam.setPageSize(10000);
        GroupApi.getInstance().getGroupUserApplys(groupId, applysParam, new CommonCallback<CommonEntity<GetGroupUserApplysEntity>>() {
            @Override
            public void onError(String error) {
                ToastUtils.showError(error);
                viewDelegate.showEmpty(true);
            }

            @Override
            public void onSuccess(CommonEntity<GetGroupUserApplysEntity> responseInfo, String error) {
                if (responseInfo.isSuccess()) {
                    list.clear();
                    // The old entries are cleared before the new page is added, so a reload never
                    // leaves duplicates.
                    list.addAll(responseInfo.getData().getList());
                    groupUserApplysAdapter.setDatas(list);
                    viewDelegate.setAdapter(groupUserApplysAdapter);
                    if(list.size() <1){
                        viewDelegate.showEmpty(true);
                    }else {
                        viewDelegate.showEmpty(false);
                    }
                } else {
                    // Reuses this callback's onError to show the server message, then also shows
                    // the empty state.
                    onError(responseInfo.getMessage());
                    viewDelegate.showEmpty(true);
                }

            }
        });
    }




    /**
     * Entries are matched by userId, not by the request id. The matching entry gets the new status
     * and is then removed from the list.
     */
    public void refreshData(GetGroupUserApplysEntity.ListBean listBean, int status){
        //拒绝或者同意后刷新数据
        for(int i = 0; i < list.size(); i++){
            GetGroupUserApplysEntity.ListBean listBean2 = list.get(i);
            if(listBean2.getUserId() == listBean.getUserId()){
                listBean2.setStatus(status);
                list.remove(i);
            }
        }
        // The adapter is handed the same list again and redrawn, then the empty view is switched
        // by the remaining count.
        groupUserApplysAdapter.setDatas(list);
        groupUserApplysAdapter.notifyDataSetChanged();

        if(list.size() <1){
            viewDelegate.showEmpty(true);
        }else {
            viewDelegate.showEmpty(false);
        }
    }

    /**
     * 同意
     * @param position
     * @param listBean
     */
    @Override
    public void agreedData(int position, GetGroupUserApplysEntity.ListBean listBean) {

        GroupApi.getInstance().agreedGroupUserApply(listBean.getId(), new CommonCallback<ServerStatus>() {
            @Override
            public void onError(String error) {
                ToastUtils.showError(error);
            }

            @Override
            public void onSuccess(ServerStatus responseInfo, String error) {
                if (responseInfo.isSuccess()) {
                    // Status 1 marks an agreed request. The list is changed only after the server
                    // confirms.
                    refreshData(listBean, 1);
                } else {
                    onError(responseInfo.getMessage());
                }
            }
        });
    }

    /**
     * 拒绝
     * @param position
     * @param listBean
     */
    @Override
    public void rejectData(int position, GetGroupUserApplysEntity.ListBean listBean) {

        GroupApi.getInstance().rejectGroupUserApply(listBean.getId(), new CommonCallback<ServerStatus>() {
            @Override
            public void onError(String error) {
                ToastUtils.showError(error);
            }

            @Override
            public void onSuccess(ServerStatus responseInfo, String error) {
                if (responseInfo.isSuccess()) {
                    // Status 2 marks a rejected request. An unsuccessful response goes to onError
                    // and leaves the list as it was.
                    refreshData(listBean, 2);
                } else {
                    onError(responseInfo.getMessage());
                }
            }
        });
    }


}
