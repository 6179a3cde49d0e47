/*
 * Browses request logs kept in a local database rather than fetched from the network. getData
 * reads one page of 30 rows from DbManager2, either across all APIs or for the domain picked in
 * the spinner, and hands them to setList. Pressing the keyboard action in the search box runs a
 * keyword query instead and tells the adapter which words to highlight. The header's clear action
 * deletes the whole log table and empties the list.
 */
package com.pelnono.hugou.presenter.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.db.dao.DbManager2;
import com.pelnono.hugou.db.table.LogListTable;
import com.pelnono.hugou.presenter.base.BasePullRefreshFragment;
import com.pelnono.hugou.presenter.other.adapter.LogListAdapter;
import com.pelnono.hugou.presenter.other.delegate.LogListDelegate;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * App日志
 */
public class LogListFragment extends BasePullRefreshFragment<LogListTable, LogListDelegate> implements View.OnClickListener {

    private LogListAdapter adapter;
    /**
     * Selected spinner entry. Both null, before the first selection, and All mean no domain
     * filter.
     */
    private String domain;

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        adapter = new LogListAdapter(getContext(), R.layout.item_log_list);
        return adapter;
    }

    @Override
    protected void initValue() {
        super.initValue();
        viewDelegate.setEmptyMsg(R.string.no_data);
        viewDelegate.showLeftAndTitleAndRightTv(R.string.app_log, R.string.clear);
        // Thirty rows per page, so getData turns page 3 into offset (3-1)*30 = 60.
        limit = 30;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.tv_head_right);
        viewDelegate.getSearch().setOnEditorActionListener((view, actionId, event) -> {
            String keyword = viewDelegate.getSearch().getText().toString();
            // The search query gets no offset or limit, and it adds the domain filter only when a
            // domain other than All is chosen.
            List<LogListTable> logListTables = TextUtils.isEmpty(domain) || "All".equals(domain) ? DbManager2.getInstance().searchLogs(keyword)
                    : DbManager2.getInstance().searchLogs(keyword, domain);
            setList(logListTables);
            // Resets paging so the next getData starts again from offset 0.
            curPage = 1;
            adapter.setKeywords(keyword);
            return true;
        });
        Spinner spainer = viewDelegate.getSpainer();
        List<String> domains = new ArrayList<>();
        // The item at position i is the domain string used for filtering, so this order must match
        // the spinner rows. All means no filter.
        domains.add("All");
        domains.add("AccountApi");
        domains.add("BusinessApi");
        domains.add("ContactsApi");
        domains.add("FavoritesApi");
        domains.add("FileApi");
        domains.add("GroupApi");
        domains.add("ImApi");
        domains.add("ResumeApi");
        domains.add("RootApi");
        domains.add("TrendsApi");
        domains.add("UserApi");
        spainer.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.my_spinner, domains));
        spainer.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            /**
             * @param parent 父控件
             * @param view 子控件
             * @param position 选中的position
             * @param id 选中项的id
             */
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Clearing the search box and resetting to page 1 makes a domain change reload a
                // fresh first page with no keyword.
                viewDelegate.getSearch().setText("");
                curPage = 1;
                domain = domains.get(position);
                getData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Logger.log("onNothingSelected");
            }
        });
    }

    @Override
    protected void getData() {
        // An empty or All domain reads across every domain; any other value is passed as a filter.
        List<LogListTable> list = TextUtils.isEmpty(domain) || "All".equals(domain)?
                DbManager2.getInstance().getLogs((curPage - 1) * limit, limit)
                : DbManager2.getInstance().getLogs((curPage - 1) * limit, limit, domain);
        setList(list);
    }

    @Override
    protected Class<LogListDelegate> getDelegateClass() {
        return LogListDelegate.class;
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        ToastUtils.show(msg);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_head_right) {
            // Deletes every stored log, not just the shown page, then clears the list by passing
            // null to setList.
            DbManager2.getInstance().deleteTable(LogListTable.class);
            setList(null);
        }
    }
}
