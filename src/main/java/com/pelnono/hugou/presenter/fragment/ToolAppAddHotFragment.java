/*
 * Fragment that fills its delegate's list with the tool app entries held by the
 * DelegationPermissionManager singleton. It uses an adapter bound to the item_list_app row layout.
 */
package com.pelnono.hugou.presenter.fragment;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.ToolAppModel;
import com.pelnono.hugou.presenter.base.BaseFragment;
import com.pelnono.hugou.presenter.other.adapter.ToolAppAddAdapter;
import com.pelnono.hugou.presenter.other.delegate.ToolAppAddHotFragDelegate;
import com.pelnono.hugou.utils.DelegationPermissionManager;

import java.util.List;

public class ToolAppAddHotFragment extends BaseFragment<ToolAppAddHotFragDelegate> {

    private ToolAppAddAdapter appAddAdapter;

    @Override
    protected Class<ToolAppAddHotFragDelegate> getDelegateClass() {
        return ToolAppAddHotFragDelegate.class;
    }

    @Override
    protected void initView() {
        super.initView();
        List<ToolAppModel> appModels = DelegationPermissionManager.getInstance().getToolAppList();
        appAddAdapter = new ToolAppAddAdapter(getActivity(), R.layout.item_list_app);
        // The adapter is attached to the delegate before setDatas, so the list already holds it
        // when the entries arrive. The entries are read once, when initView runs.
        viewDelegate.setAdapter(appAddAdapter);
        appAddAdapter.setDatas(appModels);
    }
}
