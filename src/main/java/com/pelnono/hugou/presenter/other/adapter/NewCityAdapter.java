/*
 * Lists cities sorted by letter, with an optional header view at adapter position 0. Whenever a
 * header is set, every method offsets by one: getItemCount adds one, getItemViewType reports
 * position 0 as the header, and onBindViewHolder and the click handler subtract one to reach the
 * mData index. The first row of each letter group shows its letter and is tagged HAS_STICKY_VIEW;
 * all other rows are tagged NONE_STICKY_VIEW. A city with a non-empty sub-list shows an icon, but
 * only while level is below 3.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.common.util.pinyin.PinYinCityComparator.CityBean;
import com.pelnono.hugou.widget.IconFontTextView;

import java.util.List;

public class NewCityAdapter extends RecyclerView.Adapter<NewCityAdapter.MyHolder> {
    private List<CityBean> mData;
    private Context mContext;
    /**
     * These values are stored with setTag on each row's itemView.
     */
    public static final int HAS_STICKY_VIEW = 1;
    public static final int NONE_STICKY_VIEW = 2;
    private int level = 0;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    private View mHeaderView;
    /**
     * Must be set before any row is clicked, since the click handler calls it without a null
     * check.
     */
    OnItemClickListener mItemClickListener;

    public NewCityAdapter(List<CityBean> data, Context context, int level) {
        this.mData = data;
        this.level = level;
        this.mContext = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the supplied view as is; no row layout is inflated for it.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new MyHolder(mHeaderView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_city, parent, false);
        final MyHolder myHolder = new MyHolder(view);
        myHolder.recycleItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects where the row is now, less
                // the header row. It can be negative while the row is being removed.
                mItemClickListener.onItemClick(myHolder.getAdapterPosition() - (mHeaderView == null ? 0 : 1));
            }
        });
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        if (mHeaderView != null) {
            // Converts the adapter position to a data index. For example, with a header, adapter
            // position 1 becomes mData index 0.
            position--;
        }
        CityBean bean = mData.get(position);
        holder.name.setText(bean.getName());
        //设置左侧字母提示
        if (getPositionForSelection(bean.getSortLetter().charAt(0)) == position) {
            // A row gets the letter only when it is the first index with its sort letter. For the
            // letters A, A, B, indices 0 and 2 show a letter and index 1 does not.
            holder.letterTv.setText(bean.getSortLetter());
            holder.letterTv.setVisibility(View.VISIBLE);
            holder.itemView.setTag(HAS_STICKY_VIEW);
        } else {
            holder.letterTv.setVisibility(View.GONE);
            holder.itemView.setTag(NONE_STICKY_VIEW);
        }
        // The icon needs both a non-empty sub-list and a level below 3. Every other case hides it,
        // so a recycled row does not keep the icon.
        if (bean.getSubList() != null && bean.getSubList().size() > 0) {
            if(level < 3 ){
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                holder.icon.setVisibility(View.GONE);
            }

        }else {
            holder.icon.setVisibility(View.GONE);
        }
        holder.itemView.setContentDescription(bean.getSortLetter());
    }

    public void setOnViewItemClickListener(OnItemClickListener listener){
        this.mItemClickListener = listener;
    }
    /**
     * notifyItemInserted(0) shifts the existing rows down one place to make room for the header.
     */
    public void setHeaderView(View view) {
        mHeaderView = view;
        notifyItemInserted(0);
    }
    public View getHeaderView() {
        return mHeaderView;
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the count is then 1 with a header and 0 without.
        return ((mData == null) ? 0 : mData.size()) + (mHeaderView == null ? 0 : 1);
    }
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    /**
     * 根据字母的ascii值返回列表中首个匹配项的下标，如果不存在，返回-1
     */
    public int getPositionForSelection(int charater) {
        // Scans from the start on every call, and onBindViewHolder calls it for each row bound.
        // The stored sort letter is upper-cased before comparing, and every sort letter must be
        // non-empty because charAt(0) is read.
        for (int i = 0; i < mData.size(); i++) {
            CityBean bean = mData.get(i);
            String sortStr = bean.getSortLetter().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (charater == firstChar) {
                return i;
            }
        }
        return -1;
    }
    /**
     * For the header holder these lookups run on the header view. The holder's fields are never
     * used because onBindViewHolder returns early for the header.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView letterTv, name;//左侧悬浮的字母提示
        IconFontTextView icon;
        LinearLayout recycleItem;
        public MyHolder(View itemView) {
            super(itemView);
            letterTv = (TextView) itemView.findViewById(R.id.item_letter_text);
            icon = (IconFontTextView) itemView.findViewById(R.id.iv);
            name = (TextView) itemView.findViewById(R.id.item_select_city_text);
            recycleItem = (LinearLayout) itemView.findViewById(R.id.recycle_item);
        }
    }
    /**
     * Receives the data index with the header row already subtracted.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

    }
}
