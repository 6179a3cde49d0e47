/*
 * Shows a file's name, readable size and type icon, plus a tip label and a bottom button whose
 * text, visibility and clickability the caller controls. All setters use views found in
 * initWidget, so they must run after it.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.blankj.utilcode.util.ConvertUtils;
import com.pelnono.base.util.FileIconMapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

public class FileInfoActDelegate extends BaseHeaderListDelegate {
    ImageView ivFileType;
    TextView tvFileName, tvFileSize, tvBottomBtnText, tvFileTip;
    ImRemarkModel imRemarkModel;
    LinearLayout llBottomBtn;

    @Override
    public void initWidget() {
        super.initWidget();
        llBottomBtn = get(R.id.ll_bottom_btn);
        tvBottomBtnText = get(R.id.tv_bottom_btn_text);

        tvFileTip = get(R.id.tv_file_tip);
        tvFileSize = get(R.id.tv_fileSize);
        tvFileName = get(R.id.tv_fileName);
        ivFileType = get(R.id.iv_fileType);
    }
    public void setBtnText(String text){
        tvBottomBtnText.setText(text);
    }
    public void setBottomBtnClickable(boolean clickable){
        // Changes only whether taps register; how the button looks is left to setBtnShow and the
        // layout.
        llBottomBtn.setClickable(clickable);
    }
    public void setBtnShow(boolean isShow) {
        llBottomBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
    public void setFileInfo(ImRemarkModel imRemarkModel){
        // A null model is replaced by an empty one. The parameter shadows the field, so the field
        // is not updated.
        if(imRemarkModel==null) imRemarkModel=new ImRemarkModel();
        tvFileName.setText(imRemarkModel.getFileName());
        tvFileName.setText(imRemarkModel.getFileName());
        // The size string must parse as a long, or parseLong throws NumberFormatException. The
        // byte count is then shown in a fitting unit such as KB or MB.
        tvFileSize.setText(ConvertUtils.byte2FitMemorySize(Long.parseLong(imRemarkModel.getFileSize())));
        // The icon is chosen from the file type, mime and name together.
        ivFileType.setBackgroundResource(FileIconMapper.INSTANCE.getIconForCategory(imRemarkModel.getFileType(), imRemarkModel.getFileMime(), imRemarkModel.getFileName()));
    }
    public void setTipShow(boolean isShow)
    {
        tvFileTip.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_file_info;
    }
}
