/*
 * Sectioned menu grid. onData supplies the list, onView and onHead give the item and header
 * layouts, and onNext binds each entry. A section entry writes its title into the header view. A
 * menu entry is sized to a quarter of the usable width, coloured by its danger flag, and forwards
 * its operation to the listener when tapped.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.MenuListener;
import com.pelnono.hugou.model.entity.MenuModel;
import com.pelnono.hugou.utils.DensityUtils;
import com.pelnono.thirdlib.kaluadapter.holder.SectionViewHolder;
import com.pelnono.thirdlib.kaluadapter.BaseSectionAdapter;

import java.util.List;

public class MenuGridAdapter extends BaseSectionAdapter<MenuModel> {

    /**
     * Held by reference, so changes the caller makes to the list show up in later binds.
     */
    private List<MenuModel> menuModelList;
    private Context context;
    private MenuListener menuListener;

    public MenuGridAdapter(Context context, List<MenuModel> menuModelList, MenuListener menuListener) {
        this.context = context;
        this.menuModelList = menuModelList;
        this.menuListener = menuListener;
    }

    @NonNull
    @Override
    protected List<MenuModel> onData() {
        return menuModelList;
    }

    @Override
    protected int onView() {
        return R.layout.item_pop_menu;
    }

    @Override
    protected int onHead() {
        return R.layout.view_chat_pop_header;
    }

    @Override
    protected void onNext(SectionViewHolder helper, MenuModel model, int position) {

        if (model.isSection()) {
            // The header layout's root view is cast straight to a TextView, so that layout's root
            // must be one.
            TextView textView = (TextView) helper.itemView;
            textView.setText(model.getSection());
        } else {
            LinearLayout llContainer = helper.getView(R.id.ll_menu_container);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llContainer.getLayoutParams();
            // With a 1080px-wide screen at density 3, 62dp is 186px, so the width is 894px and
            // each cell is 223px (integer division).
            int width = DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 62.0F);
            int cellWidth = width / 4;
            layoutParams.width = cellWidth;
            llContainer.setLayoutParams(layoutParams);

            TextView textViewIcon = helper.getView(R.id.tv_menu_icon);
            textViewIcon.setText(model.getMenuIcon());
            textViewIcon.setTextColor(getColor(model.isDanger()));
            TextView textViewTitle = helper.getView(R.id.tv_menu_title);
            textViewTitle.setTextColor(getColor(model.isDanger()));
            textViewTitle.setText(model.getMenuName());

            // Taps are ignored when no listener was given.
            helper.setOnClickListener(R.id.ll_menu_container, view -> {
                if (menuListener != null) {
                    menuListener.onMenuClick(model.getMenuOperate());
                }
            });
        }

    }

    @Override
    public void setShowPick(boolean isNeed) {

    }

    private int getColor(boolean danger) {
        // Danger entries use color_F74731 and all others use white80, for both the icon and the
        // title.
        return ContextCompat.getColor(context, danger ? R.color.color_F74731 : R.color.white80);
    }
}
