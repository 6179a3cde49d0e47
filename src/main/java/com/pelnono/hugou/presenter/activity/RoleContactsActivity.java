/*
 * Lists the contacts held under one role type, taken from the ROLE_TYPE extra, with a search
 * filter and an action menu for each contact. generateListViewData reads every relationship row,
 * keeps those of that role type, then an RxJava chain on the io thread drops blocked contacts and
 * works out display names and index codes. On the main thread the chain fills list, codes and
 * filterRoleContacts. list holds all loaded contacts and filterRoleContacts the ones shown, and
 * taps index into the latter. A tap fills the injected roleConfig, which the role-change result in
 * onActivityResult reads back. EventBus update events and search text changes rebuild what is
 * shown.
 */
package com.pelnono.hugou.presenter.activity;

import com.pelnono.base.util.AppInfoUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.blankj.utilcode.util.ObjectUtils;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.callback.ActionCallback;
import com.pelnono.hugou.callback.ConfirmCallback;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.db.dao.UserRelationshipDao;
import com.pelnono.hugou.model.entity.RoleContact;
import com.pelnono.hugou.db.table.BaseContacts;
import com.pelnono.hugou.db.table.CommonUserTable;
import com.pelnono.hugou.db.table.UserRelationshipTable;
import com.pelnono.hugou.model.entity.BottomActionItemModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.param.AddUserRelationshipParam;
import com.pelnono.imbase.group.AlertCache;
import com.pelnono.imbase.model.param.RoleConfig;
import com.pelnono.hugou.presenter.chat.activity.ChatActivity;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.PinyinUtils;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.imbase.sort.StringComparator;
import com.pelnono.hugou.widget.dialog.BottomActionDialog;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @descript:通讯录角色类别页面展示
 */
public class RoleContactsActivity extends BaseContactsActivity<RoleContact> implements TextWatcher {
    /**
     * Injected and filled field by field in onItemClick; onActivityResult reads the same instance
     * to build the saved relationship.
     */
    RoleConfig roleConfig;

    GetUserInfo getUserInfo;
    ConfirmDialog popCommonConfirmDialog = null;
    /**
     * Role type shown by this screen, from the ROLE_TYPE extra; 0 when the extra is absent.
     */
    private int roleType = 0;
    /**
     * Contact of the latest item tap, read later by the dialog callbacks and by the activity
     * result.
     */
    private RoleContact currentRoleContact = null;
    /**
     * Guards initData so its body runs once per activity instance.
     */
    private boolean bGetData = false;
    /**
     * Contacts now shown by the adapter; equal to list when the search text is empty and a subset
     * otherwise.
     */
    private List<BaseContacts> filterRoleContacts = new ArrayList<>();

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    public static void startActivity(Context context, int roleType, String title) {
        Intent intent = new Intent(context, RoleContactsActivity.class);
        // These extra keys are read back by getIntentData and setTvTitle.
        intent.putExtra("ROLE_TYPE", roleType);
        intent.putExtra("TITLE", title);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        roleType = getIntent().getIntExtra("ROLE_TYPE", 0);
    }

    @Override
    public void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.setBtnSaveVisible(true);
        viewDelegate.setEtFocusable(true);
        viewDelegate.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The search hint is consumed here so the base class does not handle it.
            case R.id.tv_search_hint_text:
                break;
            case R.id.btn_save:
                SearchBaseActivity.startActivity(this);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void initData() {
        // A later call returns at once, so super.initData and setOldRolType are not repeated.
        if (bGetData) {
            return;
        }
        bGetData = true;
        super.initData();

        roleConfig.setOldRolType(roleType);

    }


    @Override
    protected void generateListViewData() {
        reGenerateListViewData();
    }

