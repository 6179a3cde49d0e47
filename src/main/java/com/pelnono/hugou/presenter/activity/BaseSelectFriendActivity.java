/*
 * Base screen for choosing contacts from a list. Local relationship rows are filtered and turned
 * into ContactEntity rows, each with a name, an avatar and an index code, and shown through
 * SelectFriendAdapter with a letter side bar and a search box. The full set lives in list, ticked
 * contacts in selectList, and contacts to pre-tick in intentList, which getGroupInfo can refill
 * from a group's members. Ticks come from the adapter into onCheckChange, which applies the
 * single-select and max limits, and typing switches the adapter between list and a filtered
 * searchList. Saving returns selectList in a result Intent; assemblyData is empty here and is the
 * hook that initValue and getGroupInfo call to build the data.
 */
package com.pelnono.hugou.presenter.activity;

import com.pelnono.base.util.AppInfoUtils;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.yh.app_core.log.Logger;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.GroupApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.listener.CheckChangeListener;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.dao.UserRelationshipDao;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.db.table.UserRelationshipTable;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.SelectFriendAdapter;
import com.pelnono.hugou.presenter.other.delegate.SelectFriendActDelegate;
import com.pelnono.imbase.sort.StringComparator;
import com.pelnono.hugou.utils.UserListUtils;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.utils.PinyinUtils;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.widget.SideBar;
import com.pelnono.thirdlib.decoration.HeaderItemDecoration;

