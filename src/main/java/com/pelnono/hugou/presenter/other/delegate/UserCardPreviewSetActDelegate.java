package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

/** The card-preview choice page: the search row and one row for each audience that may see the card. */
public class UserCardPreviewSetActDelegate extends BaseHeaderListDelegate {
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_user_card_preview_set;
    }
}
