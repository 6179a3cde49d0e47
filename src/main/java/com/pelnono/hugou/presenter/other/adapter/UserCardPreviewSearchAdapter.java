/*
 * Search result list of contacts that shows each name with the current keyword highlighted in the
 * primary color, next to a round avatar.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.base.util.KeywordHighlighter;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

public class UserCardPreviewSearchAdapter extends CommonRecyclerAdapter<ContactEntity> {
    /**
     * Read by convert for every row, so a new keyword shows only after the list is rebound;
     * getSearchContent returns the keyword last set.
     */
    private String searchContent = "";

    public UserCardPreviewSearchAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getSearchContent() {
        return searchContent;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, ContactEntity item, int position) {
        // The highlight color is resolved from mContext, while the avatar below is loaded with the
        // holder's activity.
        holder
                .setText(R.id.tv_name,
                        KeywordHighlighter.INSTANCE
                                .highlightKeyword(ContextCompat.getColor(mContext, R.color.primary), item.getName(), this.searchContent));
        ImageView roundUserAvatar = (ImageView) holder.getView(R.id.img_avatar);
        ImageDisplayUtil.displayRoundUserAvatar(holder.getActivity(), item.getAvatar(), roundUserAvatar);
    }


}
