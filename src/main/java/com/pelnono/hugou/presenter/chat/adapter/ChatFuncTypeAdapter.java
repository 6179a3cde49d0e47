/*
 * Binds menu entries into equal-width function cells showing an icon and title from string
 * resources. A tap anywhere on a cell passes the entry's operate type to the callback.
 */
package com.pelnono.hugou.presenter.chat.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.MenuChooseCallback;
import com.pelnono.hugou.model.entity.MenuEntity;
import com.pelnono.hugou.utils.DensityUtils;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

public class ChatFuncTypeAdapter extends CommonRecyclerAdapter<MenuEntity> {
    private MenuChooseCallback menuChooseCallback;

    public ChatFuncTypeAdapter(Context context, int layoutId, MenuChooseCallback menuChooseCallback) {
        super(context, layoutId);
        this.menuChooseCallback = menuChooseCallback;
    }


    @Override
    protected void convert(RecyclerViewHolder viewHolder, final MenuEntity menuEntity, int position) {
        LinearLayout llChatMenuContainer = (LinearLayout) viewHolder.getView(R.id.ll_chat_menu_container);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llChatMenuContainer.getLayoutParams();
        // Each cell gets a quarter of the screen width left after the 54dp allowance. For example,
        // with a 1080px screen and dip2px returning 162, integer division gives (1080-162)/4 =
        // 229px.
        layoutParams.width = (DensityUtils.getScreenWidth((Context) viewHolder.getActivity()) - DensityUtils.dip2px(viewHolder.getActivity(), 54.0F)) / 4;
        llChatMenuContainer.setLayoutParams(layoutParams);
        viewHolder.setTextRes(R.id.tv_chat_menu_icon, menuEntity.getIcon());
        viewHolder.setTextRes(R.id.tv_chat_menu_title, menuEntity.getTitle());
        // The listener sits on the whole cell. A null callback makes taps do nothing.
        viewHolder.setOnClickListener(v -> {
            if (menuChooseCallback != null) {
                menuChooseCallback.chooseMenu(menuEntity.getMenuOperateType());
            }

        }, viewHolder.getConvertView());

    }
}
