/*
 * Sets up the grid of selected media with spacing, the original toggle text and the done button.
 * toggleOrigin flips the view state and the AlbumManager flag together, and the update methods
 * redraw from the AlbumConfig selection. AlbumPickerActDelegate extends this class and adds a
 * header refresh to updateDoneButton.
 */
package com.pelnono.hugou.albumpicker.delegate;

import android.widget.Button;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.albumpicker.config.AlbumConfig;
import com.pelnono.hugou.albumpicker.decoration.GridSpacingItemDecoration;
import com.pelnono.hugou.albumpicker.util.AlbumManager;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;
import com.pelnono.hugou.utils.DensityUtils;

public class AlbumSelectedActDelegate extends BaseRecyclerRefreshListDelegate {

    protected TextView originText;
    protected Button doneButton;

    @Override
    public void initWidget() {
        super.initWidget();

        // Spacing for 3 columns with a 6dp gap, converted to pixels for this display.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dip2px(getActivity(), 6), false));

        originText = get(R.id.tv_img_picker_source);
        doneButton = get(R.id.btn_img_pick_done);

        setViewGoneOrVisible(!AlbumConfig.getInstance().isOriginHidden(), originText);
    }

    @Override
    public void initValue() {
        super.initValue();
        setListType(2, 3);
    }

    /**
     * Reads the current state from the view. setOriginChecked also redraws the label, so the size
     * text appears or disappears in the same step.
     */
    public void toggleOrigin() {
        boolean isSelected = originText.isSelected();
        setOriginChecked(!isSelected);
        AlbumManager.getInstance().setOriginSelected(!isSelected);
    }

    public void setOriginChecked(boolean isChecked) {
        originText.setSelected(isChecked);
        updateOriginText();
    }


    /**
     * Empty selection gives plain done text, no click and alpha 0.4. Two selected items give
     * done_format with "(2)".
     */
    public void updateDoneButton() {
        boolean selectedItemEmpty = AlbumConfig.getInstance().getSelectedItems().isEmpty();
        if (selectedItemEmpty) {
            doneButton.setText(R.string.done);
        } else {
            doneButton.setText(getActivity().getString(R.string.done_format, "(" + AlbumConfig.getInstance().getSelectedCount() + ")"));
        }
        doneButton.setClickable(!selectedItemEmpty);
        doneButton.setAlpha(selectedItemEmpty ? 0.4f : 1);
    }

    /**
     * Shows the selection's size after the label only while the toggle is on and something is
     * selected.
     */
    public void updateOriginText() {
        String size;

        if (originText.isSelected() && !AlbumConfig.getInstance().getSelectedItems().isEmpty()) {
            size = AlbumConfig.getInstance().getSelectedSizeText();
        } else {
            size = "";
        }
        originText.setText(getString(R.string.picture_origin) + size);
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rlv_img_picker_list;
    }

    @Override
    public int getRefreshViewId() {
        // Returns 0 as the refresh view id, and isHavaPull returns false, so this list has no
        // pull-to-refresh.
        return 0;
    }

    @Override
    protected boolean isHavaPull() {
        return false;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_img_picker;
    }
}
