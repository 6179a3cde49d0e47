/*
 * Renders a selectable contact list with highlighted names, role badges and sticky letter headers.
 * With type 5, names and avatars come from the entity; the id -100 entry gets an "@" name and a
 * fixed group avatar. Any other contact is resolved from remarks and the user-info cache, whose
 * callback redraws the row. Tapping a row flips its check flag, rebinds it and reports the new
 * state to the listener, unless isSetOnClick then removes the click listener based on fromWhere,
 * role, the cannot-choose flag or a match with dataEntity. Headers group rows by the first
 * character of each contact's code.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.listener.CheckChangeListener;
import com.pelnono.hugou.db.table.CommonUserTable;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.base.util.KeywordHighlighter;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.thirdlib.stickyheader.StickyHeaderAdapter;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

public class SelectFriendAdapter extends CommonRecyclerAdapter<ContactEntity> implements StickyHeaderAdapter<RecyclerView.ViewHolder> {

    private CheckChangeListener onItemCheckChange;
    /**
     * Keyword passed to the highlighter for each name; it is read only inside convert, so shown
     * rows change only after a rebind.
     */
    private String searchContent = "";

    /**
     * Contact whose row loses its click listener when ids match and fromWhere is neither 5 nor 23;
     * while null, no row matches.
     */
    private ContactEntity dataEntity;
    /**
     * Caller-set mode starting at 0; only the values 5 and 23 change click handling.
     */
    private int fromWhere;
    private int type = 0;

    public SelectFriendAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public SelectFriendAdapter(Context context, int layoutResId, int type) {
        super(context, layoutResId);
        this.type = type;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, ContactEntity item, int position) {
        //设置数据
        final String[] username = {""};
        // One-element arrays let the cache callback lambda write the name and avatar, since locals
        // captured by a lambda must be effectively final.
        final String[] avatar = {""};
        if (type == 5) {
            username[0] = item.getName();
            avatar[0] = item.getAvatar();
        } else {
            if (item.getId() == -100) {
                username[0] = "@" + item.getName();
                avatar[0] = "http://www.static-assets.example/resource/default_avatar_group.png";
            } else {
                // The remark is fetched before loading so the callback can prefer it over the
                // cached nickname. isUseNickName skips both and uses the entity's own name.
                final String remark = RemarkManager.getInstance().getRemark(item.getId());
                // If this callback runs later, the lines below first show empty values and the
                // callback fills the cell in when it runs; if it runs at once, the lines below set
                // the same values again.
                UserInfoCache.getInstance().loadUserInfo(item.getId(), (CommonUserTable commonUser) -> {
                    if (item.isUseNickName()) {
                        username[0] = item.getName();
                    } else {
                        username[0] = TextUtils.isEmpty(remark) ? UserInfoCache.getInstance().getNickName(item.getId()) : remark;
                    }
                    avatar[0] = UserInfoCache.getInstance().getAvatar(item.getId());
                    holder.setUserAvatar(R.id.iv_head, avatar[0]);
                    holder.setText(R.id._tv_name,
                            KeywordHighlighter.INSTANCE
                                    .highlightKeyword(ContextCompat.getColor(holder.getActivity(), R.color.color_bg_4e7fff),
                                            username[0], searchContent));
                });
            }
        }
        // For type 5 and the -100 entry these are the final values; for other contacts they are
        // whatever the callback has written so far.
        holder.setUserAvatar(R.id.iv_head, avatar[0]);
        holder.setText(R.id._tv_name,
                KeywordHighlighter.INSTANCE
                        .highlightKeyword(ContextCompat.getColor(holder.getActivity(), R.color.color_bg_4e7fff),
                                username[0], searchContent));
        ImageView iv = holder.getView(R.id.iv_user_role);
        // The badge is hidden first so a recycled row does not keep an earlier badge. Role 2 shows
        // icon_role_1, role 1 shows icon_role_2, and any other role shows none.
        iv.setVisibility(View.GONE);
        if (item.getRole() == 2) {
            iv.setVisibility(View.VISIBLE);
            iv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_role_1));
        }
        if (item.getRole() == 1) {
            iv.setVisibility(View.VISIBLE);
            iv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_role_2));
        }
        //判断是否显示背景
        final int bgColor = item.isCheck() ? R.color.color_blue_006_50 : R.color.transparent;
        LinearLayout layout = holder.getView(R.id.ll_select_friend_container);
        layout.setBackgroundResource(bgColor);
        //设置监听
        holder.setOnClickListener(v -> {
            // The check state is read at click time, so repeated taps alternate. notifyItemChanged
            // rebinds the row at its bind-time position before the listener hears the new state.
            boolean check = item.isCheck();
            item.setCheck(!check);
            notifyItemChanged(position);
            if (onItemCheckChange != null) {
                onItemCheckChange.onCheckChange(!check, position);
            }
        }, holder.getConvertView());

        // Must run after the click listener is set, because it may clear that listener again.
        isSetOnClick(holder, item, layout);
    }

    /**
     * 是否设置点击事件
     */
    private void isSetOnClick(RecyclerViewHolder holder, ContactEntity item, LinearLayout layout) {
        // When fromWhere is 23, only cannot-choose rows are tinted and disabled, whatever their
        // role or dataEntity; in every other mode isSetOnClickNull decides.
        boolean setOnClickNull = isSetOnClickNull(item);
        if (fromWhere == 23) {
            if (item.isCannotChoose()) {
                layout.setBackgroundResource(R.color.color_blue_006_20);
                holder.getConvertView().setOnClickListener(null);
            }
        } else if (setOnClickNull) {
            holder.getConvertView().setOnClickListener(null);
        }
    }

    /**
     * True when fromWhere is not 5 and the contact has role 2 or shares its id with dataEntity.
     */
    private boolean isSetOnClickNull(ContactEntity contactEntity) {
        return fromWhere != 5 && (contactEntity.getRole() == 2 || isContain(contactEntity));
    }

    /**
     * Rows with equal ids share one sticky header: an empty code gives -2, exactly "$" gives -1,
     * and anything else gives its first character's value. For example, "Bob" and "Bill" both give
     * 66, and "$x" gives 36.
     */
    @Override
    public long getHeaderId(int position) {
        if (TextUtils.isEmpty(mDatas.get(position).getCode())) {
            return -2;
        } else if ("$".equals(mDatas.get(position).getCode())) {
            return -1;
        } else {
            return mDatas.get(position).getCode().charAt(0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // header view.
        return new RecyclerView.ViewHolder(inflate) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An empty code hides the header. Codes starting with '+' or '-' show fixed string
        // resources, and all other codes show their first character.
        String firstCode = null;
        TextView textView = (TextView) holder.itemView;
        if (!TextUtils.isEmpty(mDatas.get(position).getCode())) {
            firstCode = String.valueOf(mDatas.get(position).getCode().charAt(0));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        if ("+".equals(firstCode)) {
            textView.setText(R.string.manage_by_me);
        } else if ("-".equals(firstCode)) {
            textView.setText(R.string.joined);
        } else {
            textView.setText(firstCode);
        }
    }

    /**
     * 是否选择监听
     */
    public void setOnItemCheckChange(CheckChangeListener onItemCheckChange) {
        this.onItemCheckChange = onItemCheckChange;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setDataEntity(ContactEntity dataEntity) {
        this.dataEntity = dataEntity;
    }

    private boolean isContain(ContactEntity entity) {
        // Compares by id only; while dataEntity is null no contact matches.
        return this.dataEntity != null && this.dataEntity.getId() == entity.getId();
    }

    public void setFromWhere(int fromWhere) {
        this.fromWhere = fromWhere;
    }
}
