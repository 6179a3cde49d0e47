/*
 * Shows the role groups supplied by DelegationPermissionManager as an expandable list and opens
 * RoleContactsActivity for the role that is tapped. initValue sets type 20 on every group and
 * child, drops the groups whose id is 6, and passes the rest to the delegate. The delegate sends
 * row taps back through the adapter's ViewActionInterface, which initView registers. A group opens
 * contacts only when it has no children; otherwise each child opens its own role.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ObjectUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.RoleExpandableAdapter;
import com.pelnono.hugou.presenter.other.delegate.RoleActDelegate;
import com.pelnono.hugou.utils.DelegationPermissionManager;

import java.util.ArrayList;
import java.util.List;

public class UserRoleManagerActivity extends BaseActivity<RoleActDelegate> implements RoleExpandableAdapter.ViewActionInterface {
    private boolean isMyParent;
    List<RoleExpandableAdapter.GroupInfo> groupInfos = null;
    @Override
    protected Class<RoleActDelegate> getDelegateClass() {
        return RoleActDelegate.class;
    }

    /**
     * The flag travels as the "isMyParent" extra, and getIntentData reads it back with a default
     * of false.
     */
    public static void startActivity(Activity context, boolean isMyParent){
        Intent intent = new Intent(context,UserRoleManagerActivity.class);
        intent.putExtra("isMyParent",isMyParent);
        context.startActivity(intent);
    }

    @Override
    protected void setupComponent() {
        super.setupComponent();
        // The base setup runs first, then the child component injects this activity's
        // dependencies.
        getChildViewComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // preTitle comes from BaseActivity and becomes the back-button text.
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.settings_role);
        viewDelegate.setViewActionInterface(this);
        viewDelegate.closeHeadBottomUi();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        isMyParent = getIntent().getBooleanExtra("isMyParent",false);
    }

    @Override
    protected void initValue() {
        super.initValue();
        // The removeAll below runs on this returned list itself.
        groupInfos = DelegationPermissionManager.getInstance().getRoleGroupInfos();
        List<RoleExpandableAdapter.GroupInfo> authorizeLists = new ArrayList<>();
        for (RoleExpandableAdapter.GroupInfo groupInfo : groupInfos){
            groupInfo.setType(20);
            // getId returns a wrapper type, so the null check comes first to keep unboxing from
            // throwing.
            if (groupInfo.getId() != null && groupInfo.getId() == 6){
                authorizeLists.add(groupInfo);
            }
            if (!ObjectUtils.isEmpty(groupInfo.getChildInfos())){
                for (RoleExpandableAdapter.ChildInfo childInfo : groupInfo.getChildInfos()){
                    childInfo.setType(20);
                }
            }
        }
        // Matches are collected and removed after the loop, because removing inside the for-each
        // would throw ConcurrentModificationException.
        if (!ObjectUtils.isEmpty(authorizeLists)){
            groupInfos.removeAll(authorizeLists);
        }
        viewDelegate.setDatas(groupInfos);
    }

    @Override
    public void onGroupItemClick(RoleExpandableAdapter.GroupInfo groupInfo) {
        // Groups that have children do nothing here; their children are handled by
        // onChildItemClick.
        if (ObjectUtils.isEmpty(groupInfo.getChildInfos())){
            RoleContactsActivity.startActivity(this,groupInfo.getRoleType(),groupInfo.getName());
        }
    }

    @Override
    public void onChildItemClick(RoleExpandableAdapter.GroupInfo groupInfo, RoleExpandableAdapter.ChildInfo childInfo) {
        RoleContactsActivity.startActivity(this,childInfo.getRoleType(),childInfo.getName());
    }

}
