/*
 * Shows the workbench's frequently used apps, reusing MsgLogNewAdapter over MsgLogTable rows read
 * from DelegationPermissionManager, with a bottom button that opens ToolAppAddActivity. initView
 * creates the backing list and adapter, attaches the adapter to the delegate and then calls
 * initData. initData refills that same list and notifies the adapter.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.chat.adapter.MsgLogNewAdapter;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import com.pelnono.hugou.presenter.other.delegate.ListAndBottomBarActDelegate;
import com.pelnono.hugou.utils.DelegationPermissionManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 *
 *  工作台，常用的APP--
 */
public class ToolAppOftenActivity extends BaseActivity<ListAndBottomBarActDelegate> {

    /**
     * Set by the members injector; it must be present before initView, because it is passed to the
     * adapter there.
     */
    @Inject
    GetUserInfo userInfo;

    private MsgLogNewAdapter msgLogAdapter;
    private List<MsgLogTable> msgLogTableList;//会话列表


    @Override
    protected Class<ListAndBottomBarActDelegate> getDelegateClass() {
        return ListAndBottomBarActDelegate.class;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ToolAppOftenActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // The list must exist before the adapter is built, because the adapter receives this list
        // object and initData later changes it in place.
        msgLogTableList = new ArrayList<>();

        viewDelegate.showLeftAndTitle(R.string.tool_app_often);
        msgLogAdapter = new MsgLogNewAdapter(this, msgLogTableList, userInfo, true, false);
        viewDelegate.setAdapter(msgLogAdapter);

        viewDelegate.setBtnText(R.string.tool_add_apps);

        initData();
    }

    /**
     * The list is cleared and refilled rather than replaced, so the adapter keeps seeing the same
     * object; calling this again reloads without duplicates.
     */
    private void initData() {
        // 获取会话列表
        msgLogTableList.clear();
        msgLogTableList.addAll(DelegationPermissionManager.getInstance().getMsgLogList());
        msgLogAdapter.notifyDataSetChanged();

    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_bottom_btn);
    }


    @Override
    public void onClick(View v) {
        // super.onClick runs first for every click; only ll_bottom_btn gets extra handling here.
        super.onClick(v);

        switch (v.getId()){
            case R.id.ll_bottom_btn:
                //添加常用APP
                ToolAppAddActivity.startActivity(viewDelegate.getActivity());
                break;
            default: break;
        }

    }

}
