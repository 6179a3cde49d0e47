/*
 * Lets the user pick groups from the local database, up to a limit, and returns them to the caller
 * as a serialized ContactEntity list. initValue builds the adapter and header decoration, then
 * loads every enabled created and joined group into list. bindEvenListener wires row checks,
 * header refresh, search and buttons. list holds all rows, searchList holds the filtered rows
 * while a query is typed, and selectList holds the checked entries. The adapter shows either list
 * or searchList, so row positions index whichever is shown; clickSave returns the selection, and
 * in one caller mode the back path returns it too.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.listener.CheckChangeListener;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.SelectFriendAdapter;
import com.pelnono.hugou.presenter.other.delegate.SelectGroupActDelegate;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.thirdlib.decoration.HeaderItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：选择群<br>
 */
public class SelectGroupActivity extends BaseActivity<SelectGroupActDelegate>
        implements TextWatcher{

    /**
     * Created in initValue; bindEvenListener and afterTextChanged use it, so initValue must run
     * first.
     */
    private SelectFriendAdapter adapter;
    /**
     * Sticky header decoration tied to the adapter; its headers are invalidated whenever the
     * adapter data changes.
     */
    private HeaderItemDecoration headersDecor;

    //跳转标识
    public static final String DATALIST = "data_list";// 额外传过来的
    public static final String MAXLENGTH = "maxLength";
    public static final String OPRERATE = "operate";
    /**
     * Used both to read the preset dataEntity extra and as the result key for the returned
     * selection.
     */
    public static final String DATA = "data";
    public static final String FROMWHERE = "from_where";

    //选中的
    private List<ContactEntity> selectList = new ArrayList<>();
    //所有数据
    private List<ContactEntity> list = new ArrayList<>();
    //额外传过来的已选的数据
    private List<ContactEntity> intentList = new ArrayList<>();
    //搜索的数据
    private  List<ContactEntity> searchList = new ArrayList<>();

    //最大多选
    private int max = 499;
    //额外操作标识
    private String operate;
    //从哪儿过来的，-1代表普通
    private int fromWhere = -1;
    /**
     * Read from the DATA extra; passed to the adapter and appended on save only when fromWhere is
     * 12.
     */
    private ContactEntity dataEntity;

    /**
     * 启动活动
     */
    public static void startActivity(Activity context, int requestCode, int maxLength, List<ContactEntity> list, String operate,int fromWhere) {
        Intent intent = new Intent(context, SelectGroupActivity.class);
        intent.putExtra(MAXLENGTH, maxLength);
        intent.putExtra(DATALIST, (Serializable) list);
        intent.putExtra(OPRERATE, operate);
        intent.putExtra(FROMWHERE, fromWhere);
        context.startActivityForResult(intent,requestCode);
    }


    @Override
    protected Class<SelectGroupActDelegate> getDelegateClass() {
        return SelectGroupActDelegate.class;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent()!=null){
            max = getIntent().getIntExtra(MAXLENGTH, 499);
            operate = getIntent().getStringExtra(OPRERATE);
            dataEntity = (ContactEntity) getIntent().getSerializableExtra(DATA);
            fromWhere = getIntent().getIntExtra(FROMWHERE, -1);
            // getSerializableExtra returns null when data_list is absent, and that null replaces
            // the empty default list, so later reads check for null.
            intentList = (List<ContactEntity>) getIntent().getSerializableExtra(DATALIST);
        }
    }

    @Override
    protected void initValue() {
        super.initValue();
        viewDelegate.showLeftAndTitle(R.string.choose_groups);
        // The adapter is built before assemblyData because assemblyData hands the rows to it.
        adapter = new SelectFriendAdapter(this, R.layout.view_item,5);
        if (fromWhere == 12) {
            adapter.setDataEntity(dataEntity);
        }
        viewDelegate.setAdapter(adapter);
        headersDecor = new HeaderItemDecoration(adapter);
        viewDelegate.addItemDecoration(headersDecor);
        assemblyData();
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        adapter.setOnItemCheckChange(new CheckChangeListener() {
            @Override
            public void onCheckChange(boolean check, int position) {
                itemChange(check,  position);
            }
        });

        // Keeps sticky headers in step with any full data change, such as switching between list
        // and searchList.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
        // Search edits are handled in afterTextChanged.
        viewDelegate.setTextChangedListener(this,R.id.et_search);
        viewDelegate.setOnClickListener(this,R.id.ll_right3,R.id.save_btn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_btn:
                clickSave();
                break;
            case R.id.tv_base_head_back:
                // goBack must set the result before finish for it to reach the caller.
                goBack();
                finish();
                break;
        }
    }

    @Override
    protected void onclickTvRight() {
        super.onclickTvRight();
        // Toggles by the right label text. If it reads all_select, shown rows are checked and
        // added up to max. Otherwise all rows are unchecked and selectList ends empty.
        selectList.clear();
        boolean select = false;
        // The toggle state lives only in the label text, which is compared here and flipped just
        // below.
        if (getString(R.string.all_select).equals(viewDelegate.getRightTv().getText())) {
            select = true;
        }
        viewDelegate.setRightText(getString(select ? R.string.all_select_cancel : R.string.all_select));
        List<ContactEntity> contactEntityList = adapter.getDatas();
        // Only rows currently in the adapter are touched. During a search those rows are
        // searchList, whose entries are the same objects as in list, so their check flags change
        // in list too. Example: with max 3 and 5 shown rows, rows 0-2 are checked and added, and
        // rows 3-4 stay unchecked.
        for (int i = 0; i < contactEntityList.size(); i++) {
            ContactEntity entity = contactEntityList.get(i);
            boolean check = select && selectList.size() < max;
            entity.setCheck(check);
            if (check) {
                selectList.add(entity);
            }
        }
        adapter.notifyDataSetChanged();
        // Updates the save button with the new selection count.
        viewDelegate.setSaveBtn(selectList.size());
    }

    private void clickSave() {
        // For the card operation the selection is returned as it is; otherwise a fromWhere 12
        // launch adds the preset dataEntity first. Both branches pass -1, the value of
        // Activity.RESULT_OK.
        if ("opreate_card".equals(operate)) {
            Intent intent = new Intent();
            intent.putExtra(DATA, (Serializable) selectList);
            setResult(-1, intent);

        } else {
            if (fromWhere == 12) {
                selectList.add(dataEntity);
            }
            Intent intent = new Intent();
            intent.putExtra(DATA, (Serializable) selectList);
            setResult(-1, intent);
        }
        finish();
    }

    /***
     * 返回时回传已选的数据
     */
    private void goBack() {
        // Only fromWhere 8 hands the current selection back on leaving, with result code 0
        // (RESULT_CANCELED); other modes set no result here.
        if (fromWhere == 8){
            Intent intent = new Intent();
            intent.putExtra(DATA, (Serializable) selectList);
            setResult(0, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Called before super.onBackPressed(), which finishes the activity, so the result is set
        // in time.
        goBack();
        super.onBackPressed();
    }

    /**
     * item选择变化
     * @param check
     * @param position
     */
    private void itemChange(boolean check, int position) {
        // position indexes the list the adapter is showing now, which is searchList during a
        // search.
        List<ContactEntity> dataList = adapter.getDatas();
        ContactEntity entity = dataList.get(position);
        if (!check) {
            // Removes the first entry with the same id; the break ends the for-each right after
            // the removal, so its iterator never advances over the changed list.
            for (ContactEntity checkEntity : selectList) {
                if (checkEntity.getId() == entity.getId()) {
                    selectList.remove(checkEntity);
                    break;
                }
            }
        } else {
            // At the limit the new check is undone on the row and the method returns early, so
            // selectList, the save button and list stay unchanged.
            if (selectList.size() >= max) { //超过最大限制提示
                entity.setCheck(false);
                adapter.notifyItemChanged(position,entity);
                ToastUtils.show(viewDelegate.getActivity().getString(R.string.max_select, max));
                return;
            }
            // Guards against adding an entry that selectList already holds.
            if (!selectList.contains(entity)) {
                selectList.add(entity);
            }
        }
        viewDelegate.setSaveBtn(selectList.size());
        // Only the fromWhere 10 mode updates the right label color on each change.
        if (fromWhere == 10){
            viewDelegate.setTvRigthTextColor(1);
        }
        // Copies the new state onto the entry in list with the same id, so clearing the search
        // shows it correctly.
        for (ContactEntity item : list) {
            if (item.getId() == entity.getId()) {
                item.setCheck(check);
                break;
            }
        }
    }

    /**
     * 组装数据
     */
    private void assemblyData(){
        // Created groups come first, then joined ones, and rows keep that order.
        List<GroupTable> myCreate = DbManager.getInstance().getMyCreateGroups(0);
        List<GroupTable> myJoin = DbManager.getInstance().getMyJoinGroups(0);
        List<GroupTable> all = new ArrayList<>();
        all.addAll(myCreate);
        all.addAll(myJoin);
        for (GroupTable entity:all){
            // Disabled groups are never shown or selectable.
            if (!entity.isEnabled())continue;
            ContactEntity item = new ContactEntity();
            item.setName(entity.getName());
            item.setId(entity.getId());
            item.setAvatar(entity.getAvatar());
            item.setChatType(5);
            // A role above 0 gets the code "+"; any other role gets "-".
            if (entity.getRole() > 0) {
                item.setCode("+");
            } else {
                item.setCode("-");
            }
            // Rows are pre-checked from intentList only for fromWhere 8, matched by id.
            if (fromWhere == 8 && intentList != null && intentList.size() > 0){
                for (ContactEntity entityIn:intentList){
                    if (entity.getId() == entityIn.getId()){
                          item.setCheck(true);
                          break;
                    }
                }
            }
            list.add(item);
        }
        adapter.setDatas(list);
        // selectList is seeded from intentList in every mode, even when no rows were pre-checked,
        // and the save button shows that count.
        if (intentList != null && intentList.size() > 0) {
            selectList.clear();
            selectList.addAll(intentList);
            viewDelegate.setSaveBtn(selectList.size());
        }
    }

    /**
     * Required by TextWatcher; filtering happens only in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Rebuilt from list on every edit, so a new query never narrows an earlier result.
        searchList.clear();
        if (editable.length() > 0) {
            for (ContactEntity entity : list) {
                // Matching is a case-sensitive substring test on the name; rows with an empty name
                // never match.
                if (!TextUtils.isEmpty(entity.getName()) && entity.getName().contains(editable)) {
                    searchList.add(entity);
                }
            }
            // The query and the filtered rows go to the adapter, and the empty-state view shows
            // when nothing matches.
            adapter.setSearchContent(editable.toString());
            adapter.setDatas(searchList);
            if (searchList.size() < 1){
                viewDelegate.setShowEmpty(true);
            }else {
                viewDelegate.setShowEmpty(false);
            }
        } else {
            // Clearing the query restores the full list with its check flags, which itemChange and
            // the select-all toggle keep in sync.
            adapter.setSearchContent("");
            adapter.setDatas(list);
            if (list.size() < 1){
                viewDelegate.setShowEmpty(true);
            }else {
                viewDelegate.setShowEmpty(false);
            }
        }
    }

}
