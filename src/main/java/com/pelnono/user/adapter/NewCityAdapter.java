/*
 * Adapts a list of CityItem entries to RecyclerView rows that show each name under a letter
 * header. Only the first entry of each letter group shows that header. The displayMode passed at
 * construction decides whether the sub-list icon may appear: values of 3 or more always hide it.
 * Each row is inflated from one shared layout, and its container's clicks pass the live adapter
 * position to the listener set through setOnItemClickListener. getPositionForLetter is both public
 * and used during binding to find where a letter group starts.
 */
package com.pelnono.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.base.view.IconFontTextView;
import com.pelnono.user.R;
import com.pelnono.user.citysort.CityComparator.CityItem;

import java.util.List;

public class NewCityAdapter extends RecyclerView.Adapter<NewCityAdapter.CityViewHolder> {
    private Context context;
    private List<CityItem> cities;
    /**
     * Compared against 3 in onBindViewHolder; it has no other use here.
     */
    private int displayMode = 0;
    OnItemClickListener2 listener;
    private View headerView;

    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }

    public NewCityAdapter(List<CityItem> cities,
                          Context context,
                          int displayMode) {
        this.cities = cities;
        this.displayMode = displayMode;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return cities == null ? 0 : cities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header view every row is type 1; with one, only position 0 becomes type 0.
        if (headerView == null) {
            return 1;
        } else {
            if (position == 0) {
                return 0;
            }
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(final CityViewHolder holder, int position) {
        // The list is indexed before the header check, so the header position also needs a backing
        // item.
        CityItem city = cities.get(position);

        // Header rows are left as supplied and skip all row binding.
        if (getItemViewType(position) == 0) {
            return;
        }

        // Only the name is shown; unlike the country adapter, no code suffix is added.
        holder.cityName.setText(city.getName());

        // Only the first item of each letter group shows the letter header
        if (getPositionForLetter(city.getSortLetter().charAt(0)) == position) {
            holder.letterText.setText(city.getSortLetter());
            holder.letterText.setVisibility(View.VISIBLE);
            // Tag 1 means this row starts a group and tag 2 means it does not; other code can read
            // the tag from the item view.
            holder.itemView.setTag(1);
        } else {
            holder.letterText.setVisibility(View.GONE);
            holder.itemView.setTag(2);
        }

        // All three conditions must hold. Example: a non-empty sub-list with displayMode 3 still
        // hides the icon.
        if (city.getSubList() != null && city.getSubList().size() > 0 && displayMode < 3) {
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }

        holder.itemView.setContentDescription(city.getSortLetter());
    }


    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerView != null && viewType == 0) {
            // The prebuilt header view is reused as the holder's item view instead of being
            // inflated.
            return new CityViewHolder(headerView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_select_city, parent, false);
            final CityViewHolder holder = new CityViewHolder(view);
            holder.container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the position reported is the
                    // row's current one.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            });
            return holder;
        }
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        TextView letterText;
        TextView cityName;
        IconFontTextView icon;
        LinearLayout container;

        public CityViewHolder(View itemView) {
            super(itemView);
            letterText = itemView.findViewById(R.id.item_letter_text);
            icon = itemView.findViewById(R.id.iv);
            cityName = itemView.findViewById(R.id.item_select_city_text);
            container = itemView.findViewById(R.id.recycle_item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    // Returns the first position whose upper-cased sort letter matches, or -1
    public int getPositionForLetter(int letter) {
        // Linear search from index 0, returning at the first match. A letter with no rows falls
        // through to -1.
        for (int i = 0; i < cities.size(); i++) {
            char firstChar = cities.get(i).getSortLetter().toUpperCase().charAt(0);
            if (letter == firstChar) {
                return i;
            }
        }
        return -1;
    }
}
