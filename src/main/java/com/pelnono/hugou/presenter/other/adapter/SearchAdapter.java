/*
 * Shows a searchable contact list that keeps an original list of SearchModel rows and a filtered
 * list, which the item count and the binding read. The constructor points both fields at the same
 * list. A query from getFilter builds a new filtered list, and publishResults swaps it in and
 * refreshes. getItemViewType picks one of four layouts from each row's type and the key, and
 * onCreateViewHolder inflates that layout. onBindViewHolder then fills the row, shows a catalog
 * header only on the first row of each name-code group, highlights the key, and forwards taps to
 * the AccountClickListener with the row's position.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yh.app_core.ui.effect.ButtonEffect;
import com.pelnono.hugou.R;
import com.pelnono.hugou.listener.AccountClickListener;
import com.pelnono.hugou.model.entity.SearchModel;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> implements Filterable {

    /**
     * getItemViewType compares SearchModel.getType() with the plain numbers 1, 2 and 3, so these
     * constants must stay equal to the type values stored in the rows.
     */
    public static final int VIEW_TYPE_EMPTY = 0;// 空样式
    public static final int VIEW_TYPE_FRIENDS = 1;//好友
    public static final int VIEW_TYPE_ADDRESSBOOKS = 2;//通讯录
    public static final int VIEW_TYPE_SEARCH = 3;//搜索框
    //原始数据源
    private List<SearchModel> accountsList = null;
    //过滤后的数据源
    private List<SearchModel> accountsFilterList = null;
    private Context mContext;
    /**
     * The current search key. When it is empty, the search row is not reported, friend rows map to
     * the empty type, and no highlighting is done.
     */
    private String mKey;
    private AccountClickListener mOnClickListener;
    /**
     * Scratch fields that each bind overwrites with highlighted text. They carry nothing from one
     * row to the next.
     */
    private SpannableString name;
    private SpannableString mobile;

    /**
     * Both fields receive the caller's list object itself, so the filtered list and the original
     * are one instance until a filter result is published.
     */
    public SearchAdapter(Context context, List<SearchModel> accountsList, String key, AccountClickListener searchFriendlistener) {
        this.mKey = key;
        this.mContext = context;
        this.accountsList = accountsList;
        this.accountsFilterList = accountsList;
        this.mOnClickListener = searchFriendlistener;
        notifyDataSetChanged();
    }

    /**
     * Any view type other than search, friends or address books, VIEW_TYPE_EMPTY included, gets
     * the none layout. All four layouts share MyViewHolder.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_SEARCH) {
            View itemsearchView = LayoutInflater.from(mContext).inflate(R.layout.item_searchshow_bar, parent, false);
            return new MyViewHolder(itemsearchView);
        } else if (viewType == VIEW_TYPE_FRIENDS) {
            View itemfriendsView = LayoutInflater.from(mContext).inflate(R.layout.item_friends, parent, false);
            return new MyViewHolder(itemfriendsView);
        } else if (viewType == VIEW_TYPE_ADDRESSBOOKS) {
            View itemaddressView = LayoutInflater.from(mContext).inflate(R.layout.item_addressbooks, parent, false);
            return new MyViewHolder(itemaddressView);
        } else {
            View noneview = LayoutInflater.from(mContext).inflate(R.layout.activity_none, parent, false);
            return new MyViewHolder(noneview);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The search row shows the key and reports a tap on its bar with that key. It does not
        // return here; it falls through to the shared code below.
        if (holder.getItemViewType() == VIEW_TYPE_SEARCH) {
            holder.tvInputphone.setText(mKey);
            holder.llSearchPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickListener.onClickSearch(mKey);
                }
            });
        }
        // Data rows are filled only when more than one filtered row exists. With exactly one row,
        // getItemViewType reports it as empty unless it is the search row.
        if (accountsFilterList.size() > 1) {
            final String catalog = accountsFilterList.get(position).getNameCode();
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The search and empty types match no case, so nothing more is bound for them.
            switch (holder.getItemViewType()) {
                // For name codes A, A, B at positions 0, 1 and 2, the lookup for position 1
                // returns 0 and the header is hidden. For position 2 it returns 2 and the header
                // shows B.
                case VIEW_TYPE_FRIENDS:
                    // 该分组首字母第一次出现的位置
                    int section = getPositionForSection(catalog);
                    // 只在分组的第一项显示分组标题
                    if (position == section) {
                        holder.tvCatalog.setVisibility(View.VISIBLE);
                        holder.tvCatalog.setText(accountsFilterList.get(position).getNameCode());
                    } else {
                        holder.tvCatalog.setVisibility(View.GONE);
                    }
                    ImageDisplayUtil.displayRoundUserAvatar(mContext, accountsFilterList.get(position).getAvatar(), holder.imgAvatar);
                    // The position captured by these handlers is the bind-time index into the
                    // filtered list, not into the original list.
                    holder.imgAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnClickListener.onClickAvatar(position);
                        }
                    });
                    holder.llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnClickListener.onClickChat(position);

                        }
                    });
                    // 搜索的高亮（更新UI）
                    if (!TextUtils.isEmpty(mKey)) {
                        // The highlight helper takes the color, the text and the key, and its
                        // result is shown in place of the plain name.
                        name = AppContextHolder.getInstance().highlight(ContextCompat.getColor(mContext, R.color.color_bg_4e7fff), accountsFilterList.get(position).getName(), mKey);
                        holder.tvName.setText(name);
                    } else {
                        holder.tvName.setText(accountsFilterList.get(position).getName());
                    }
                    break;
                // Address-book rows get a fixed avatar drawable instead of the row's avatar URL.
                case VIEW_TYPE_ADDRESSBOOKS:
                    // 该分组首字母第一次出现的位置
                    int sectionaddress = getPositionForSection(catalog);

                    // 只在分组的第一项显示分组标题
                    if (position == sectionaddress) {
                        holder.tvCatalog.setVisibility(View.VISIBLE);
                        holder.tvCatalog.setText(accountsFilterList.get(position).getNameCode());
                    } else {
                        holder.tvCatalog.setVisibility(View.GONE);
                    }
                    ImageDisplayUtil.displayResource(mContext, holder.imgAvatar, R.drawable.icon_addressbook_user);
                    // Rows flagged as existing show the add button and the invite button is
                    // hidden. Otherwise it is the reverse. INVISIBLE keeps the hidden button's
                    // space in the layout.
                    if (accountsFilterList.get(position).getExist()) {
                        holder.btnAddFriend.setVisibility(View.VISIBLE);
                        holder.btnInvite.setVisibility(View.INVISIBLE);
                        holder.btnAddFriend.setText(R.string.login_btn_add);
                    } else {
                        holder.btnInvite.setVisibility(View.VISIBLE);
                        holder.btnAddFriend.setVisibility(View.INVISIBLE);
                    }
                    holder.llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap on an address-book row reports onClickAvatar, the same
                            // callback a friend row uses for its avatar.
                            mOnClickListener.onClickAvatar(position);

                        }
                    });
                    holder.btnAddFriend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnClickListener.onClickAddFriend(position);

                        }
                    });
                    holder.btnInvite.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnClickListener.onClickInvite(position);
                        }
                    });
                    // The button effect is applied again on every bind of a recycled holder.
                    ButtonEffect.apply(holder.btnAddFriend);
                    ButtonEffect.apply(holder.btnInvite);
                    // 搜索的高亮（更新UI）
                    if (!TextUtils.isEmpty(mKey)) {
                        // In address-book rows the mobile number is highlighted as well as the
                        // name, matching the filter, which tests both fields.
                        name = AppContextHolder.getInstance().highlight(ContextCompat.getColor(mContext, R.color.color_bg_4e7fff), accountsFilterList.get(position).getName(), mKey);
                        mobile = AppContextHolder.getInstance().highlight(ContextCompat.getColor(mContext, R.color.color_bg_4e7fff), accountsFilterList.get(position).getMobile(), mKey);
                        holder.tvName.setText(name);
                        holder.tvMobile.setText(mobile);
                    } else {
                        holder.tvName.setText(accountsFilterList.get(position).getName());
                        holder.tvMobile.setText(accountsFilterList.get(position).getMobile());
                    }
                    break;

            }
        }
    }

    @Override
    public int getItemCount() {
        // A null filtered list counts as zero rows.
        return accountsFilterList == null ? 0 : accountsFilterList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This first test reads the original list at the position, while the later tests read the
        // filtered list. The two are the same list until a filter publishes.
        if (!TextUtils.isEmpty(mKey) && accountsList.get(position).getType() == VIEW_TYPE_SEARCH) {
            return VIEW_TYPE_SEARCH;
        } else {
            if (accountsFilterList.size() == 1) {
                return VIEW_TYPE_EMPTY;
            } else {
                // Friend rows are reported only while a key is set. Type 2 rows are reported
                // whether or not a key is set.
                if (accountsFilterList.get(position).getType() == 1 && !TextUtils.isEmpty(mKey)) {
                    return VIEW_TYPE_FRIENDS;
                } else if (accountsFilterList.get(position).getType() == 2) {
                    return VIEW_TYPE_ADDRESSBOOKS;
                } else {
                    return VIEW_TYPE_EMPTY;
                }
            }
        }

    }

    /**
     * 响应索引
     */

    private int getPositionForSection(String catalog) {
        // Linear scan for the first filtered row whose name code equals the catalog, ignoring
        // case. It returns -1 if none matches. It runs on every friend or address-book bind, so
        // each of those binds costs time proportional to the list size.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = accountsFilterList.get(i).getNameCode();
            if (catalog.equalsIgnoreCase(sortStr)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 搜索过滤
     */
    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. It reads the original list and writes the filtered
        // field only through publishResults.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence sequence) {
                String charString = sequence.toString();
                List<SearchModel> result;
                // An empty query restores the original list instance rather than a copy.
                if (charString.isEmpty()) {
                    result = accountsList;
                } else {
                    List<SearchModel> filteredList = new ArrayList<>();
                    // A row is kept if its non-empty name contains the query ignoring case, if its
                    // mobile contains the query exactly as typed, or if its type is 3. For
                    // example, the query "li" keeps "Li Lei" and the search row and drops "Wang".
                    for (SearchModel row : accountsList) {
                        // 按名称或手机号匹配，搜索框项始终保留

                        if ((!TextUtils.isEmpty(row.getName()) && row.getName().toLowerCase().contains(charString.toLowerCase())) || row.getMobile().contains(charString) || ((row.getType() == 3))) {
                            filteredList.add(row);
                        }
                    }
                    // accountsFilterList is set to this list in publishResults.
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            // The results arrive as an untyped object and are cast unchecked back to a SearchModel
            // list.
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The list is swapped and the adapter is notified.
                accountsFilterList = (List<SearchModel>) filterResults.values;
                // A full refresh is used because any number of rows may have appeared or gone.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Returns the live filtered list, the same list the callback positions index into, so callers
     * can resolve a reported position to its row.
     */
    public List<SearchModel> getAccountsFilterList() {
        return accountsFilterList;
    }

    /**
     * One holder type serves all four layouts. findViewById gives null for any id the inflated
     * layout lacks, so each branch of the bind touches only the views of its own type.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llItem;
        private ImageView imgAvatar;
        private TextView tvCatalog;
        private TextView tvName;
        private TextView tvMobile;
        private LinearLayout llSearchPhone;
        private TextView tvInputphone;
        private Button btnAddFriend;
        private Button btnInvite;

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvMobile = (TextView) view.findViewById(R.id.tv_mobile);
            imgAvatar = (ImageView) view.findViewById(R.id.img_avatar);
            tvCatalog = (TextView) view.findViewById(R.id.tv_catalog);
            llItem = (LinearLayout) view.findViewById(R.id.ll_item);
            llSearchPhone = (LinearLayout) view.findViewById(R.id.ll_searchPhone);
            btnAddFriend = (Button) view.findViewById(R.id.btn_addFriend);
            btnInvite = (Button) view.findViewById(R.id.btn_invite);
            tvInputphone = (TextView) view.findViewById(R.id.tv_inputphone);
        }
    }
}
