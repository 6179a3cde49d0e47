/*
 * Builds a multi-type list adapter over CellItemBoxModel rows. Each row is shown by the registered
 * delegate that claims it: the simple cell for type 1, or the switch cell for type 2. Both
 * delegates are registered in the constructor, so the adapter is ready as soon as it is built.
 */
package com.pelnono.hugou.presenter.common.adapter;

import android.app.Activity;
import android.content.Context;

import com.pelnono.hugou.presenter.common.adapter.itemview.CellItemSimpleView;
import com.pelnono.hugou.presenter.common.adapter.itemview.CellItemSwitchView;
import com.pelnono.hugou.presenter.common.model.CellItemBoxModel;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.List;

public class CellItemBoxAdapter extends MultiItemTypeAdapter<CellItemBoxModel> {

    private Context context;
    private CellItemSimpleView simpleItemView;
    private CellItemSwitchView switchItemView;

    public CellItemBoxAdapter(Activity context, List<CellItemBoxModel> mDatas) {
        super(context, mDatas);
        this.context = context;
        simpleItemView = new CellItemSimpleView(mDatas);
        switchItemView = new CellItemSwitchView(mDatas);

        addItemViewDelegate(simpleItemView);
        addItemViewDelegate(switchItemView);
    }
}
