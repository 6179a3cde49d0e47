/*
 * Shows address-book accounts in a searchable RecyclerView list. Accounts that already exist get
 * an add-friend button, and the rest get an invite button. The constructor stores one list in both
 * accountsList and accountsFilterList. getFilter narrows accountsList into a new
 * accountsFilterList and refreshes the whole list. getItemCount, getItemViewType and
 * onBindViewHolder all read accountsFilterList and report a single placeholder row when it is
 * empty. Row and button clicks reach the AccountClickListener as positions in that list.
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

import com.blankj.utilcode.util.ObjectUtils;
import com.chinalwb.are.glidesupport.GlideApp;
import com.pelnono.hugou.R;
import com.pelnono.hugou.listener.AccountClickListener;
import com.pelnono.user.model.entity.AddressBooksAccount;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountsAdapter extends RecyclerView.Adapter<AccountsAdapter.MyViewHolder> implements Filterable {
    /**
     * View types returned by getItemViewType; VIEW_TYPE_EMPTY is returned only when the filtered
     * list is empty, so the lone placeholder row gets an empty-state layout.
     */
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_ITEM_EXIST = 2;
    private Context mContext;
    private AccountClickListener mOnClickListener;
    /**
     * accountsList is the source that the filter always searches, and accountsFilterList is what
     * is shown and indexed by position. Both refer to the same list object until the first filter
     * result arrives, so upDateWith then changes the source too.
     */
    private List<AddressBooksAccount> accountsList = null;
    private List<AddressBooksAccount> accountsFilterList = null;
    /**
     * Highlight key set only in the constructor, separate from the Filter's query; when it is null
     * or empty, onBindViewHolder sets plain name and mobile text.
     */
    private String mKey;
    /**
     * Spans rebuilt on every bind that has a key; they only carry the highlighted text from
     * building to setting on the views.
     */
    private SpannableString name;
    private SpannableString mobile;
    /**
     * Chooses the empty-state layout: with true, the message layout with the no_contacts text;
     * with false, the bare activity_none layout.
     */
    private boolean showTag = true;

    public AccountsAdapter(Context context, List<AddressBooksAccount> accounts, String key, AccountClickListener listener,boolean isShowTag) {
        this.mKey = key;
        this.mContext = context;
        this.accountsList = accounts;
        this.accountsFilterList = accounts;
        this.mOnClickListener = listener;
        this.showTag = isShowTag;
    }

    /**
     * Set to true once the header text for existing (1) or non-existing (2) accounts has been
     * shown. Nothing in this class resets them, so each header is made visible on the first row of
     * its kind bound during the adapter's lifetime.
     */
    boolean isShowTile1 = false;
    boolean isShowTile2 = false;

    @Override
    public AccountsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Both item view types inflate the same item_addressbooks layout and differ only in
        // binding. The empty view's text is set here because onBindViewHolder binds nothing for an
        // empty list. Item ids missing from an empty layout leave the holder's fields null, which
        // that skip makes harmless.
        if (viewType == VIEW_TYPE_EMPTY) {
            if(showTag){
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_empty, parent, false);
                TextView textView = (TextView) view.findViewById(R.id.tv_msg_empty);
                textView.setText(mContext.getString(R.string.no_contacts));
                return new MyViewHolder(view);
            }else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_none,parent,false);
                return new MyViewHolder(view);
            }

        } else if (viewType == VIEW_TYPE_ITEM_EXIST) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_addressbooks, parent, false);
            return new MyViewHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_addressbooks, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(AccountsAdapter.MyViewHolder holder, final int index) {
        // The click listeners below capture this adapter position from bind time, not the index
        // parameter.
        final int position = holder.getAdapterPosition();
        // With an empty list, getItemCount still reports 1 for the placeholder row, and this guard
        // leaves that row untouched.
        if (accountsFilterList.size() > 0) {
            // Existing accounts hide the catalog letter and show the add-friend button. The invite
            // button is made INVISIBLE, so it keeps its space. isAdd turns the button into a
            // disabled "added" label, so an added contact cannot be added again.
            if (accountsFilterList.get(position).isExist()) {
                // The title is hidden first so a recycled view that showed a header earlier does
                // not keep it.
                holder.tvItemTitle.setVisibility(View.GONE);
                if(!isShowTile1){
                    holder.tvItemTitle.setVisibility(View.VISIBLE);
                    holder.tvItemTitle.setText("已注册互勾联系人");
                    isShowTile1 = true;
                }
                holder.tvCatalog.setVisibility(View.GONE);
                holder.tvName.setText(accountsFilterList.get(position).getName());

                if (accountsFilterList.get(position).getUserInfo() != null) {
                    ImageDisplayUtil.displayRoundUserAvatar(mContext,accountsFilterList.get(position).getUserInfo().getAvatar(), holder.imgAvatar);
                }
                holder.btnAddFriend.setVisibility(View.VISIBLE);
                holder.btnInvite.setVisibility(View.INVISIBLE);
                if(accountsFilterList.get(position).isAdd()){
                    holder.btnAddFriend.setText(R.string.login_btn_added);
                    holder.btnAddFriend.setEnabled(false);
                }else {
                    holder.btnAddFriend.setText(R.string.login_btn_add);
                    holder.btnAddFriend.setEnabled(true);
                }
            }
            // Non-existing accounts show a catalog letter only on the first row of their section,
            // load a fixed default avatar and show the invite button instead.
            if (!accountsFilterList.get(position).isExist()) {
                holder.tvItemTitle.setVisibility(View.GONE);
                if(!isShowTile2){
                    holder.tvItemTitle.setVisibility(View.VISIBLE);
                    holder.tvItemTitle.setText("未注册互勾联系人");
                    isShowTile2 = true;
                }

                // For example, with name codes [A, A, B] at positions 0–2, position 1 finds
                // section start 0 and hides its letter, and position 2 finds 2 and shows "B".
                if (position == getPositionForSection(accountsFilterList.get(position).getNameCode())) {
                    holder.tvCatalog.setVisibility(View.VISIBLE);
                    holder.tvCatalog.setText(accountsFilterList.get(position).getNameCode());
                } else {
                    holder.tvCatalog.setVisibility(View.GONE);
                }
                holder.tvName.setText(accountsFilterList.get(position).getName());

                GlideApp.with(mContext).load(Integer.valueOf(R.drawable.icon_addressbook_user)).into(holder.imgAvatar);
                holder.btnInvite.setVisibility(View.VISIBLE);
                holder.btnAddFriend.setVisibility(View.INVISIBLE);
            }
            // Resets the row height to wrap content on every bind.
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // With a key, both texts become highlighted spans in the 4e7fff color, replacing the
            // plain name set in the branches above.
            if (!TextUtils.isEmpty(mKey)) {
                name = AppContextHolder.getInstance().highlight(ContextCompat.getColor(mContext, R.color.color_bg_4e7fff), accountsFilterList.get(position).getName(), mKey);
                mobile = AppContextHolder.getInstance().highlight(ContextCompat.getColor(mContext, R.color.color_bg_4e7fff), accountsFilterList.get(position).getMobile(), mKey);
                holder.tvName.setText(name);
                holder.tvMobile.setText(mobile);
            } else {
                holder.tvName.setText(accountsFilterList.get(position).getName());
                holder.tvMobile.setText(accountsFilterList.get(position).getMobile());
            }
            // The listeners are recreated on every bind so the captured position matches the row
            // being bound.
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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

        }
    }

    /**
     * Linear scan that returns the first index whose name code equals sectionIndex ignoring case,
     * or -1 if none does. It runs for each non-existing row bound, so each bind costs O(n). A null
     * sectionIndex throws.
     */
    private int getPositionForSection(String sectionIndex) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = accountsFilterList.get(i).getNameCode();
            if (sectionIndex.equalsIgnoreCase(sortStr)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        if (accountsFilterList.size() == 0) {
            return 1;
        } else {
            return accountsFilterList.size();
        }
    }

    /**
     * Finds the item views once per inflated view; ids absent from the inflated layout leave their
     * fields null.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvNickName;
        private TextView tvMobile;
        private TextView tvItemTitle;
        private TextView tvCatalog;
        private ImageView imgAvatar;
        private Button btnAddFriend;
        private Button btnInvite;
        private LinearLayout llItem;

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvMobile = (TextView) view.findViewById(R.id.tv_mobile);
            tvItemTitle = (TextView) view.findViewById(R.id.tv_item_title);
            tvCatalog = (TextView) view.findViewById(R.id.tv_catalog);
            imgAvatar = (ImageView) view.findViewById(R.id.img_avatar);
            btnAddFriend = (Button) view.findViewById(R.id.btn_addFriend);
            btnInvite = (Button) view.findViewById(R.id.btn_invite);
            llItem = (LinearLayout) view.findViewById(R.id.ll_item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (accountsFilterList.size() == 0) {
            return VIEW_TYPE_EMPTY;
        } else {
            if (accountsFilterList.get(position).isExist()) {
                return VIEW_TYPE_ITEM_EXIST;
            } else {
                return VIEW_TYPE_ITEM;
            }
        }
    }

    @Override
    public Filter getFilter() {
        // Under Android's Filter contract, performFiltering runs on a worker thread and
        // publishResults runs on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<AddressBooksAccount> result;
                // An empty query restores the accountsList object itself. Otherwise the name is
                // matched by case-insensitive substring and the mobile by case-sensitive
                // substring. For example, "zh" matches the name "Zhang", and "138" matches any
                // mobile containing "138". A null name or mobile throws.
                if (charString.isEmpty()) {
                    result = accountsList;
                } else {
                    List<AddressBooksAccount> filteredList = new ArrayList<AddressBooksAccount>();

                    for (AddressBooksAccount account : accountsList) {
                        if (account.getName().toLowerCase().contains(charString.toLowerCase()) || account.getMobile().contains(charString)) {
                            filteredList.add(account);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps the displayed list and redraws every row, so the position-capturing
                // listeners are rebuilt against the new list.
                accountsFilterList = (List<AddressBooksAccount>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Finds the row by equals() through indexOf, replaces it and refreshes only that row. If the
     * account is not in the displayed list, indexOf gives -1 and set throws
     * IndexOutOfBoundsException.
     */
    public void upDateWith(AddressBooksAccount account) {
        int index = accountsFilterList.indexOf(account);
        accountsFilterList.set(index, account);
        notifyItemChanged(index);
    }

    /**
     * Returns false for a null or empty list or when pos is not below the size.
     */
    public boolean isAccountsFilterExist(int pos) {
        if (!ObjectUtils.isEmpty(accountsFilterList) && accountsFilterList.size() > pos) {
            return accountsFilterList.get(pos).isExist();
        }
        return false;
    }

    /**
     * Returns the live displayed list, the one that positions passed to the click listener index.
     */
    public List<AddressBooksAccount> getAccountsFilterList() {
        return accountsFilterList;
    }
}
