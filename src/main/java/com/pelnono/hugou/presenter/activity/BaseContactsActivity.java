/*
 * Base screen for an alphabetised contact list with a letter side bar and a sticky section title.
 * initView adds header and footer views and calls initData, which clears the state and has the
 * subclass fill list and codes through generateListViewData. doInitLoadData then runs once: it
 * computes the start offset of each code run into codeNumlist, creates the adapter and wires the
 * side bar; reSetData repeats the data step later and pushes it to the adapter after a short
 * delay. Scroll callbacks use codeNumlist and codes to choose the header title and remember the
 * scroll position that showInitView restores.
 */
package com.pelnono.hugou.presenter.activity;

import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.db.table.BaseContacts;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.ContactsAdapter;
import com.pelnono.hugou.presenter.other.delegate.ContactsActDelegateBase;
import com.pelnono.hugou.widget.SideBar;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseContactsActivity<T extends BaseContacts> extends BaseActivity<ContactsActDelegateBase> implements AdapterView.OnItemClickListener {
    protected ContactsAdapter adapter;
    protected ListView listView;
    private SideBar sideBar;
    /**
     * Section labels for the side bar and header title; index 0 is the top entry, and the k-th run
     * of codes in list is labelled codes[k+1].
     */
    protected String[] codes;
    /**
     * Contact rows, expected grouped so that equal codes are adjacent; codeNumlist and the side
     * bar lookup both rely on that order.
     */
    protected List<T> list = new ArrayList<>();
    /**
     * Start index of each run of equal codes, stored as strings, ending with the total row count.
     */
    private ArrayList<String> codeNumlist = new ArrayList<>();
    protected GetUserInfo getUserInfo;
    /**
     * Passed to the search screen; 0 unless setPageType is called.
     */
    private int pageType = 0;

    @Override
    public void initView() {
        super.initView();
        listView = (ListView) viewDelegate.get(R.id.listView);
        sideBar = viewDelegate.get(R.id.bar);
        //headerView
        View headerView = getLayoutInflater().inflate(R.layout.item_contacts_head_box, null);
        // The header view shifts every adapter position by one, which is why positions further
        // down add or subtract 1.
        listView.addHeaderView(headerView);
        viewDelegate.setHeaderView(headerView);
        // The contact header block is visible only when a subclass overrides needShowHeadList to
        // return true.
        if (needShowHeadList()) {
            headerView.findViewById(R.id.ll_contact_header).setVisibility(View.VISIBLE);
        } else {
            headerView.findViewById(R.id.ll_contact_header).setVisibility(View.GONE);
        }
        //footView
        View footView = getLayoutInflater().inflate(R.layout.item_contacts_foot, null);
        listView.addFooterView(footView);
        viewDelegate.setFooterView(footView);
        // 设置标题名
        setTvTitle();
        //初始化数据
        initData();
    }

    protected void setTvTitle() {
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.app_address_book);
    }

    // 绑定自定义list侦听事件(触屏listview)
    private int firstVisiblePositionTop;
    /**
     * Scroll position saved when scrolling stops, the first visible position and its top offset in
     * pixels, restored by showInitView.
     */
    private int mListFocus;

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.head_back_rlly, R.id.ll_newFriend, R.id.ll_group,
                R.id.tv_search_hint_text, R.id.btn_save, R.id.ll_service);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        mListFocus = listView.getFirstVisiblePosition();
                        View view1 = listView.getChildAt(0);
                        // An empty list has no child view, so the offset falls back to 0.
                        firstVisiblePositionTop = (view1 == null) ? 0 : view1.getTop();
                        break;
                    // 手指触摸屏幕滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        listView.getFirstVisiblePosition();
                        break;
                    // 屏幕产生惯性滑动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        listView.getFirstVisiblePosition();
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                try {
                    // Position 0 is the header view, so the sticky title is shown only once it has
                    // scrolled away.
                    if (firstVisibleItem > 0) {
                        viewDelegate.setTvHeaderTitleShow(true);
                        for (int i = 0; i < codeNumlist.size(); i++) {
                            // With the header, list index n sits at position n+1, so run i covers
                            // positions codeNumlist[i]+1 up to codeNumlist[i+1]; e.g. codes A,A,B
                            // give 0,2,3 and position 3 (the B row) matches i=1, showing codes[2].
                            if (Integer.parseInt(codeNumlist.get(i)) + 1 <= firstVisibleItem &&
                                    firstVisibleItem < Integer.parseInt(codeNumlist.get(i + 1)) + 1) {
                                viewDelegate.setTvHeaderTitle(codes[i + 1]);
                            }
                        }
                    } else {
                        viewDelegate.setTvHeaderTitleShow(false);
                    }
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_back_rlly:
                finish();
                break;
            case R.id.ll_newFriend:
                StrangerContactsActivity.startActivity(viewDelegate.getActivity());
                break;
            case R.id.ll_group:
                ContactsGroupActivity.startActivity(this);
                break;
            case R.id.ll_service:
                SupporterContactsActivity.startActivity(this);
                break;
            case R.id.tv_search_hint_text:
                SearchBaseActivity.startActivity(this, pageType);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void registeredEventBus() {
        super.registeredEventBus();
        // Registers this activity with the default EventBus; onDestroy unregisters it only if it
        // is still registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected Class<ContactsActDelegateBase> getDelegateClass() {
        return ContactsActDelegateBase.class;
    }

    /**
     * Rebuilds list from scratch for later refreshes; the adapter update is posted 100 ms later on
     * the current thread's Looper and skipped if doInitLoadData has not yet created the adapter.
     */
    public void reSetData() {
        list.clear();
        codeNumlist.clear();
        generateListViewData();
        // Once doInitLoadData has run it no longer builds codeNumlist, so rebuild it here.
        if (bInitLoadData) {
            generateCodeNumList();
        }
        // 延迟刷新列表数据
        new Handler().postDelayed(() -> {
            if (adapter != null) {
                // The double cast through List<?> is needed because a List<T> cannot be cast
                // straight to List<BaseContacts>.
                adapter.setDatas((List<BaseContacts>) (List<?>) list);
                viewDelegate.setTvContactsNum(list.size() + "");
            }
        }, 100);
    }

    /**
     * Fills list only; no adapter or side bar exists until doInitLoadData runs.
     */
    protected void initData() {
        list.clear();
        codeNumlist.clear();
        generateListViewData();
    }
    /**
     * Set by the first doInitLoadData call so later calls return at once and the adapter and side
     * bar are set up only once.
     */
    boolean bInitLoadData = false;

    public void doInitLoadData() {
        if (bInitLoadData) {
            return;
        }
        bInitLoadData = true;
        generateCodeNumList();

        listView.setAdapter(adapter = new ContactsAdapter(listView.getContext(), (List) list));
        viewDelegate.setTvContactsNum(list.size() + "");
        showInitView();
    }

    /**
     * Appends to codeNumlist, so callers clear it first. Walks list in runs of equal codes and
     * records the index after each run; e.g. codes A,A,B,C,C,C give "0","2","3","6", and an empty
     * list yields only "0".
     */
    private void generateCodeNumList() {
        codeNumlist.add("0");
        for (int i = 0; i < list.size(); ) {
            int j = i;

            int count = 0;
            // Each code must be non-null, as equals is called on it.
            while (j < list.size() && list.get(i).getCode().equals(list.get(j).getCode())) {
                count++;
                j++;
            }
            i += count;
            codeNumlist.add(String.valueOf(i));
        }
    }

    protected abstract void generateListViewData();

    /**
     * Side bar index 0 jumps to the top; any other letter jumps to the first row with that code,
     * compared ignoring case, plus 1 for the header view; a letter with no rows does nothing.
     */
    protected void showInitView() {
        sideBar.setDataResource(codes);
        sideBar.refreshDrawableState();
        sideBar.setOnStrSelectCallBack((index, selectStr) -> {
            if (index == 0) {
                listView.setSelection(0);
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getCode())) { // 相同的话
                        listView.setSelection(i + 1); // 选择到首字母出现的位置
                        return;
                    }
                }
            }
        });
        // Restores the position saved when scrolling last stopped; before any scroll this is
        // position 0 at offset 0.
        listView.setSelectionFromTop(mListFocus, firstVisiblePositionTop);
    }

    ///编写静态方法，去除list中重复的数据。
    public static List<String> removeDuplicate(List<String> list) {
        //将list数据放入hashset中
        Set<String> set = new LinkedHashSet<String>();
        // LinkedHashSet keeps the first occurrence of each string in its original order; the
        // passed list is changed in place and the same object is returned.
        set.addAll(list);
        //将set数据放入list
        list.clear();
        list.addAll(set);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subclass hook run on every resume; empty here.
        initMoreView();
    }

    protected void initMoreView() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    protected boolean needShowHeadList() {
        return false;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

}
