/*
 * Lists the user's stranger relationships as an indexed contact list with a live search filter.
 * generateListViewData loads every row from UserRelationshipDao and computes each row's display
 * name and index letter on an io thread. Back on the main thread it sorts the collected letters
 * into codes, appends the rows to the inherited list and calls doInitLoadData. Typing in the
 * search box rebuilds filterRoleContacts from list and hands it to the adapter. Tapping a row
 * opens a chat, tapping an avatar opens a user card, and an UpdateAddressBooksEvent flagged as an
 * update reloads the data through reSetData.
 */
package com.pelnono.hugou.presenter.activity;

import com.pelnono.base.util.AppInfoUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.blankj.utilcode.util.ObjectUtils;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.db.dao.UserRelationshipDao;
import com.pelnono.hugou.db.table.BaseContacts;
import com.pelnono.hugou.db.table.UserRelationshipTable;
import com.pelnono.hugou.presenter.chat.activity.ChatActivity;
import com.pelnono.hugou.presenter.other.delegate.ContactsActDelegateBase;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.PinyinUtils;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.imbase.sort.StringComparator;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 陌生人
 */

public class StrangerContactsActivity extends BaseContactsActivity<UserRelationshipTable> implements TextWatcher {
    /**
     * Search result buffer given to the adapter by afterTextChanged; it is cleared and refilled on
     * each text change, so the adapter keeps receiving this same list object.
     */
    private List<BaseContacts> filterRoleContacts = new ArrayList<>();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, StrangerContactsActivity.class);
        context.startActivity(intent);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void generateListViewData() {
        //获取数据生成列表
        List<UserRelationshipTable> allBeanList = UserRelationshipDao.getInstance().queryAll();
        // With no rows the view shows its empty state, and neither codes nor list is touched.
        if (allBeanList == null || allBeanList.size() == 0) {
            viewDelegate.setEmpty();
            return;
        }
        // codeList is filled inside the map step on an io thread and only read in the subscriber
        // after toList has completed, so every letter is present before the sort.
        final List<String> codeList = new ArrayList<>();//索引表
        UserRelationshipTable[] baseContactsTable = new UserRelationshipTable[allBeanList.size()];
        allBeanList.toArray(baseContactsTable);//转化成数组
        Flowable.fromArray(baseContactsTable)
                .map(new Function<UserRelationshipTable, UserRelationshipTable>() {
                    @Override
                    public UserRelationshipTable apply(UserRelationshipTable customersBean) throws Exception {
                        // The display name is the remark name for the id, with the cached user
                        // name passed as the fallback argument; it becomes both the shown name and
                        // the source of the index letter.
                        String displayName = RemarkManager.getInstance().getRemarkName(UserInfoCache.getInstance().getName(customersBean.getId()),
                                customersBean.getId());//获取显示的名字
                        String code;
                        // A row gets a letter index only when the name is non-empty, its first
                        // char type is not 3, and PinyinUtils returns a first letter; e.g. a first
                        // letter of "z" gives code "Z", while an empty name gives "#".
                        if (!TextUtils.isEmpty(displayName) &&
                                AppInfoUtils.INSTANCE.getCharType(displayName.charAt(0)) != 3
                                && !TextUtils.isEmpty(PinyinUtils.getFirstLetter(displayName))) {
                            code = PinyinUtils.getFirstLetter(displayName).toUpperCase();//取首字母作为索引
                        } else {
                            code = "#";//否则设置成#
                        }
                        customersBean.setShowName(displayName);
                        customersBean.setCode(code);
                        // The contains check keeps each letter once, so codeList holds the
                        // distinct codes in first-seen order until it is sorted.
                        if (!codeList.contains(code)) {
                            codeList.add(code);//获取索引初始的表
                        }
                        return customersBean;
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//结果在主线程处理
                .subscribe(new Consumer<List<UserRelationshipTable>>() {
                    @Override
                    public void accept(List<UserRelationshipTable> userRelationshipTables) throws Exception {
                        //排序codeList
                        Collections.sort(codeList, new StringComparator());//排序
                        codeList.add(0, "\u2191");//添加"↑"字符串到索引表最前面
                        // codes becomes the up arrow followed by the distinct letters in
                        // StringComparator order; e.g. rows coded B, A, B yield three entries: the
                        // arrow, then A and B in that comparator's order.
                        codes = codeList.toArray(new String[codeList.size()]);
                        list.addAll(userRelationshipTables);//显示列表数据
                        doInitLoadData();
                    }
                });
    }

    @Override
    protected void setTvTitle() {
        viewDelegate.showLeftAndTitle(R.string.addressbook_strange);
        viewDelegate.setBackText(preTitle);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, with 5 adapter rows, clickable positions 1 to 5 map to adapter items 0 to
        // 4, and positions 0 and 6 are ignored.
        if (position != 0 && position != adapter.getCount() + 1) {  //header和footer的位置不能被点击
            try {
                UserRelationshipTable b = (UserRelationshipTable) adapter.getItem(position - 1);//position-1,减去header的位置
                if (b == null) {
                    return;
                }
                long id1 = b.getId();
                ChatActivity.startActivity(StrangerContactsActivity.this, id1, RemarkManager.getInstance().getRemarkName(UserInfoCache.getInstance().getName(id1), id1), b.getAvatar(), 2, false);

                // The IntentMsgList event is posted 250 ms after ChatActivity is started; because
                // it is sticky, EventBus also delivers it to subscribers that register after the
                // post.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().postSticky(new EventBusManager.IntentMsgList());
                    }
                }, 250);
            } catch (Exception e) {
                Logger.log(e.getMessage());
            }
        }
    }

    @Override
    public void setPageType(int pageType) {
        super.setPageType(pageType);
    }

    public void onClickAvatar(int position) {
        // Here position indexes the adapter's rows directly, without the header offset that
        // onItemClick subtracts.
        UserRelationshipTable bean = (UserRelationshipTable) adapter.getItem(position);
        if (bean != null) {
            String name = UserInfoCache.getInstance().getName(bean.getId());
            // Here the remark lookup gets an empty fallback, so displayName carries only the
            // remark, while the plain cached name is passed separately.
            String displayName = RemarkManager.getInstance().getRemarkName("", bean.getId());
            UserCardActivity.startActivity(viewDelegate.getActivity(), bean.getUserId(), name, UserInfoCache.getInstance().getAvatar(bean.getId()), displayName);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.UpdateAddressBooksEvent event) throws Exception {
        // Only events flagged as updates trigger a reload; all others are ignored.
        if (event.isUpdate()) {
            reSetData();
        }
    }


    @Override
    public void initView() {
        super.initView();
        // Page type 1 is handed to the base class; the supporter list passes 2.
        setPageType(1);
        viewDelegate.setEtFocusable(true);
        viewDelegate.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The buffer is cleared first so results never carry over between keystrokes; with empty
        // text it is refilled with every row of list.
        filterRoleContacts.clear();
        if (editable.length() > 0) {
            if (!ObjectUtils.isEmpty(list)) {
                for (UserRelationshipTable c : list) {
                    // Matching rows keep their order in list; e.g. typing "an" keeps each row
                    // whose cached name or role name contains "an", and String.contains is
                    // case-sensitive.
                    if (isAdd(editable, c)) {
                        filterRoleContacts.add(c);
                    }
                }
            }
            adapter.setDatas(filterRoleContacts);
            viewDelegate.setTvContactsNum(String.valueOf(filterRoleContacts.size()));
        } else {
            filterRoleContacts.addAll(list);
            adapter.setDatas(filterRoleContacts);
            viewDelegate.setTvContactsNum(String.valueOf(filterRoleContacts.size()));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * This matches the cached name, not the remark name, or the role name against the whole typed
     * text. Because && binds tighter than ||, each side carries its own non-empty check before
     * contains is called.
     */
    private boolean isAdd(Editable editable, UserRelationshipTable c) {
        String role = RemarkManager.getInstance().getRoleName(c.getId());
        // 名字或角色名包含输入内容时匹配
        return !ObjectUtils.isEmpty(UserInfoCache.getInstance().getName(c.getId())) && UserInfoCache.getInstance().getName(c.getId()).contains(editable.toString()) ||
                (!ObjectUtils.isEmpty(role) && role.contains(editable.toString()));
    }

    @Override
    public void onClick(View v) {
        // Taps on the search hint text stop here and never reach the base handler; every other
        // view falls through to super.onClick.
        switch (v.getId()) {
            case R.id.tv_search_hint_text:
                return;
        }
        super.onClick(v);
    }
}
