/*
 * Shows an array of strings as a horizontal list of tappable rows inflated from a layout and added
 * as this layout's child. Every constructor runs init, which prepares the RecyclerView.
 * setContentArray then builds a new adapter over the array, and each row shows its text plus a
 * divider except the last row. A tap on a row passes its position to the held click listener.
 */
package com.pelnono.hugou.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnono.hugou.R;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.util.Arrays;
import java.util.List;

public class PromptView extends LinearLayout {

    private RecyclerView recyclerView;


    public PromptView(Context context) {
        super(context);
        init();
    }

    public PromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PromptView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With a null parent the root's XML layout parameters are not applied, so addView gives it
        // this LinearLayout's default parameters.
        View rootView=inflate(getContext(), R.layout.view_promp,null);
        recyclerView=rootView.findViewById(R.id.promp_list);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        addView(rootView);
    }

    /**
     * Kept so bindItem can find the last position; it is the same array the adapter lists.
     */
    private String[] contentArray=null;

    public void setContentArray(String[] contentArray) {
        this.contentArray = contentArray;
        // Each call builds a new adapter and rebuilds the list from scratch; Arrays.asList wraps
        // the array rather than copying it.
        PromptAdapter adapter=new PromptAdapter(getContext(), Arrays.asList(contentArray), R.layout.item_view_promp);
        recyclerView.setAdapter(adapter);
    }

    private class PromptAdapter extends CommonRecyclerAdapter{

        public PromptAdapter(Context context, List<String> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        protected void convert(RecyclerViewHolder holder, Object o, int position) {
            // The base adapter is raw, so items arrive as Object and are cast back to String here.
            bindItem(holder, (String) o, position);
        }

        protected void bindItem(RecyclerViewHolder holder, final String item, final int position) {
            holder.setText(R.id.item_view_promp_text, item);
            // For 3 items, positions 0 and 1 show their divider and position 2 hides it, so
            // dividers appear only between rows; both branches set visibility because holders are
            // recycled.
            if(position==contentArray.length-1){
                holder.setVisible(R.id.item_view_promp_divider,false);
            }else{
                holder.setVisible(R.id.item_view_promp_divider,true);
            }
            holder.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position passed is the one captured when the row was bound.
                    onItemClickListener.onItemClick(position);
                }
            }, holder.getConvertView());
        }

    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
