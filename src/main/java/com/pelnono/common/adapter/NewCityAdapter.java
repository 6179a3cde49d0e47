/*
 * Binds CityBean entries into RecyclerView rows that show only the name. A sort-letter heading
 * appears at the first row of each letter group, and an arrow shows when the entry has a sub-list
 * and the adapter's level is below 4. The level is fixed at construction and applies to every row.
 * A tap sends the adapter position from the row layout's handler to the listener set with
 * setOnItemClickListener. An optional header view takes position 0 as view type 0 and skips
 * binding.
 */
package com.pelnono.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.base.view.IconFontTextView;
import com.pelnono.common.util.pinyin.PinYinCityComparator;
import com.pelnono.media.R;

import java.util.List;

public class NewCityAdapter extends RecyclerView.Adapter<NewCityAdapter.NewCityViewHolder> {
    private List<PinYinCityComparator.CityBean> cities;
    private Context context;
    /**
     * Depth chosen by the caller. Level 3 shows arrows wherever sub-lists exist, while level 4 or
     * higher hides them on every row.
     */
    private int level = 0;

    private View headerView;

    public NewCityAdapter(List<PinYinCityComparator.CityBean> cities, Context context, int level) {
        this.cities = cities;
        this.level = level;
        this.context = context;
    }

    //获取首字母在列表中的位置
    public int findPositionByLetter(int letter) {
        // Scans from the start on each call and returns the first index whose upper-cased sort
        // letter begins with letter. It returns -1 when nothing matches or the list is empty.
        for (int i = 0; i < cities.size(); i++) {
            if (letter == cities.get(i).getSortLetter().toUpperCase().charAt(0)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(final NewCityViewHolder holder, int position) {
        // Read before the view-type check, so position must be a valid index into cities even for
        // the header row.
        PinYinCityComparator.CityBean cityBean = cities.get(position);

        if (getItemViewType(position) == 0) {
            return;
        }

        holder.nameText.setText(cityBean.getName());

        //首字母拼音判断
        if (findPositionByLetter(cityBean.getSortLetter().charAt(0)) == position) {
            holder.letterText.setText(cityBean.getSortLetter());
            holder.letterText.setVisibility(View.VISIBLE);
            holder.itemView.setTag(1);
        } else {
            holder.letterText.setVisibility(View.GONE);
            holder.itemView.setTag(2);
        }

        // All three conditions must hold, so a non-empty sub-list at level 4 still hides the
        // arrow.
        if (cityBean.getSubList() != null && cityBean.getSubList().size() > 0 && level < 4) {  //显示箭头
            holder.arrowIcon.setVisibility(View.VISIBLE);
        } else {
            holder.arrowIcon.setVisibility(View.GONE);
        }

        // The sort letter, not the name, becomes the content description.
        holder.itemView.setContentDescription(cityBean.getSortLetter());
    }

    @Override
    public NewCityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the stored view and gets no click handler.
        if (headerView != null && viewType == 0) {
            return new NewCityViewHolder(headerView);
        }
        View layout = LayoutInflater.from(context).inflate(R.layout.item_select_city, parent, false);
        final NewCityViewHolder holder = new NewCityViewHolder(layout);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the holder's position at tap time. A listener has to be registered first,
                // because it is called without a check.
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    /**
     * 设置item点击事件
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        /**
         * 回调事件
         *
         * @param position 点击item索引
         */
        void onItemClick(int position);
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return cities == null ? 0 : cities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 applies only to position 0 and only while a header is set; every other row is
        // type 1.
        if (headerView == null) {
            return 1;
        }
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Fields are found by id in the row layout. Header holders leave them unused, because binding
     * returns early.
     */
    class NewCityViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView letterText;
        LinearLayout itemLayout;
        IconFontTextView arrowIcon;

        public NewCityViewHolder(View itemView) {
            super(itemView);
            letterText = itemView.findViewById(R.id.item_letter_text);
            arrowIcon = itemView.findViewById(R.id.iv);
            nameText = itemView.findViewById(R.id.item_select_city_text);
            itemLayout = itemView.findViewById(R.id.recycle_item);
        }
    }
}