import io.reactivex.functions.Predicate;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseSelectFriendActivity extends BaseActivity<SelectFriendActDelegate> implements TextWatcher, CheckChangeListener,
        SideBar.OnSelectStrListener {
    public static final String MAX_LENGTH = "maxLength";
    public static final String IS_SHOW_AT_ALL = "isShowAtAll";
    public static final String EXTRA_PARENT_ID = "parendId";
    public static final String EXTRA_IS_MYPARENT = "isMyParent";
    public static final String EXTRA_GROUP_ID = "groupId";
    public static final String EXTRA_DARA = "data_entity";
    public static final String FROM_WHERE = "from_where";
    public static final String DATALIST = "data_list";
    /**
     * Contact left out by select-all through isOneSelf; when null or empty, no one is left out.
     */
    protected ContactEntity dataEntity;

    /**
     * Set by the injector during setupComponent; isShowSelectMe reads its id when isShowMe is off.
     */
    GetUserInfo userInfo;
    protected SelectFriendAdapter selectFriendAdapter;
    /**
     * 已选择的联系人
     */
    protected List<ContactEntity> selectList = new ArrayList<>();
    /**
     * 所有联系人
     */
    protected List<ContactEntity> list = new ArrayList<>();
    /**
     * Contacts whose ids isCheck pre-ticks while rows are built; getGroupInfo replaces it with the
     * group's members.
     */
    protected List<ContactEntity> intentList = new ArrayList<>();
    /**
     * Reused across searches: afterTextChanged clears and refills it on every change.
     */
    private List<ContactEntity> searchList = new ArrayList<>();
    private boolean isShowMe = true;
    private boolean isShowSystem = true;
    /**
     * When set, onCheckChange also enables the bottom button only while selectList is non-empty.
     */
    private boolean isSetDisable = false;
    /**
     * Handle of the pending contact load, disposed in onDestroy.
     */
    private Disposable contactDisposable;
    protected long parentId;
    protected long groupId;
    protected boolean isMyParent;
    /**
     * 是否可以@所有人
     */
    protected boolean isShowAtAll = false;
    /**
     * 是否可以为空（不选择任何人）
     */
    protected boolean canEmpty = false;
    /**
     * Upper bound on selectList size; a value of 1 makes a new tick replace the previous one (see
     * doCheckOperate).
     */
    protected int max = 499;
    /**
     * 是否显示全选
     */
    protected boolean showSelectAll = false;


    @Override
    protected void setupComponent() {
        super.setupComponent();
        // Fills userInfo, which must be present before getConstactDataList filters rows with
        // isShowMe off.
        getChildViewComponent().inject(this);
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending load means its subscriber is not called after the activity is
        // destroyed.
        if (contactDisposable != null) {
            contactDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected Class<SelectFriendActDelegate> getDelegateClass() {
        return SelectFriendActDelegate.class;
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.showLeftAndTitle(R.string.choose_friends);
        viewDelegate.setBackText(preTitle);
    }

    @Override
    protected void initValue() {
        super.initValue();
        // The adapter must exist before bindEvenListener registers the check listener on it and
        // before assemblyData feeds it data.
        selectFriendAdapter = new SelectFriendAdapter(this, R.layout.view_item);
        viewDelegate.setAdapter(selectFriendAdapter);
        HeaderItemDecoration headerItemDecoration = new HeaderItemDecoration(selectFriendAdapter);
        viewDelegate.addItemDecoration(headerItemDecoration);
        assemblyData();
    }


    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setTextChangedListener(this, R.id.et_search);
        viewDelegate.setSelectSideBarListener(this);
        selectFriendAdapter.setOnItemCheckChange(this);
        viewDelegate.setOnClickListener(this, R.id.save_btn, R.id.head_back_rlly);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.save_btn) {
            // Without canEmpty, tapping save with nothing ticked does nothing.
            if (canEmpty || !ObjectUtils.isEmpty(selectList)) {
                goBack(RESULT_OK);
            }
        }
    }


    protected void assemblyData() {
    }

    /**
     * Builds the side index from the distinct codes in `list`, sorted by StringComparator, with
     * "↑" put in front. Contacts coded B, A, B yield three entries: the arrow plus two letters.
     */
    protected void assemblySideCode() {
        List<String> sideCodeArrayList = new ArrayList<>();
        for (ContactEntity contact : list) {
            if (!sideCodeArrayList.contains(contact.getCode())) {
                sideCodeArrayList.add(contact.getCode());
            }
        }
        Collections.sort(sideCodeArrayList, new StringComparator());
        // The arrow takes index 0, which onSelectStr treats as scroll-to-top rather than as a
        // code.
        sideCodeArrayList.add(0, "↑");
        viewDelegate.setSideBarData(sideCodeArrayList.toArray(new String[sideCodeArrayList.size()]));
    }

    @Override
    public void onCheckChange(boolean isCheck, int position) {
        // position indexes the adapter's current data, which is searchList during a search; its
        // entries are the same objects held in list.
        ContactEntity entity = selectFriendAdapter.getDatas().get(position);
        entity.setCheck(isCheck);
        if (isCheck) {
            // true means the tick was refused; doCheckOperate has already reset and redrawn the
            // row, so nothing else is updated.
            if (doCheckOperate(position, entity)) return;
        } else {
            doUnCheckOperate(entity);
        }

        selectFriendAdapter.notifyItemChanged(position, entity);
        viewDelegate.setSaveBtnText(selectList.size());
        if (isSetDisable) {
            viewDelegate.setBottomBtnEnable(!selectList.isEmpty());
        }
    }

    /***
     * 选中操作
     */
    protected boolean doCheckOperate(int position, ContactEntity entity) {
        // With max 1 a new tick replaces the old one. The previous pick is found in list by id,
        // unticked and redrawn, then selectList is emptied so the new entity becomes its only
        // element. For example, with A ticked, tapping B unticks A and leaves selectList = [B].
        if (max == 1 && !selectList.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                ContactEntity contact = list.get(i);
                if (contact.getId() == selectList.get(0).getId()) {
                    contact.setCheck(false);
                    selectFriendAdapter.notifyDataSetChanged();
                    break;
                }
            }
            selectList.clear();
        } else if (selectList.size() >= max) {
            entity.setCheck(false);
            ToastUtils.show(viewDelegate.getActivity().getString(R.string.max_select, max));
            selectFriendAdapter.notifyItemChanged(position, entity);
            return true;
        }
        // Prevents a duplicate entry if the same entity is ticked again.
        if (!selectList.contains(entity)) {
            selectList.add(entity);
        }
        return false;
    }

    /***
     * 取消选中操作
     */
    protected void doUnCheckOperate(ContactEntity entity) {
        // Matches by id, not identity. Breaking right after remove stops the for-each from going
        // on over the changed list.
        for (ContactEntity contact : selectList) {
            if (contact.getId() == entity.getId()) {
                selectList.remove(contact);
                break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Logger.trace("beforeTextChanged");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger.trace("onTextChanged");

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Emptied first so each change filters the whole list again instead of narrowing the
        // previous result.
        searchList.clear();

        if (s.length() > 0) {
            // Typing "Al" keeps names that contain "Al" or "al"; with an empty box the full list
            // is shown again.
            for (ContactEntity entity : list) {
                if (isContain(s, entity)) {
                    searchList.add(entity);
                }
            }
            selectFriendAdapter.setSearchContent(s.toString());
            selectFriendAdapter.setDatas(searchList);
            viewDelegate.setShowEmpty(searchList.isEmpty());
        } else {
            selectFriendAdapter.setSearchContent("");
            selectFriendAdapter.setDatas(list);
            viewDelegate.setShowEmpty(list.isEmpty());
        }

        // Refreshes the select-all menu and its state for whatever rows are now shown.
        if (showSelectAll) {
            viewDelegate.setRightMenu();
            viewDelegate.setSelcetContactVisible(selectList.size(), max, selectFriendAdapter.getDatas().size());
        }

    }

    @Override
    public void onSelectStr(int position, String selectStr) {
        // Index 0 is the arrow entry added by assemblySideCode.
        if (position == 0) {
            viewDelegate.scrollToPosition(0);
            return;
        }
        List<ContactEntity> data = selectFriendAdapter.getDatas();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            // Scrolls to the first row whose code matches, ignoring case; a letter with no row
            // leaves the list where it is.
            if (selectStr.equalsIgnoreCase(data.get(i).getCode())) {
                viewDelegate.scrollToPosition(i);
                break;
            }
        }
    }

    /**
     * Null or empty names never match.
     */
    private boolean isContain(Editable s, ContactEntity entity) {
        if (!TextUtils.isEmpty(entity.getName()) && (entity.getName().contains(s) || entity.getName().contains(s.toString().toLowerCase()))) {
            return true;
        }
        return false;
    }

    /**
     * 是否全选
     */
    protected void doneIsAllSelect() {
        // selectList is emptied in both directions. If the menu reads the all-select label, every
        // shown row except id -100 and dataEntity is ticked and collected, and the label flips to
        // cancel; otherwise those rows are unticked and selectList stays empty.
        selectList.clear();
        boolean isSelect = getString(R.string.all_select).equals(viewDelegate.getRightTv());
        viewDelegate.updateMenu(isSelect ? R.string.all_select_cancel : R.string.all_select);
        List<ContactEntity> data = selectFriendAdapter.getDatas();
        for (int i = 0; i < data.size(); i++) {
            ContactEntity entity = data.get(i);

            if (entity.getId() != -100L && !isOneSelf(entity)) {
                entity.setCheck(isSelect);
                if (isSelect) {
                    selectList.add(entity);
                }
            }

        }
        selectFriendAdapter.notifyDataSetChanged();
        viewDelegate.setSaveBtnText(selectList.size());
    }

    protected void getGroupInfo() {
        GroupApi.getInstance().detail(groupId, new CommonCallback<CommonEntity<GroupTable>>() {
            @Override
            public void onSuccess(CommonEntity<GroupTable> response, String msg) {
                if (response.isSuccess()) {
                    GroupTable groupTable = response.getData();
                    for (GroupTable.GroupUser groupUser : groupTable.getImGroupUsers()) {
                        // Copies role and note name from the entry of the logged-in user, so the
                        // stored GroupTable carries them.
                        if (groupUser.getUserId() == PreferenceUtils.getUserId()) {
                            groupTable.setRole(groupUser.getRole());
                            groupTable.setNoteName(groupUser.getNoteName());
                        }
                    }
                    groupTable.setInsertTime(System.currentTimeMillis());
                    DbManager.getInstance().saveOrUpdate(groupTable);
                    // The members become intentList, and assemblyData runs again so isCheck can
                    // pre-tick them.
                    intentList = UserListUtils.toContactList(groupTable.getImGroupUsers());
                    assemblyData();
                } else {
                    onError(response.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.showError(message);
            }
        });
    }

    private boolean isOneSelf(ContactEntity entity) {
        // ObjectUtils.isEmpty treats null as empty, so with no dataEntity this is always false.
        return !ObjectUtils.isEmpty(dataEntity) && dataEntity.getId() == entity.getId();
    }

    /**
     * 获取联系人
     */
    @SuppressLint("CheckResult")
    protected void getConstactDataList() {
        BaseSelectFriendActivity myActivity = this;
        // queryAll runs on the calling thread; only the filter and map below run on the io
        // scheduler.
        List<UserRelationshipTable> tables = UserRelationshipDao.getInstance().queryAll();
        UserRelationshipTable[] userRelationshipTables = new UserRelationshipTable[tables.size()];
        tables.toArray(userRelationshipTables);
        contactDisposable = Flowable.fromArray(userRelationshipTables).filter((Predicate<UserRelationshipTable>) this::isFilterCondition).map(userRelationshipTable -> {
            ContactEntity contact = new ContactEntity();
            String sysRemarkName = com.pelnono.hugou.utils.RemarkManager.getInstance().getRemarkName(userRelationshipTable.getId());
            String name = "";
            String nickName = "";
            nickName = UserInfoCache.getInstance().getNickName(userRelationshipTable.getId());

            // A remark name takes priority over the cached nickname; the nickname is still stored
            // on its own.
            if (TextUtils.isEmpty(sysRemarkName)) {
                name = nickName;
            } else {
                name = sysRemarkName;
            }

            contact.setName(name);
            contact.setNickName(nickName);
            contact.setId(userRelationshipTable.getId());

            contact.setAvatar(UserInfoCache.getInstance().getAvatar(userRelationshipTable.getId()));
            contact.setChatType(2);

            String code = "";
            // Names whose first character is of char type 3, names with no pinyin, and empty names
            // are indexed under "#". Other names use their upper-cased pinyin, which onSelectStr
            // compares with the side-bar letters.
            if (isCodeOther(contact.getName())) {
                code = "#";
            } else if (!TextUtils.isEmpty(contact.getName())) {
                code = PinyinUtils.getPinyin(contact.getName()).toUpperCase();
            } else {
                code = "#";
            }
            // Pre-ticked when the id appears in intentList.
            contact.setCheck(isCheck(userRelationshipTable));
            contact.setCode(code);
            return contact;
        }).toList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(contactEntities -> {
            // On the main thread the rows are appended to list, shown, and the side bar is rebuilt
            // from their codes.
            myActivity.list.addAll(contactEntities);
            myActivity.selectFriendAdapter.setDatas(myActivity.list);
            myActivity.assemblySideCode();
        });
    }

    private boolean isCodeOther(String remarkName) {
        return !TextUtils.isEmpty(remarkName) && (AppInfoUtils.INSTANCE.getCharType(remarkName.charAt(0)) == 3 || TextUtils.isEmpty
                (PinyinUtils.getPinyin(remarkName)));
    }

    /**
     * Strangers are dropped, then isShowSelectMe applies the self and system filters.
     */
    protected boolean isFilterCondition(UserRelationshipTable userRelationshipTable) {
        return !com.pelnono.hugou.utils.RemarkManager.getInstance().isStranger(userRelationshipTable.getId()) && isShowSelectMe(userRelationshipTable);
    }

    private boolean isShowSelectMe(UserRelationshipTable userRelationshipTable) {
        Logger.log("isShowSystem:::" + isShowSystem);
        // With isShowMe off, drops the row whose friendId is the current user's id; with
        // isShowSystem off, drops rows with roleType 999. userInfo must already be injected here.
        if (!isShowMe && userRelationshipTable.getFriendId() == userInfo.getId()) {
            return false;
        }
        if (!isShowSystem && userRelationshipTable.getRoleType() == 999) {
            return false;
        }
        return true;
    }

    /**
     * 保存返回
     */
    protected void goBack(int resultCode) {
        Intent intent = new Intent();
        // selectList is an ArrayList, so the cast holds; the caller reads it under key "data",
        // along with isShowAtAll.
        intent.putExtra("data", (Serializable) selectList);
        intent.putExtra(IS_SHOW_AT_ALL, isShowAtAll);
        setResult(resultCode, intent);
        finish();
    }


    protected boolean isCheck(UserRelationshipTable entity) {
        // Linear scan by id; an empty or null intentList pre-ticks nothing.
        if (!ObjectUtils.isEmpty(intentList)) {
            for (ContactEntity group : intentList) {
                if (entity.getId() == group.getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /***
     * 是否显示自己
     */
    protected void isShowMe(boolean isShow) {
        // Only affects rows built after the call, because filtering happens when
        // getConstactDataList runs.
        isShowMe = isShow;
    }

    /***
     * 是否显示系统人员
     */
    protected void isShowSystem(boolean isShow) {
        // Like isShowMe, this must be set before the contact load to have an effect.
        isShowSystem = isShow;
    }

    /***
     * 设置是否不可用
     */
    protected void isSetDisable(boolean disable) {
        isSetDisable = disable;
    }
}
