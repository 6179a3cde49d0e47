/*
 * Holds the preview screen's views: a pager of full-size media, a header and bottom bar, a check
 * box for the current item, the original toggle and a done button. initWidget looks up the views,
 * hides the original text when the config says so, and syncs the toggle label and done button with
 * AlbumManager and AlbumConfig. The activity supplies pages through setPreviewAdapter and
 * showMedia, and calls the update methods after selection changes.
 */
package com.pelnono.hugou.albumpicker.delegate;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.albumpicker.adapter.AlbumPreviewAdapter;
import com.pelnono.hugou.albumpicker.config.AlbumConfig;
import com.pelnono.hugou.albumpicker.entity.MediaItem;
import com.pelnono.hugou.albumpicker.util.AlbumManager;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.widget.ShowBigMediaViewPager;

public class AlbumPreviewActDelegate extends BaseHeaderListDelegate {

    private ShowBigMediaViewPager viewPager;
    private RelativeLayout bottomLayout;
    private RelativeLayout headLayout;
    private CheckBox originCheckBox;
    private TextView originText;
    private Button doneButton;

    @Override
    public void initWidget() {
        super.initWidget();

        // view init
        bottomLayout = get(R.id.rl_img_preview_bottom);
        headLayout = get(R.id.head_bg);
        headLayout.setBackgroundResource(R.drawable.bg_img_preview_head);

        // A clickable bar consumes the taps on it, so they do not reach the pager underneath.
        bottomLayout.setClickable(true);
        bottomLayout.setBackgroundResource(R.drawable.bg_img_preview_bottom);

        viewPager = get(R.id.vp_img_picker_viewPager);
        originCheckBox = get(R.id.cb_preview_check);
        originText = get(R.id.tv_img_picker_source);
        doneButton = get(R.id.btn_img_pick_done);

        setViewGoneOrVisible(true, R.id.ll_preview_container_check);
        // Passing true shows a view and false hides it, so the original text appears only when the
        // config does not hide it.
        setViewGoneOrVisible(!AlbumConfig.getInstance().isOriginHidden(), originText);

        originText.setSelected(AlbumManager.getInstance().isOriginSelected());

        updateOriginText();
        updateDoneButton();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_preview;
    }

    public void setPreviewAdapter(AlbumPreviewAdapter adapter, int currentPosition) {
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);
    }

    /**
     * The check box is ticked only when this item is in the AlbumConfig selection, and it shows
     * the item's own check text.
     */
    public void showMedia(MediaItem mediaItem) {
        setCheckText(mediaItem.getCheckText());
        setOriginChecked(AlbumConfig.getInstance().isSelected(mediaItem));
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void setOriginChecked(boolean isChecked) {
        originCheckBox.setChecked(isChecked);
    }

    public boolean isOriginChecked() {
        return originCheckBox.isChecked();
    }

    public void setCheckText(String checkText) {
        originCheckBox.setText(checkText);
    }

    /**
     * Flips the view state and the AlbumManager flag together, so the done handling reads the same
     * value the user sees.
     */
    public void toggleOrigin() {
        boolean isSelected = originText.isSelected();
        originText.setSelected(!isSelected);
        AlbumManager.getInstance().setOriginSelected(!isSelected);
        updateOriginText();
    }

    /**
     * Appends the selection's size text only when the toggle is on and something is selected. For
     * example, with the toggle on and two items selected, the label is picture_origin followed by
     * getSelectedSizeText; otherwise it is picture_origin alone.
     */
    public void updateOriginText() {
        String size;

        if (originText.isSelected() && !AlbumConfig.getInstance().getSelectedItems().isEmpty()) {
            size = AlbumConfig.getInstance().getSelectedSizeText();
        } else {
            size = "";
        }
        originText.setText(getActivity().getString(R.string.picture_origin) + size);
    }

    /**
     * An empty selection gives plain done text, no click and alpha 0.4. For three selected items
     * the button reads done_format with "(3)".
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
     * Passing true hides both bars. Passing false toggles them: the bars are hidden if the header
     * is visible and shown if it is not. Returns the header's visibility after the change.
     */
    public int toggleBars(boolean isVisible) {
        if (!isVisible) {
            if (headLayout.getVisibility() == View.VISIBLE) {
                isVisible = true;
            } else {
                isVisible = false;
            }
        }
        if (!isVisible) {
            setViewGoneOrVisible(true, headLayout, bottomLayout);
        } else {
            setViewGoneOrVisible(false, headLayout, bottomLayout);
        }
        return headLayout.getVisibility();
    }
}
