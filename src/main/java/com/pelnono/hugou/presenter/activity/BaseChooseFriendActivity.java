/*
 * Lets the user pick up to max contacts from recent chats and hands the picks back to the caller.
 * initValue builds the list from the message log, puts three navigation rows ahead of the chat
 * rows and gives it to the adapter; the adapter reports ticks through onCheckChange, which keeps
 * selectList in step and refreshes the save button count. Tapping a navigation row opens another
 * chooser with request code 8 and the current selection, and onActivityResult replaces selectList
 * with what comes back. Search filters the same entity objects, so ticks survive switching between
 * filtered and full lists, and save returns selectList as the "data" extra.
 */
package com.pelnono.hugou.presenter.activity;

import com.pelnono.hugou.utils.GroupManager;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.listener.CheckChangeListener;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.chat.dao.MsgLogDao;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import com.pelnono.hugou.presenter.other.adapter.ChooseFriendsAdapter;
import com.pelnono.hugou.presenter.other.delegate.ChooseFriendsActDelegate;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.thirdlib.decoration.HeaderItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 选择联系人类
 */
public abstract class BaseChooseFriendActivity extends BaseActivity<ChooseFriendsActDelegate> implements TextWatcher, CheckChangeListener {

    public static final String EXTRA_DATA = "dataList";
    public static final String EXTRA_MAX = "maxNum";

    /**
     * Created in initValue; bindEvenListener calls into it, so that method depends on initValue
     * having already run.
     */
    protected ChooseFriendsAdapter adapter;
    /**
     * Filtered view of list used while the search box has text; cleared and refilled on every
     * edit.
     */
    private List<ContactEntity> searchChooseList = new ArrayList<>();
    /**
     * Entities currently ticked, capped at max; sent back to the caller and passed to the other
     * choosers.
     */
    protected List<ContactEntity> selectList = new ArrayList<>();
    /**
     * Full data set: three navigation rows first, then one row per recent chat.
     */
    protected List<ContactEntity> list = new ArrayList<>();
    /**
     * Passed through to the group chooser; nothing in this class assigns it, so it stays null
     * unless a subclass sets it.
     */
    protected String opreate;
    /**
     * Selection limit; the check in onCheckChange lets selectList reach exactly this size, e.g.
     * 500 ticks are allowed and the 501st is refused.
     */
    protected int max = 500;

    @Override
    protected Class<ChooseFriendsActDelegate> getDelegateClass() {
        return ChooseFriendsActDelegate.class;
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.showLeftAndTitle(getString(R.string.choose_friends));
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setTextChangedListener(this, R.id.et_choose_search);
        viewDelegate.setOnClickListener(this, R.id.save_btn);
        adapter.setOnItemCheckChange(this);
    }

    @Override
    protected void initValue() {
        super.initValue();

        adapter = new ChooseFriendsAdapter(this, R.layout.view_item);
        viewDelegate.setAdapter(adapter);

        HeaderItemDecoration headersDecor = new HeaderItemDecoration(adapter);
        viewDelegate.addItemDecoration(headersDecor);

        // Header positions depend on the data, so cached headers are dropped on every full data
        // change.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

        // list must be filled before it is handed to the adapter below.
        assemblyData();

        adapter.setDatas(list);
    }

    /**
     * Turns each message-log row into a ContactEntity of module type 0, reading group names and
     * avatars from GroupManager and user ones from UserInfoCache.
     */
    private void assemblyData() {
        List<MsgLogTable> data = MsgLogDao.getInstance().getAllNoWcAndChatId();
        for (MsgLogTable msgLogTable : data) {
            // Rows with a positive deputy id are left out.
            if (msgLogTable.getDeputyId() > 0) {
                continue;
            }
            // Chat type 2 is handled as a group: a group marked hidden in RemarkManager is
            // skipped, and further down its remark, when non-empty, wins over the group name.
            if (msgLogTable.getChatType() == 2 && RemarkManager.getInstance().isHidden(msgLogTable.getChatId())) {
                continue;
            }
            ContactEntity contactEntity = new ContactEntity();
            contactEntity.setId(msgLogTable.getChatId());
            contactEntity.setChatType(msgLogTable.getChatType());
            contactEntity.setContactModuleType(0);
            if (contactEntity.getChatType() == 2) {
                long id = msgLogTable.getChatId();
                contactEntity.setAvatar(GroupManager.getInstance().getGroupAvatar(id));
                String remark = GroupManager.getInstance().getGroupName(id);
                String deRemark = RemarkManager.getInstance().getRemark(id);
                contactEntity.setName(TextUtils.isEmpty(deRemark) ? remark : deRemark);
            } else {
                contactEntity.setAvatar(UserInfoCache.getInstance().getAvatar(msgLogTable.getChatId()));
                contactEntity.setName(UserInfoCache.getInstance().getName(msgLogTable.getChatId()));
            }
            // Every chat row shares this code, separate from the "↑" code given to the navigation
            // rows.
            contactEntity.setCode("&");
            list.add(contactEntity);
        }
        addOtherContactModule();
    }

