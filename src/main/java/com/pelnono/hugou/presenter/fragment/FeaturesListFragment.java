/*
 * Lists version release notes page by page. getData wraps curPage and limit in a GetVersionParam
 * and calls RootApi.getVersion with this fragment as the callback. FeaturesListAdapter renders
 * each entry with item_single. The header back area finishes the hosting activity.
 */
package com.pelnono.hugou.presenter.fragment;

import android.view.View;

import com.pelnono.http.impl.api.RootApi;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.VersionInfoEntity;
import com.pelnono.hugou.model.param.GetVersionParam;
import com.pelnono.hugou.presenter.base.BasePullRefreshListFragment;
import com.pelnono.hugou.presenter.other.adapter.FeaturesListAdapter;
import com.pelnono.hugou.presenter.other.delegate.FeaturesListActDelegate;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

/**
 * 版本日志
 */
public class FeaturesListFragment extends BasePullRefreshListFragment<VersionInfoEntity, FeaturesListActDelegate> {


    @Override
    protected Class<FeaturesListActDelegate> getDelegateClass() {
        return FeaturesListActDelegate.class;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initValue() {
        // Unlike the feedback lists, this screen applies the header texts and refresh model 1
        // before super.initValue runs. limit is still assigned only after it returns.
        viewDelegate.setBackText(R.string.app_about);
        viewDelegate.setEmptyMsg(R.string.no_data);
        viewDelegate.showLeftAndTitle(R.string.features);
        viewDelegate.setRefreshModel(1);
        super.initValue();
        limit = 10;

    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        return new FeaturesListAdapter(getContext(), R.layout.item_single);
    }

    @Override
    protected void getData() {
        GetVersionParam param = new GetVersionParam(curPage, limit);
        RootApi.getInstance().getVersion(param, this);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.head_back_rlly);
    }

    @Override
    public void onClick(View v) {
        // Only the header back area is handled; other clicks do nothing here.
        if (v.getId() == R.id.head_back_rlly) {
            getActivity().finish();
        }
    }
}
