/*
 * Section adapter for the chat pop-up menu. Rows whose entry is a section use the header layout
 * and show the section text. All other rows use the menu item layout, with icon, title and colours
 * taken from the entry. Each item cell is a quarter of the screen width left after 62dp. A tap on
 * the cell passes the entry's operate type to the callback.
 */
package com.pelnono.hugou.presenter.chat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.MenuChooseCallback;
import com.pelnono.hugou.model.entity.MenuEntity;
import com.pelnono.hugou.utils.DensityUtils;
import com.pelnono.thirdlib.kaluadapter.BaseSectionAdapter;
import com.pelnono.thirdlib.kaluadapter.holder.SectionViewHolder;

import java.util.List;

/**
 * PopMenuAdapter for chat.
 */
public class ChatPopMenuAdapter extends BaseSectionAdapter<MenuEntity> {

    /**
     * Used for screen-width sizing and for resolving colour resources.
     */
    private Context context;
    private List<MenuEntity> mData;
    private MenuChooseCallback menuChooseCallback;

    /**
     * Constructor
     *
     * @param context context
     * @param data    data
     */
    public ChatPopMenuAdapter(Context context, List<MenuEntity> data, MenuChooseCallback menuChooseCallback) {
        this.context = context;
        // The list reference is kept as passed, so changes the caller makes to it are what onData
        // returns.
        this.mData = data;
        this.menuChooseCallback = menuChooseCallback;
    }


    @Override
    protected int onView() {
        return R.layout.item_chat_menu;
    }

    @Override
    protected int onHead() {
        return R.layout.view_chat_pop_header;
    }


    @Override
    public void setShowPick(boolean showPick) {
        Logger.info("showPick=" + showPick);
    }

    @NonNull
    @Override
    protected List<MenuEntity> onData() {
        return mData;
    }

    @Override
    protected void onNext(SectionViewHolder holder, MenuEntity menuEntity, int position) {

        // The header layout's root view must be a TextView, or this cast throws.
        if (menuEntity.isSection()) {
            ((TextView) holder.itemView).setText(menuEntity.getSection());
        } else {
            LinearLayout llChatMenuContainer = (LinearLayout) holder.getView(R.id.ll_chat_menu_container);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llChatMenuContainer.getLayoutParams();
            // Uses a 62dp allowance. With a 1080px screen and dip2px returning 186, (1080-186)/4 =
            // 223px after integer division.
            layoutParams.width = (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 62.0F)) / 4;
            llChatMenuContainer.setLayoutParams(layoutParams);

            TextView chatMenuIcon = (TextView) holder.getView(R.id.tv_chat_menu_icon);
            chatMenuIcon.setText(menuEntity.getIcon());
            // getIconColor and getTitleColor must return colour resource ids, because
            // ContextCompat.getColor throws for ids it cannot find.
            chatMenuIcon.setTextColor(ContextCompat.getColor(context, menuEntity.getIconColor()));
            TextView chatMenuTitle = (TextView) holder.getView(R.id.tv_chat_menu_title);
            chatMenuTitle.setText(menuEntity.getTitle());
            chatMenuTitle.setTextColor(ContextCompat.getColor(context, menuEntity.getTitleColor()));
            // Only the container receives the tap, and a null callback ignores it.
            holder.setOnClickListener(R.id.ll_chat_menu_container, (v) -> {
                if (menuChooseCallback != null) {
                    menuChooseCallback.chooseMenu(menuEntity.getMenuOperateType());
                }

            });
        }


    }


}
