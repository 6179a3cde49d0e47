/*
 * Shows contacts in a ListView grouped by their code letter. A row shows a group label only when
 * it is the first row with that code. Its name and avatar are filled once the user cache delivers
 * that user's record. The adapter keeps its own copy of the list, which setDatas replaces, and
 * recycled rows reuse their views through a ViewHolder tag.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.db.table.BaseContacts;
import com.pelnono.hugou.db.table.CommonUserTable;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends BaseAdapter {
    /**
     * The adapter's own list, filled by copying references from the caller's list, so later adds
     * or removes on the caller's list are not seen until setDatas is called.
     */
    private List<BaseContacts> list = new ArrayList<>();
    private Context mContext;

    public ContactsAdapter(Context context, List<BaseContacts> list) {
        this.mContext = context;
        this.list.clear();
        this.list.addAll(list);
    }

    /**
     * Replaces every row and asks the ListView to redraw; a null argument makes addAll throw.
     */
    public void setDatas(List<BaseContacts> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever rows are inserted, removed or
        // replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        final BaseContacts mContent = list.get(position);
        final ViewHolder holder;
        // A fresh row inflates the layout and keeps its views in a ViewHolder tag; a recycled row
        // reuses them, so every view below has to be set again on both paths.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contact, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvCatalog = (TextView) convertView.findViewById(R.id.tv_catalog);
            holder.imgAvatar = (ImageView) convertView.findViewById(R.id.img_avatar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int section = position;

        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现

        if (section == getPositionForSection(mContent.getCode())) {
            holder.tvCatalog.setVisibility(View.VISIBLE);
            if ("☆".equals(mContent.getCode())) {
                holder.tvCatalog.setText(R.string.attention);
            } else {
                holder.tvCatalog.setText(mContent.getCode().toUpperCase());
            }
            holder.tvCatalog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            holder.tvCatalog.setVisibility(View.GONE);
        }
        // Name and avatar are set only inside the cache callback, so they appear once the user
        // record is delivered; a remark for this id takes precedence over the nickname.
        UserInfoCache.getInstance().loadUserInfo(mContent.getId(), (CommonUserTable table) -> {
            String userAvatar = table.getAvatar();
            ImageDisplayUtil.displayRoundUserAvatar(mContext, userAvatar, holder.imgAvatar);
            holder.tvName.setText(RemarkManager.getInstance().hasRemark(mContent.getId()) ? RemarkManager.getInstance().getRemark(mContent.getId()) : table.getNickName());
        });

        return convertView;
    }

    final static class ViewHolder {
        TextView tvCatalog;
        TextView tvName;
        ImageView imgAvatar;
    }

    /**
     * 根据分类的首字母获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(String section) {
        // A linear scan from the top, so each getView may walk the whole list. It returns the
        // first index whose code matches ignoring case, or -1 when none does. Labels therefore
        // mark group starts only if rows with the same code sit next to each other.
        for (int i = 0; i < getCount(); i++) {
            if (section.equalsIgnoreCase(list.get(i).getCode())) {
                return i;
            }
        }

        return -1;
    }

}
