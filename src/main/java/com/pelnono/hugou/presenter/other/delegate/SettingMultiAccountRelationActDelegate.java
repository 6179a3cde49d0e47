/*
 * Sets up a list screen on the shared refresh-list base by naming its recycler view id and root
 * layout. After the base widgets are ready it appends one header entry built from a title string
 * and an icon string.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;

public class SettingMultiAccountRelationActDelegate extends BaseRecyclerRefreshListDelegate {

    @Override
    public void initWidget() {
        super.initWidget();
        headEntities.add(new HeadEntity(R.string.relation_account, R.string.iconfont_link));
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rlv_list;
    }

    @Override
    public int getRefreshViewId() {
        return 0;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_setting_multi_account_relation;
    }
}
