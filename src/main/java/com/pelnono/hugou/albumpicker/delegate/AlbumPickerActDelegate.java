/*
 * Adds to the selected-items delegate a header list that holds the album group entry, plus a
 * selected entry at the front while anything is selected. updateDoneButton redraws that header
 * after updating the button.
 */
package com.pelnono.hugou.albumpicker.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.albumpicker.config.AlbumConfig;
import com.pelnono.hugou.model.entity.HeadEntity;

public class AlbumPickerActDelegate extends AlbumSelectedActDelegate {

    private HeadEntity selectedHeadEntity;

    @Override
    public void initWidget() {
        super.initWidget();
        // Built once and reused, so adding and removing it never creates duplicates.
        selectedHeadEntity = new HeadEntity(R.string.album_selected,R.string.selected_icon);
        headEntities.add(new HeadEntity(R.string.album_group, R.string.album));
    }

    @Override
    public void updateDoneButton() {
        boolean selectedItemEmpty = AlbumConfig.getInstance().getSelectedItems().isEmpty();
        if (selectedItemEmpty) {
            doneButton.setText(R.string.done);
        } else {
            doneButton.setText(getActivity().getString(R.string.done_format, "(" + AlbumConfig.getInstance().getSelectedCount() + ")"));
        }
        doneButton.setClickable(!selectedItemEmpty);
        doneButton.setAlpha(selectedItemEmpty ? 0.4f : 1);

        updateHeadVisibility(AlbumConfig.getInstance().getSelectedItems().size());
    }

    /**
     * Removes index 0 at count zero only when two entries exist, so the group entry stays. A
     * non-zero count inserts the selected entry only when one entry exists. Example: selecting a
     * first item gives [selected, group]; clearing gives [group].
     */
    public void updateHeadVisibility(int count) {
        if (count == 0) {
            if (headEntities.size() > 1) {
                headEntities.remove(0);
            }
        } else {
            if (headEntities.size() == 1) {
                headEntities.add(0,selectedHeadEntity);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
