package com.pelnono.hugou.utils.language;

import android.content.Context;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

/**
 * The language rows: the name, the name in that language, and a mark on the chosen one.
 */
public class LangAdapter extends CommonRecyclerAdapter<LangItem> {

    public LangAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, LangItem item, int position) {
        holder.setText(R.id.tv_lang_name, item.getName());
        holder.setText(R.id.tv_lang_native_name, item.getNativeName());
        holder.getView(R.id.iv_lang_selected).setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }
}
