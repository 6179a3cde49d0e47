/*
 * Builds the role-selection screen: an expandable list of role groups, plus a header holding two
 * switches that are bound to a RoleConfig. The config and the group list can arrive in either
 * order, and whichever arrives second runs refreshInitAdapterUi to mark the matching entry as the
 * adapter's current selection. The switch listeners write into the same RoleConfig object the
 * caller passed in, so the caller reads the switch state back from that object. initWidget must
 * run before setDatas or setViewActionInterface, because both use the adapter it creates.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.blankj.utilcode.util.ObjectUtils;
import com.pelnono.hugou.R;
import com.pelnono.imbase.model.param.RoleConfig;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.presenter.other.adapter.RoleExpandableAdapter;
import com.pelnono.hugou.widget.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RoleActDelegate extends BaseHeaderListDelegate {
    private XRecyclerView recyclerView;
    private Button btnSave;
    private RoleExpandableAdapter roleExpandableAdapter;
    /**
     * Holds the groups shown by the list. setDatas refills this list in place, and it is handed to
     * the adapter as this same list object.
     */
    private List<RoleExpandableAdapter.GroupInfo> groupInfos = new ArrayList<>() ;

    private View headView;
    private Switch swNoseeme;
    private Switch swNoseehe;

    private RoleConfig roleConfig;

    /**
     * The switches are null until initWidget has run, hence the checks. When setChecked changes a
     * switch's state, its listener fires and writes the same value back into roleConfig.
     */
    public void setRoleConfig(RoleConfig roleConfig){
        this.roleConfig = roleConfig;
        if(swNoseeme != null)
        swNoseeme.setChecked(roleConfig.isNoSeeMe());
        if(swNoseehe != null)
        swNoseehe.setChecked(roleConfig.isNoSeeHe());

        refreshInitAdapterUi(roleConfig);
    }

    // Selects the group or child whose id matches the configured role
    private void refreshInitAdapterUi(RoleConfig roleConfig) {
        // Groups are walked in order and the walk stops at the first match. A group with children
        // is matched only through its children, so its own id is never compared. A childless group
        // is matched by its own id. Example: if the role id equals a child id in the second group,
        // the first group's children are scanned without a match. Then that child and its group
        // are set to type 2, the group is expanded, both are stored as current, and the method
        // returns.
        if(!ObjectUtils.isEmpty(groupInfos)){
            for(RoleExpandableAdapter.GroupInfo info : groupInfos){
                if(!ObjectUtils.isEmpty(info.getChildInfos())){
                    for(RoleExpandableAdapter.ChildInfo childInfo : info.getChildInfos()){
                        if(childInfo.getId().equals(roleConfig.getRoleId())){
                            childInfo.setType(2);
                            info.setType(2);
                            info.setExpanded(true);
                            roleExpandableAdapter.setCurrentGroup(info);
                            roleExpandableAdapter.setCurrentChild(childInfo);
                            return;
                        }
                    }
                }else{
                    if(info.getId().equals(roleConfig.getRoleId())){
                        info.setType(2);
                        roleExpandableAdapter.setCurrentGroup(info);
                        return;
                    }
                }
            }
        }
        // Reached only when nothing matched or the list is empty, since both match branches return
        // before this line.
        roleExpandableAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the given elements into the held list; a null argument throws in addAll. If a config
     * is already set, its selection is applied again to the new data.
     */
    public void setDatas(List<RoleExpandableAdapter.GroupInfo> groupInfos){
        this.groupInfos.clear();
        this.groupInfos.addAll(groupInfos);
        roleExpandableAdapter.setData(this.groupInfos);
        if(roleConfig != null){
            refreshInitAdapterUi(roleConfig);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_set_role;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        recyclerView = get(R.id.recyclerView);
        btnSave = get(R.id.btn_save);
        // Inflated without a parent so that showRecyclerHead can attach it later. Its switches are
        // found on this view instead of through get, because the header is not part of the
        // delegate's root view.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_set_role_layout,null);
        swNoseeme = headView.findViewById(R.id.sw_noseeme);
        swNoseehe = headView.findViewById(R.id.sw_noseehe);

        // Each listener changes only its own flag on the held config. Toggles made before
        // setRoleConfig supplies a config are not recorded.
        swNoseeme.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (roleConfig != null) {
                    roleConfig.setNoSeeMe(isChecked);
                }
            }
        });

        swNoseehe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (roleConfig != null) {
                    roleConfig.setNoSeeHe(isChecked);
                }
            }
        });
        // The list is a fixed vertical list with pull-to-refresh turned off, and setDatas fills
        // it.
        roleExpandableAdapter = new RoleExpandableAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setAdapter(roleExpandableAdapter);
    }

    /**
     * Only hides the save button; nothing in this class shows it again.
     */
    public void closeHeadBottomUi() {
        btnSave.setVisibility(View.GONE);
    }

    /**
     * Attaches the switch header to the list. Until this is called, the switches hold state but
     * are not on screen.
     */
    public void showRecyclerHead(){
        recyclerView.addHeaderView(headView);
    }

    /**
     * Passes the callback to the adapter, so initWidget must already have created it.
     */
    public void setViewActionInterface(RoleExpandableAdapter.ViewActionInterface viewActionInterface){
        roleExpandableAdapter.setViewActionInterface(viewActionInterface);
    }
}
