package com.pelnono.hugou.utils;

import com.blankj.utilcode.util.Utils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.AccountDelegationModel;
import com.pelnono.hugou.model.entity.GroupJurisdictionEntity;
import com.pelnono.hugou.model.entity.GroupJurisdictionListEntity;
import com.pelnono.hugou.model.entity.ToolAppModel;
import com.pelnono.hugou.model.entity.ToolModelBean;
import com.pelnono.hugou.presenter.chat.dao.MsgLogDao;
import com.pelnono.hugou.presenter.other.adapter.RoleExpandableAdapter;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import com.pelnono.imbase.group.MenuDataProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The fixed lists the older screens show: the group and admin permissions, the permissions a
 * delegated account gets, the search tools and the workbench apps. Each call
 * builds a new list, as its callers change and trim what they get.
 */
public class DelegationPermissionManager {
    private static final DelegationPermissionManager INSTANCE = new DelegationPermissionManager();

    public static DelegationPermissionManager getInstance() {
        return INSTANCE;
    }

    private static String text(int resId) {
        return Utils.getApp().getString(resId);
    }

    /**
     * What a group's owner sees on the group-manage screen, by type: 1 notice, 2 admins,
     * 3 transfer, 4 silence, 5 join requests, 6 chat records (plain rows), then the switches
     * 21 searchable, 22 members invite, 23 joining is verified. An admin's rows are picked by
     * place (0 notice, 3 silence, 4 join requests), so the order stays.
     */
    public GroupJurisdictionListEntity getJurisdictionListEntity() {
        List<GroupJurisdictionEntity> data = new ArrayList<>();
        data.add(new GroupJurisdictionEntity(1, 1, text(R.string.group_jurisdiction_notice), "", false));
        data.add(new GroupJurisdictionEntity(1, 2, text(R.string.group_add_manager), "", false));
        data.add(new GroupJurisdictionEntity(1, 3, text(R.string.transfer_group), "", false));
        data.add(new GroupJurisdictionEntity(1, 4, text(R.string.group_jurisdiction_disable_send_msg), "", false));
        data.add(new GroupJurisdictionEntity(1, 5, text(R.string.group_applys), "", false));
        data.add(new GroupJurisdictionEntity(1, 6, text(R.string.search_chat_record), "", false));
        data.add(new GroupJurisdictionEntity(2, 21, text(R.string.open_search), text(R.string.can_be_searched), false));
        data.add(new GroupJurisdictionEntity(2, 22, text(R.string.group_jurisdiction_invite), text(R.string.group_member_may_invite), false));
        data.add(new GroupJurisdictionEntity(2, 23, text(R.string.group_jurisdiction_set_verify), text(R.string.more_than_verified), false));
        GroupJurisdictionListEntity entity = new GroupJurisdictionListEntity();
        entity.setData(data);
        return entity;
    }

    /**
     * The switches of what one admin may do, by type: 1 notice, 2 silence (second, dropped for
     * groups without silencing), 3 let members in, 4 remove members.
     */
    public GroupJurisdictionListEntity getJurisdictionEntity() {
        List<GroupJurisdictionEntity> data = new ArrayList<>();
        data.add(new GroupJurisdictionEntity(2, 1, text(R.string.group_jurisdiction_notice), text(R.string.group_jurisdiction_notice_tip), false));
        data.add(new GroupJurisdictionEntity(2, 2, text(R.string.group_jurisdiction_disable_send_msg), text(R.string.group_jurisdiction_disable_send_msg_tip), false));
        data.add(new GroupJurisdictionEntity(2, 3, text(R.string.group_jurisdiction_audit), text(R.string.group_jurisdiction_audit_tip), false));
        data.add(new GroupJurisdictionEntity(2, 4, text(R.string.group_jurisdiction_remove), text(R.string.group_jurisdiction_remove_tip), false));
        GroupJurisdictionListEntity entity = new GroupJurisdictionListEntity();
        entity.setData(data);
        return entity;
    }

    /**
     * What a delegate may do for the account, in the places DeputyManager reads them:
     * 1 change relationships, 2 delete relationships, 3 archives, 4 moments, 5 calendar plans;
     * place 0 is the chats, which a delegate always handles.
     */
    public List<AccountDelegationModel> getDelegationList() {
        int[] titles = {R.string.delegation_chat, R.string.delegation_modify_relationship,
                R.string.delegation_delete_relationship, R.string.delegation_archives,
                R.string.delegation_moments, R.string.delegation_calendar_plan};
        List<AccountDelegationModel> list = new ArrayList<>();
        for (int title : titles) {
            AccountDelegationModel model = new AccountDelegationModel();
            model.setTitle(text(title));
            list.add(model);
        }
        return list;
    }

    /**
     * The role groups the role screens list (the newer version's MenuDataProvider groups: contacts
     * 1 and enterprise 2 with their roles, strangers 3, hidden 4, blacklist 5, only me 6), in the
     * older adapter's items.
     */
    public List<RoleExpandableAdapter.GroupInfo> getRoleGroupInfos() {
        List<RoleExpandableAdapter.GroupInfo> groups = new ArrayList<>();
        for (com.pelnono.imbase.adapter.RoleExpandableAdapter.GroupInfo group : MenuDataProvider.INSTANCE.getRoleGroups(Utils.getApp())) {
            List<RoleExpandableAdapter.ChildInfo> children = new ArrayList<>();
            for (com.pelnono.imbase.adapter.RoleExpandableAdapter.ChildInfo child : group.getChildInfos()) {
                children.add(new RoleExpandableAdapter.ChildInfo(child.getId(), child.getName(), child.getType(), child.getRoleType()));
            }
            groups.add(new RoleExpandableAdapter.GroupInfo(group.getName(), group.getType(), children, group.isExpanded(),
                    group.getRoleType(), group.getId()));
        }
        return groups;
    }

    /** The conversations of the account whose chats are shown. */
    public List<MsgLogTable> getMsgLogList() {
        return MsgLogDao.getInstance().getAllDeputy(AccountSwitcher.getInstance().getCurrentAccountId());
    }

    /**
     * The search tools, by id: 1 contacts, 2 groups, 3 moments, 4 business, 5 resumes,
     * 6 collections, 7 mail.
     */
    public List<ToolModelBean> getToolList() {
        int[] names = {R.string.contact, R.string.group_text, R.string.tool_model_trends, R.string.my_business,
                R.string.tool_resume, R.string.collect, R.string.email};
        List<ToolModelBean> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            list.add(new ToolModelBean(i + 1, text(names[i])));
        }
        return list;
    }

    /** The workbench apps that can be added, by id: 1 business, 2 resumes, 3 mail, 4 calendar, 5 school. */
    public List<ToolAppModel> getToolAppList() {
        int[] names = {R.string.my_business, R.string.tool_resume, R.string.email, R.string.new_calendar, R.string.my_school};
        List<ToolAppModel> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            list.add(new ToolAppModel(i + 1, text(names[i]), "", 0));
        }
        return list;
    }
}