    private void addOtherContactModule() {
        List<ContactEntity> other = new ArrayList<>();
        other.add(new ContactEntity(getString(R.string.app_address_book), 1, "↑"));
        other.add(new ContactEntity(getString(R.string.group), 2, "↑"));
        other.add(new ContactEntity(getString(R.string.role_type_strange), 3, "↑"));
        // Inserted at index 0 so the navigation rows come first, in the order address book, group,
        // stranger, with module types 1, 2 and 3.
        list.addAll(0, other);
    }

    @Override
    public void onCheckChange(boolean isCheck, int position) {
        // position indexes whatever list the adapter shows now, the filtered one during a search,
        // so the entity is read from the adapter rather than from list.
        ContactEntity entity = adapter.getDatas().get(position);
        // Navigation rows are never ticked; tapping one opens the matching chooser instead.
        if (isIntentOtherActivity(entity.getContactModuleType())) return;
        entity.setCheck(isCheck);
        if (!isCheck) {
            // Matches by id, so a copy returned from another chooser is removed too; the break
            // right after remove ends iteration before the modified list is touched again.
            for (ContactEntity contactEntity : selectList) {
                if (contactEntity.getId() == entity.getId()) {
                    selectList.remove(contactEntity);
                    break;
                }
            }

            adapter.notifyItemChanged(position);
            viewDelegate.setSaveBtn(selectList.size());
        } else {
            // At the limit the tick is undone on the entity and the row redrawn, so the checkbox
            // reverts and a toast names the limit.
            if (selectList.size() >= max) {
                entity.setCheck(false);
                adapter.notifyItemChanged(position, entity);
                ToastUtils.show(viewDelegate.getActivity().getString(R.string.max_select, max));
            } else {
                // Keeps selectList free of duplicate entries.
                if (!selectList.contains(entity)) {
                    selectList.add(entity);
                }

                adapter.notifyItemChanged(position);
                viewDelegate.setSaveBtn(selectList.size());
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.save_btn) {
            clickSave();
        }
    }

    protected void clickSave() {
        goBack(RESULT_OK);
    }

    /**
     * Sends selectList as a Serializable under "data" and closes the screen; clickSave uses
     * RESULT_OK.
     */
    protected void goBack(int result) {
        Intent intent = new Intent();
        intent.putExtra("data", (Serializable) selectList);
        setResult(result, intent);
        finish();
    }

    /**
     * Returns true when type names a navigation row and its chooser has been started with request
     * code 8, max and the current selection; type 0 and unknown types return false.
     */
    private boolean isIntentOtherActivity(int type) {
        switch (type) {
            case 1:
                SelectTransferMsgActivity.startActivity(this, selectList, max, 8);
                return true;
            case 2:
                SelectGroupActivity.startActivity(this, 8, max, selectList, opreate, 8);
                return true;
            case 3:
                SelectStrangerContactsActivity.startActivity(this, 8, max, selectList);
                return true;
            default:
                return false;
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
        // Only chat rows (module type 0) are searched, by case-sensitive substring match on the
        // name, so navigation rows never appear in results.
        searchChooseList.clear();
        if (s.length() > 0) {
            for (ContactEntity entity : list) {
                if (entity.getContactModuleType() != 0) continue;
                if (entity.getName().contains(s)) {
                    searchChooseList.add(entity);
                }
            }

            adapter.setSearchContent(s.toString());
            adapter.setDatas(searchChooseList);
            viewDelegate.setShowEmpty(searchChooseList.isEmpty());
        } else {
            adapter.setSearchContent("");
            adapter.setDatas(list);
            viewDelegate.setShowEmpty(list.isEmpty());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_CANCELED result for request code 8 is taken as a returned selection; any
        // other pairing is ignored here.
        if (resultCode == RESULT_CANCELED && requestCode == 8) {
            if (isExtraDataEmpty(data)) return;
            List<ContactEntity> selectList= (List<ContactEntity>) data.getSerializableExtra("data");
            // The returned list replaces the current selection instead of being merged into it.
            if (!this.selectList.isEmpty()) this.selectList.clear();
            this.selectList.addAll(selectList);
            viewDelegate.setSaveBtn(this.selectList.size());
            // Ticks on list are rebuilt by id, since the returned entities are compared only by id
            // and need not be the objects held in list.
            for (ContactEntity entity : list) {
                entity.setCheck(false);
                for (ContactEntity key : selectList) {
                    if (entity.getId() == key.getId()) {
                        entity.setCheck(true);
                        break;
                    }
                }
            }
            // Resets the adapter to the full list even if a search was active.
            adapter.setDatas(list);
        }
    }

    /**
     * True when no result intent arrived or it carries no "data" extra.
     */
    protected boolean isExtraDataEmpty(@Nullable Intent data) {
        return data == null || data.getSerializableExtra("data") == null;
    }
}
