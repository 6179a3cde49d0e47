/*
 * Renders the search-bar row of the message list. It claims rows whose layoutType is exactly 1,
 * and a tap on the hint text opens the global search screen.
 */
package com.pelnono.hugou.presenter.chat.adapter;

import android.content.Context;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.activity.SearchAllActivity;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import com.pelnono.thirdlib.recyclerview.base.ItemViewDelegate;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MsgLogSearchItemView implements ItemViewDelegate<MsgLogTable> {
  private List<MsgLogTable> datas = new ArrayList<>();

  /**
   * Only the shared data list is kept; the other arguments are not stored.
   */
  public MsgLogSearchItemView(Context context, List<MsgLogTable> data, GetUserInfo userInfo, boolean fireMode, boolean isMainAggregation) {
    this.datas = data;
  }

  @Override public int getItemViewLayoutId() {
    return R.layout.item_searchbar_nosearch;
  }

  @Override public boolean isForViewType(MsgLogTable item, int position) {
    // Takes only layoutType 1, which keeps it apart from the tool delegate's range of values above
    // 1.
    return item.getLayoutType() == 1;
  }

  @Override
  public void convert(RecyclerViewHolder holder, final MsgLogTable msgLog, int position) {

    // 搜索栏
    holder.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The static starter is called without a context, so no view or item data is passed to the
        // search screen.
        SearchAllActivity.startActivity();
      }
    }, R.id.tv_search_hint_text);
  }
}