    private void reGenerateListViewData() {
        // Clearing first means a reload replaces the contacts instead of appending duplicates.
        list.clear();
        List<UserRelationshipTable> userRelationshipTables = UserRelationshipDao.getInstance().queryAll();
        List<RoleContact> roleContacts = new ArrayList<>();
        for (UserRelationshipTable table : userRelationshipTables) {
            if (table.getRoleType() == roleType) {
                RoleContact item = new RoleContact();
                item.setId(table.getId());
                // The row id is used as both the contact id and the user id.
                item.setUserId(table.getId());
                item.setRoleType(table.getRoleType());
                item.setNoSeeHe(table.isActivityNoSeeHe());
                item.setNoSeeMe(table.isActivityNoHeSee());
                roleContacts.add(item);
            }
        }
        doHandleRolesCommonEvent(roleContacts);
    }

    @SuppressLint("CheckResult")
    private void doHandleRolesCommonEvent(List<RoleContact> roleList) {
        // A null list is treated as empty; the chain still emits one empty list, so the subscriber
        // still sets codes and refreshes.
        if (roleList == null) {
            roleList = new ArrayList<>();
        }
        Log.e("RoleContacts", "size==" + roleList.size());
        final long startTime = System.currentTimeMillis();
        final List<String> codeList = new ArrayList<>();
        RoleContact[] roleContactList = new RoleContact[roleList.size()];
        roleList.toArray(roleContactList);
        Flowable.fromArray(roleContactList)
                .filter(new Predicate<RoleContact>() {
                    @Override
                    public boolean test(RoleContact roleInfo) throws Exception {
                        // Blocked contacts are dropped before the names are resolved, so they
                        // never reach list.
                        return !roleInfo.isBlocked();
                    }
                })
                .map(new Function<RoleContact, RoleContact>() {
                    @Override
                    public RoleContact apply(RoleContact roleInfo) throws Exception {
                        // The display name is the remark name from RemarkManager, given the cached
                        // nickname and the id.
                        String showName = RemarkManager.getInstance().getRemarkName(UserInfoCache.getInstance().getNickName(roleInfo.getId()), roleInfo.getId());
                        String code;
                        // The index code is the uppercased pinyin of the whole name when the name
                        // is non-empty, its first char type is not 3 and the pinyin is non-empty;
                        // otherwise the contact goes under "#". For example, an empty showName
                        // gives "#".
                        if (!TextUtils.isEmpty(showName) && (AppInfoUtils.INSTANCE.getCharType(showName.charAt(0)) != 3) && !TextUtils.isEmpty(PinyinUtils.getPinyin(showName))) {
                            code = PinyinUtils.getPinyin(showName).toUpperCase();
                        } else {
                            code = "#";
                        }
                        roleInfo.setShowName(showName);
                        roleInfo.setCode(code);
                        // codeList keeps each code once; it is filled on the io thread and only
                        // read in the subscriber after toList has finished.
                        if (!codeList.contains(code)) {
                            codeList.add(code);
                        }
                        return roleInfo;
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<RoleContact>>() {
                    @Override
                    public void accept(List<RoleContact> listObj) throws Exception {
                        // Sorted with StringComparator, then "↑" is put first. With no contacts,
                        // codes is just ["↑"].
                        Collections.sort(codeList, new StringComparator());
                        codeList.add(0, "↑");
                        codes = codeList.toArray(new String[codeList.size()]);
                        list.addAll(listObj);
                        Log.e("RoleContacts", "operateTime===" + (System.currentTimeMillis() - startTime));

                        filterRoleContacts.clear();
                        filterRoleContacts.addAll(list);
                        doInitLoadData();
                    }
                });
    }

    public void onClickAvatar(int position) {
        Logger.logInfo("点击头像");
    }

    @Override
    protected void setTvTitle() {
        viewDelegate.showLeftAndTitle(getIntent().getStringExtra("TITLE"));
        viewDelegate.setBackText(preTitle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.UpdateAddressBooksEvent event) throws Exception {
        if (event.isUpdate()) reSetData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Position 0 and position size+1 are ignored. Any other position p maps to
        // filterRoleContacts index p-1, so position 1 selects the first contact shown.
        if (position == 0 || position == (filterRoleContacts.size() + 1)) {
            return;
        }
        currentRoleContact = (RoleContact) filterRoleContacts.get(position - 1);
        final long userId = currentRoleContact.getId();
        UserRelationshipTable userRelationshipTable = UserRelationshipDao.getInstance().findById(userId);
        // With no row for the user, the flags left in roleConfig by an earlier tap stay as they
        // were.
        if (userRelationshipTable != null) {
            roleConfig.setNoSeeHe(userRelationshipTable.isActivityNoSeeHe());
            roleConfig.setNoSeeMe(userRelationshipTable.isActivityNoHeSee());
        }
        roleConfig.setRoleType(currentRoleContact.getRoleType());
        roleConfig.setUserId(userId);
        // Role id, name and parent id come from AlertCache for the browsed role type and are
        // copied only if a config is found.
        RoleConfig roleConfig2 = AlertCache.Companion.getInstance().findRoleConfig(viewDelegate.getActivity(), roleType);
        if (roleConfig2 != null) {
            roleConfig.setRoleId(roleConfig2.getRoleId());
            roleConfig.setRoleName(roleConfig2.getRoleName());
            roleConfig.setParentRoleId(roleConfig2.getParentRoleId());
        }
        //弹窗
        List<BottomActionItemModel> listItems = new ArrayList<>();
        listItems.add(new BottomActionItemModel(getString(R.string.see_user_card), 1, 0));
        listItems.add(new BottomActionItemModel(getString(R.string.role_change), 2, 0));
        listItems.add(new BottomActionItemModel(getString(R.string.pop_menu_great_chat), 3, 0));
        // Only role type 7 offers the fourth action, and for it roleConfig is given role type 5.
        if (roleType == 7) {
            listItems.add(new BottomActionItemModel(getString(R.string.remove_black), 4, 0));
            roleConfig.setRoleType(5);
        }
        new BottomActionDialog(viewDelegate.getActivity(), getString(R.string.operate), listItems, new ActionCallback() {
            @Override
            public void callBack(int action) {
                // Action codes 1 to 4 match the ids given to the BottomActionItemModel entries
                // above.
                switch (action) {
                    case 1:
                        seeUserCard(userId);
                        break;
                    case 2:
                        changeRole(userId);
                        break;
                    case 3:
                        getChat(userId);
                        break;
                    case 4:
                        removeBlack();
                        break;
                    default:
                        break;
                }
            }
        }).show(getWindow().getDecorView());
    }

    private void getChat(final long userId) {
        // The chat opens only once UserInfoCache delivers the user, using its nickname and avatar.
        UserInfoCache.getInstance().loadUser(userId, new ResultCallback<CommonUserTable>() {
            @Override
            public void callBack(CommonUserTable t) {
                ChatActivity.startActivity(viewDelegate.getActivity(), userId, t.getNickName(), t.getAvatar(), 2, true);
            }
        });
    }

    private void seeUserCard(final long userId) {
        // The remark is read before the load; the card title is the remark, or the tapped
        // contact's nickname when the remark is empty.
        final String remark = RemarkManager.getInstance().getRemark(userId);
        UserInfoCache.getInstance().loadUser(userId, t -> UserCardActivity.startActivity(viewDelegate.getActivity(), userId, TextUtils.isEmpty(remark) ? currentRoleContact.getNickName() : remark, currentRoleContact.getAvatar(),
                remark, 0));
    }

    private void changeRole(long userId) {
        // Opens SetRoleActivity with request code 70 for this user.
        SetRoleActivity.startActivityForResult(viewDelegate.getActivity(), 70, userId);
    }

    private void removeBlack() {
        // Removal is offered only on the role type 7 screen, matching the menu built in
        // onItemClick.
        if (roleType == 7) {
            // Built anew for each removal so the text names the current contact. The confirm
            // callback reads currentRoleContact at the moment of confirming.
            popCommonConfirmDialog = null;
            if (null == popCommonConfirmDialog) {
                String content = getString(R.string.remove_black_tip, UserInfoCache.getInstance().getNickName(currentRoleContact.getId()));
                popCommonConfirmDialog = new ConfirmDialog(this, getResources().getString(R.string.pop_title_normal), content, getString(R.string.sure), new ConfirmCallback() {
                    @Override
                    public void callBack() {
                        RemarkManager.getInstance().deleteRelationship(currentRoleContact.getUserId(), new ResultCallback<Boolean>() {
                            @Override
                            public void callBack(Boolean t) {
                                // The search filter is dropped: the shown list is rebuilt from all
                                // remaining contacts and the count is updated.
                                if (list.contains(currentRoleContact))
                                    list.remove(currentRoleContact);
                                filterRoleContacts.clear();
                                filterRoleContacts.addAll(list);
                                adapter.setDatas(filterRoleContacts);
                                viewDelegate.setTvContactsNum(String.valueOf(filterRoleContacts.size()));
                            }
                        });
                    }
                });
                popCommonConfirmDialog.setOutsideTouchable(false);
            }
            popCommonConfirmDialog.show(getWindow().getDecorView());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Saves the relationship from the roleConfig fields set in onItemClick: role type,
            // user id and both visibility flags.
            if (requestCode == 100) {
                AddUserRelationshipParam param = new AddUserRelationshipParam();
                param.setRoleType(roleConfig.getRoleType());
                param.setFriendId(roleConfig.getUserId());
                param.setActivityNoSeeHe(roleConfig.isNoSeeHe());
                param.setActivityNoHeSee(roleConfig.isNoSeeMe());
                RemarkManager.getInstance().addRelationship(param, new ResultCallback<Boolean>() {
                    @Override
                    public void callBack(Boolean t) {
                        ToastUtils.show("设置成功");
                        // A contact whose new role type differs from the browsed one no longer
                        // belongs here, so it is removed and the shown list is rebuilt in full.
                        if (roleConfig.getRoleType() != roleType) { //移除
                            if (list.contains(currentRoleContact))
                                list.remove(currentRoleContact);
                            filterRoleContacts.clear();
                            filterRoleContacts.addAll(list);
                            viewDelegate.setTvContactsNum(String.valueOf(filterRoleContacts.size()));
                            adapter.setDatas(filterRoleContacts);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != roleConfig) {
            // Clears roleContacts on the injected config when this screen closes.
            roleConfig.setRoleContacts(null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each change rebuilds the filter from list, so deleting text widens the results again.
        filterRoleContacts.clear();
        if (s.length() > 0) {
            if (!ObjectUtils.isEmpty(list)) {
                for (RoleContact itemBean : list) {
                    if (isAdd(s, itemBean)) {
                        filterRoleContacts.add(itemBean);
                    }
                }
            }
            adapter.setDatas(filterRoleContacts);
            // With a query, the count shows the matches; with empty text it shows list.size, which
            // is the same as the filter size.
            viewDelegate.setTvContactsNum(String.valueOf(filterRoleContacts.size()));
        } else {
            filterRoleContacts.addAll(list);
            adapter.setDatas(filterRoleContacts);
            viewDelegate.setTvContactsNum(String.valueOf(list.size()));
        }
    }

    private boolean isAdd(Editable s, RoleContact itemBean) {
        // A contact matches when the query is a case-sensitive substring of its phone, cached
        // nickname or remark. For example, "13" matches any phone containing "13", and empty
        // values are skipped.
        String remark = RemarkManager.getInstance().getRemark(itemBean.getId());

        return (!ObjectUtils.isEmpty(itemBean.getPhone()) && itemBean.getPhone().contains(s.toString()))
                || (!ObjectUtils.isEmpty(UserInfoCache.getInstance().getNickName(itemBean.getId())) && UserInfoCache.getInstance().getNickName(itemBean.getId()).contains(s.toString()))
                || (!ObjectUtils.isEmpty(remark) && remark.contains(s.toString()));
    }
}
