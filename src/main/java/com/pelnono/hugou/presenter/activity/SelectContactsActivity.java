/*
 * Opens the shared friend picker for choosing contacts and returns the choice to the caller as an
 * activity result. The static launchers pack a selection limit, preselected contacts and display
 * flags into the intent. getIntentData copies them into fields, and assemblyData applies them
 * before loading the contact list. Select-all goes through doneIsAllSelect, either from the header
 * menu set up in initView or automatically in assemblySideCode when the caller asked for it.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.presenter.other.delegate.SelectFriendActDelegate;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述 选择联系人<br>
 */
public class SelectContactsActivity extends BaseSelectFriendActivity {

    /**
     * Intent keys shared by the launchers and getIntentData. The plain string keys "maxLength",
     * "data_list", "isMyParent" and "parendId" are written and read literally, so both sides must
     * keep the same spelling.
     */
    private static final String IS_SHOW_ME = "isShowMe";
    private static final String IS_SHOW_SYSTEM = "isShowSystem";
    private static final String EXTRA_IS_ALL = "isSelectAll";
    private static final String EXTRA_SHOW_SELECT = "showSelect";
    private static final String FROM = "from";
    /**
     * Set from the isSelectAll extra; when true, assemblySideCode calls doneIsAllSelect so the
     * list opens fully selected.
     */
    private boolean isSelectAll;

    public static void startActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectContactsActivity.class);
        // Hides the current user's own entry; getIntentData defaults this flag to true, so
        // launchers that omit it show the user.
        intent.putExtra(IS_SHOW_ME, false);
        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * 只查询联系人并且选择一个
     */
    public static void startActivityForOne(Activity activity, int requestCode,boolean isShowMe) {
        Intent intent = new Intent(activity, SelectContactsActivity.class);
        // maxLength 1 makes the picker single choice; no data_list is sent, so intentList reads as
        // null and nothing is preselected.
        intent.putExtra("maxLength", 1);
        intent.putExtra(IS_SHOW_ME, isShowMe);
        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * 只查询联系人并且选择一个
     */
    public static void startActivityForOne(Activity activity, List<ContactEntity> dataList, int requestCode, boolean isMyParent, long parentId) {
        Intent intent = new Intent(activity, SelectContactsActivity.class);
        intent.putExtra("maxLength", 1);
        intent.putExtra("data_list", (Serializable) dataList);
        intent.putExtra("isMyParent", isMyParent);
        // Written under the key "parendId", which getIntentData reads back with -1 as the default.
        intent.putExtra("parendId", parentId);
        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * 只查询联系人并且选择一个
     */
    public static void startActivityForOne(Activity activity, List<ContactEntity> dataList, int requestCode, boolean isShowMe,boolean isShowSystem) {
        Intent intent = new Intent(activity, SelectContactsActivity.class);
        intent.putExtra("maxLength", 1);
        intent.putExtra("data_list", (Serializable) dataList);
        intent.putExtra(IS_SHOW_ME, isShowMe);
        intent.putExtra(IS_SHOW_SYSTEM, isShowSystem);
        // The request code doubles as the FROM value; assemblyData compares it with 45 to decide
        // whether to start with disabled items and a disabled bottom button.
        intent.putExtra(FROM, requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * General launcher: maxLength caps the selection, dataList is preselected, isSelectAll
     * auto-selects everything and showSelect shows the header select-all menu.
     */
    public static void startActivity(Activity activity, List<ContactEntity> dataList, int maxLength,boolean isSelectAll,boolean showSelect, int requestCode) {
        Intent intent = new Intent(activity, SelectContactsActivity.class);
        intent.putExtra("maxLength", maxLength);
        intent.putExtra("data_list", (Serializable) dataList);
        intent.putExtra(EXTRA_IS_ALL, isSelectAll);
        intent.putExtra(EXTRA_SHOW_SELECT, showSelect);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * These defaults stand only when getIntent() is null; otherwise getIntentData overwrites them
     * with the extras, which also default to true.
     */
    private boolean isShowMe=true;
    private boolean isShowSystem=true;
    private int getFrom;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            intentList = (List<ContactEntity>) getIntent().getSerializableExtra("data_list");
            // Falls back to the current max, so a launcher without maxLength keeps the base class
            // limit.
            max = getIntent().getIntExtra("maxLength", max);
            isSelectAll = getIntent().getBooleanExtra(EXTRA_IS_ALL, false);
            showSelectAll = getIntent().getBooleanExtra(EXTRA_SHOW_SELECT, false);
            isMyParent = getIntent().getBooleanExtra("isMyParent", false);
            parentId = getIntent().getLongExtra("parendId", -1);
            isShowMe=getIntent().getBooleanExtra(IS_SHOW_ME, true);
            isShowSystem=getIntent().getBooleanExtra(IS_SHOW_SYSTEM, true);
            // Only the five-argument startActivityForOne writes FROM; every other launcher leaves
            // getFrom at 0.
            getFrom=getIntent().getIntExtra(FROM, 0);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.showLeftAndTitle(R.string.choose_friends);
        // The select-all menu appears only when the caller passed showSelect true.
        if (showSelectAll) {
            viewDelegate.setRightMenu();
        }
        setTitle(R.string.choose_friends);
        viewDelegate.setRightList(
                new MultiItemTypeAdapter.OnItemClickListener<HeadEntity>() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, HeadEntity obj, int position) {
                        // Only the header item whose icon is iconfont_jiaohao triggers select-all;
                        // taps on other header items do nothing.
                        if (obj.getHeadIcon() == R.string.iconfont_jiaohao) {
                            doneIsAllSelect();
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, HeadEntity obj, int position) {
                        // Returning true consumes long presses so they have no effect.
                        return true;
                    }
                }
        );
    }

    @Override
    protected void assemblyData() {
        super.assemblyData();
        // Applies the show-me and show-system flags read in getIntentData; both are set before
        // getConstactDataList is called at the end of this method.
        isShowMe(isShowMe);
        isShowSystem(isShowSystem);
        // Preselected contacts from data_list seed selectList; ObjectUtils.isEmpty is also true
        // for null, so a launcher without data_list adds nothing.
        if (!ObjectUtils.isEmpty(intentList)) {
            selectList.addAll(intentList);
        }
        // getFrom is the request code passed by the five-argument startActivityForOne; only the
        // value 45 takes this branch.
        if (getFrom==45) {
            this.isSetDisable(true);
            viewDelegate.setBottomBtnEnable(false);
        }
        getConstactDataList();
    }

    @Override
    protected void assemblySideCode() {
        super.assemblySideCode();
        // Auto select-all is triggered from this hook after super.assemblySideCode() has run.
        if (isSelectAll) {
            doneIsAllSelect();
        }
    }
}
