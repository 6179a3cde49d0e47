/*
 * Shows a list of strings in a vertical XRecyclerView with pull refresh turned off, one
 * item_title_select row each. A click on a row reports an index and its text to the
 * SelectItemAction registered through setSelectItemAction. setData replaces the adapter's list
 * once initWidget has created the adapter.
 */
package com.pelnono.hugou.presenter.base;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.widget.XRecyclerView;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.util.List;

public class StringRecyclerDelegate extends BaseHeaderDelegate {

    /**
     * Stays null until initWidget runs, so setData does nothing before that.
     */
    protected CommonRecyclerAdapter<String> commonRecyclerAdapter = null;

    private SelectItemAction selectItemAction;

    public void setSelectItemAction(SelectItemAction selectItemAction) {
        this.selectItemAction = selectItemAction;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        XRecyclerView recyclerView = get(R.id.recyclerView);
        recyclerView.setPullRefreshEnabled(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        commonRecyclerAdapter = new CommonRecyclerAdapter<String>(getActivity(), R.layout.item_title_select) {
            @Override
            protected void convert(RecyclerViewHolder holder, String o, int position) {
                ((TextView) holder.getView(R.id.title)).setText(o);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The action is read at click time, so one set after the rows are bound
                        // still receives clicks.
                        if (selectItemAction != null) {
                            // Reports the bound position minus one. For example, a row bound at
                            // position 3 is reported as 2.
                            selectItemAction.onItemSelect(position - 1, o);
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(commonRecyclerAdapter);
    }

    public void setData(List<String> data) {
        // A null or empty list is ignored, so the rows already shown stay in place.
        if (ObjectUtils.isEmpty(data)) {
            return;
        }
        if (null != commonRecyclerAdapter) {
            commonRecyclerAdapter.setDatas(data);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_list_layout;
    }

    public interface SelectItemAction {
        void onItemSelect(int position, String item);
    }
}
