/*
 * Manages selectable items for choosing which data to move, with one all item that excludes the
 * four individual ones. clickTransferItem is the single entry point for taps. It toggles the
 * tapped item, clears the opposing group where needed, then recomputes whether the confirm text is
 * enabled. Selection is held only in each view's selected flag, not in separate fields.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

/**
 * description：迁移数据
 */
public class TransferDataActDelegate extends BaseHeaderListDelegate {

    private TextView mTvTransferAll;
    private TextView mTvTransferContacts;
    private TextView mTvTransferChatMsg;
    private TextView mTvTransferCloudDisk;
    private TextView mTvTransferPersonalFiles;
    private TextView mTvTransferSure;

    @Override
    public void initWidget() {
        super.initWidget();
        mTvTransferAll = get(R.id.tv_transfer_data_all);
        mTvTransferContacts=get(R.id.tv_transfer_data_contacts);
        mTvTransferChatMsg=get(R.id.tv_transfer_data_chat_msg);
        mTvTransferCloudDisk=get(R.id.tv_transfer_data_cloud_disk);
        mTvTransferPersonalFiles=get(R.id.tv_transfer_data_personal_files);
        mTvTransferSure=get(R.id.tv_transfer_data_sure);
    }

    /**
     * An id that matches no case changes no selection but still refreshes the confirm state.
     */
    public void clickTransferItem(int id){

        switch (id){
            case R.id.tv_transfer_data_all:
                boolean check=mTvTransferAll.isSelected();
                mTvTransferAll.setSelected(!check);
                // The four individual items are cleared only when all becomes selected.
                // Deselecting all leaves them untouched.
                if(!check){
                    mTvTransferContacts.setSelected(false);
                    mTvTransferChatMsg.setSelected(false);
                    mTvTransferCloudDisk.setSelected(false);
                    mTvTransferPersonalFiles.setSelected(false);
                }
                break;
            case R.id.tv_transfer_data_contacts:
                setTextItemSelect(mTvTransferContacts);
                break;
            case R.id.tv_transfer_data_chat_msg:
                setTextItemSelect(mTvTransferChatMsg);
                break;
            case R.id.tv_transfer_data_cloud_disk:
                setTextItemSelect(mTvTransferCloudDisk);
                break;
            case R.id.tv_transfer_data_personal_files:
                setTextItemSelect(mTvTransferPersonalFiles);
                break;
        }

        // For example, with only contacts selected the confirm is opaque and clickable. Tapping
        // contacts again leaves nothing selected, so alpha drops to 0.4 and clicks are refused.
        mTvTransferSure.setAlpha(isAtLeastSelect()?1f:0.4f);
        setTransferSureClickable(isAtLeastSelect());
    }

    public void setTransferSureClickable(boolean clickable){
        mTvTransferSure.setClickable(clickable);
    }

    private void setTextItemSelect(TextView textView){
        boolean check=textView.isSelected();
        textView.setSelected(!check);
        // Tapping any single item always drops the all item, even when the tap deselects that
        // item.
        mTvTransferAll.setSelected(false);
    }

    private boolean isAtLeastSelect(){
        boolean isAtLeastSelected=mTvTransferAll.isSelected()||mTvTransferContacts.isSelected()
                ||mTvTransferChatMsg.isSelected()||mTvTransferCloudDisk.isSelected()||mTvTransferPersonalFiles.isSelected();
        return isAtLeastSelected;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_transfer_data;
    }
}
