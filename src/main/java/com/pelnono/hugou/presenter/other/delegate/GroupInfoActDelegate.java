/*
 * Builds the group-settings screen as a grid-backed menu whose sections and switches depend on the
 * current user's role and the stored group and chat records. The caller starts with setGroupId,
 * which loads the group and chat records from the local database, or substitutes placeholder
 * records when none exist. setGroupId then calls updateView, which creates the adapter and layout
 * and calls showView. showView filters the enterprise menu template by role and group type, copies
 * the stored switch values into the remaining entries, and refresh then pushes the sections into
 * the adapter. groupTable, msgLogTable, getUserInfo and groupId are shared by all of these steps,
 * so setGroupId must run before any of them.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.imbase.model.entity.MultMenuLevel0Item;
import com.pelnono.imbase.model.entity.MultMenuLevel1Item;
import com.pelnono.hugou.model.param.ModifyPermissionParam;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.presenter.chat.dao.MsgLogDao;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import com.pelnono.hugou.presenter.other.adapter.GroupInfoAdapter;
import com.pelnono.imbase.group.MenuDataProvider;
import com.pelnono.hugou.utils.GroupManager;
import com.pelnono.thirdlib.kaluadapter.model.MultModel;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoActDelegate extends BaseHeaderListDelegate {

    private GroupInfoAdapter groupInfoAdapter;
    private GroupTable groupTable;
    private LinearLayout mLlBottomBar;
    /**
     * Current list of menu sections; showView replaces it with a new list each time, and the
     * adapter reads it through onData.
     */
    private ArrayList<MultModel> multModels = new ArrayList<>();
    private MsgLogTable msgLogTable;
    private GetUserInfo getUserInfo;
    /**
     * Set in setGroupId and used for all owner, admin and permission lookups in showView.
     */
    private long groupId;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_group_info;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        headEntities.add(new HeadEntity(R.string.complaint, R.string.iconfont_complaint));
        mLlBottomBar = get(R.id.ll_bottom_bar);
    }

    /**
     * Runs through every section of the template: a section is dropped whole if isMainContinua
     * says so, otherwise each sub-item is dropped or given its current value before being added.
     */
    public void showView(GroupTable groupTable) {
        this.groupTable = groupTable;
        groupInfoAdapter.setInfo(groupTable, getUserInfo);
        groupInfoAdapter.setMsgLogTable(msgLogTable);
        multModels = new ArrayList<>();
        List<MultMenuLevel0Item> list = MenuDataProvider.INSTANCE.getEnterpriseMenuItems();
        for (MultMenuLevel0Item item : list) {
            // Owner status is looked up once per section, together with admin status and modify
            // permission; all three depend only on groupId and the user id.
            boolean groupOwner = GroupManager.getInstance().isGroupOwner(groupId,getUserInfo.getId());
            if(isMainContinua(item,groupOwner,GroupManager.getInstance().isGroupAdmin(groupId, getUserInfo.getId()),GroupManager.getInstance().getModifyPermission(groupId, getUserInfo.getId()))){
                continue;
            }
            for (MultMenuLevel1Item subItem : item.getSubItems()) {
                if (isContinua(groupTable, groupOwner, subItem)) {
                    continue;
                }
                setSubItemContent(subItem);
                item.addModel(subItem);
            }
            multModels.add(item);
        }
        refresh();
    }

    /**
     * Whether a top-level menu group is skipped for the current user.
     */
    protected boolean isMainContinua(MultMenuLevel0Item item,boolean groupOwner,boolean deputy,ModifyPermissionParam modifyPermissionParam){

        // Because && binds before ||, section 1 is hidden for a non-owner unless they are a deputy
        // with add-user permission and the group type is 1, and section 2 is shown only to the
        // owner; e.g. a deputy with permission in a group of type 2 loses section 1 through the
        // third clause.
        return  item.getId() == 1 && !isShowMemberSet(groupOwner, deputy, modifyPermissionParam) ||
                item.getId() == 2 && !groupOwner ||
                item.getId() == 1  && !groupOwner && groupTable.getType() != 1;
    }

    /**
     * Drops a sub-item if it is flagged hidden, if it is entry 101 or 103 and the user is not the
     * owner, or if it is entry 202 and the group type is 1.
     */
    private boolean isContinua(GroupTable groupTable, boolean groupOwner, MultMenuLevel1Item subItem) {
        return subItem.isSubHide() ||
                ((subItem.getSubId() == 101 ||
                subItem.getSubId() == 103) &&!groupOwner)||
                (subItem.getSubId() == 202 && groupTable.getType() == 1);
    }

    /**
     * The owner always qualifies; anyone else needs both the deputy role and the add-user
     * permission, so modifyPermissionParam must be non-null when the user is not the owner.
     */
    private boolean isShowMemberSet(boolean groupOwner, boolean deputy, ModifyPermissionParam modifyPermissionParam) {
        if(groupOwner){
            return true;
        }
        return deputy && modifyPermissionParam.isAddUserPermission();
    }

    /**
     * Copies stored state into the switch entries: 103, 203 and 204 come from the group record,
     * and 401 and 402 come from the chat record. Entry 401 is on only when getIsTop is exactly 1,
     * and other ids keep their template values.
     */
    private void setSubItemContent(MultMenuLevel1Item subItem) {
        switch (subItem.getSubId()) {
            case 103:
                subItem.setSubBooleanValue(groupTable.isApply());
                break;
            case 203:
                subItem.setSubBooleanValue(groupTable.isCanBeSearch());
                break;
            case 204:
                subItem.setSubBooleanValue(groupTable.isAllowedInvite());
                break;
            case 401:
                subItem.setSubBooleanValue(msgLogTable.getIsTop() == 1);
                break;
            case 402:
                subItem.setSubBooleanValue(msgLogTable.isDistub());
                break;

            default:
                break;
        }
    }

    /**
     * Section i goes to adapter slot i, so the slot order matches the filtered template order.
     */
    public void refresh() {

        for (int i = 0; i < multModels.size(); i++) {
            groupInfoAdapter.setData(i,multModels.get(i));
        }
        groupInfoAdapter.notifyDataSetChanged();
        // expand the last three groups
        int expandPosition = multModels.size() - 3;
        List<Integer> expands = new ArrayList<>();
        if (multModels.size() >= 3) {
            expands.add(expandPosition);
            expandPosition += 1;
            expands.add(expandPosition);
            expandPosition += 1;
            expands.add(expandPosition);
        }
        groupInfoAdapter.expands(expands);
    }

    /**
     * getUserInfo is stored first because updateView leads to showView, which reads its id.
     */
    public void setGroupId(long id, GetUserInfo getUserInfo) {
        this.getUserInfo = getUserInfo;
        groupId = id;
        groupTable = DbManager.getInstance().getQueryById(GroupTable.class, groupId);
        if (groupTable == null) {
            groupTable = new GroupTable();
        }
        // Looks up the chat log for this group with chat type 5.
        msgLogTable = MsgLogDao.getInstance().getDataByChatIdAndChatType(groupId,
                5,-1L);
        // Without a stored log, a placeholder carrying the group's id, name and avatar is built so
        // that setSubItemContent can read the top and do-not-disturb flags without a null.
        if (msgLogTable == null) {
            msgLogTable = new MsgLogTable();
            msgLogTable.setChatId(groupId);
            msgLogTable.setName(groupTable.getName());
            msgLogTable.setAvatar(groupTable.getAvatar());
            msgLogTable.setType(2);
            msgLogTable.setChatType(5);
        }
        updateView();
    }

    /**
     * Each call creates a new adapter and layout manager and then rebuilds the menu, so it can
     * also serve as a full reload.
     */
    public void updateView() {
        RecyclerView rlv_group_info = get(R.id.rlv_group_info);
        // onData returns the field rather than a copy, so the adapter sees whichever list showView
        // assigned most recently.
        groupInfoAdapter = new GroupInfoAdapter(getActivity(),groupId) {
            @Override
            protected List<MultModel> onData() {
                return multModels;
            }
        };

        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        Logger.debug("1111");
        // Each position spans the full span count of 3, so every menu row takes the whole width of
        // the grid.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return manager.getSpanCount();
            }
        });

        rlv_group_info.setAdapter(groupInfoAdapter);
        rlv_group_info.setLayoutManager(manager);
        showView(groupTable);
    }

    /**
     * Requires updateView to have run, since groupInfoAdapter is created there.
     */
    public void updateGroupInfoView() {
        groupInfoAdapter.upGorupInfo();
    }

    public void setBottomBarShow(boolean show) {
        mLlBottomBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
