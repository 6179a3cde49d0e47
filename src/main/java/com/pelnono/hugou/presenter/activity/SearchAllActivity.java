/*
 * Tool-list screen whose entries come from DelegationPermissionManager when the view is built. A
 * tap is handled by the tool's numeric id: id 1 opens SearchBaseActivity, id 7 writes a debug log,
 * and any other id does nothing. It can be started from a given Context or without one through
 * ActivityUtils.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.ToolModelBean;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.SearchAllToolAdapter;
import com.pelnono.hugou.presenter.other.delegate.SearchAllActDelegate;
import com.pelnono.hugou.utils.DelegationPermissionManager;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.List;

public class SearchAllActivity extends BaseActivity<SearchAllActDelegate> {

    private SearchAllToolAdapter allToolAdapter;

    @Override
    protected Class<SearchAllActDelegate> getDelegateClass() {
        return SearchAllActDelegate.class;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SearchAllActivity.class);
        context.startActivity(intent);
    }

    public static void startActivity() {
        // ActivityUtils starts the screen from the library's current activity or context, so
        // callers need not pass one.
        ActivityUtils.startActivity(SearchAllActivity.class);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.showLeftAndTitle(R.string.search_nearest_contact);
        viewDelegate.setBackText(preTitle);
        // The adapter's click listener is attached before it is given to the view.
        allToolAdapter = new SearchAllToolAdapter(viewDelegate.getActivity(), R.layout.item_search_all_tool);
        allToolAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<ToolModelBean>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, ToolModelBean data, int position) {
                int id = data.getId();
                switch (id) {
                    case 1://外部搜索
                        SearchBaseActivity.startActivity(viewDelegate.getActivity());
                        break;
                    case 7://邮件列表
                        Logger.debug("MailListActivity.startActivity(viewDelegate.getActivity())");
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, ToolModelBean data, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        viewDelegate.setAdapter(allToolAdapter);
        // The tool list is read once here, so later permission changes are not shown until the
        // screen is rebuilt.
        List<ToolModelBean> data = DelegationPermissionManager.getInstance().getToolList();
        allToolAdapter.setDatas(data);
    }
}
