/*
 * Lists the attachments held in the injected SendMailConfig and adds new ones. The bottom button
 * shows an AddAttachPopup. Chosen files, pictures or videos come back through onActivityResult,
 * where each is turned into a FileEntity and then a MailAttachFileInfo and appended to the
 * config's list. The adapter is then handed a fresh copy of that list. The adapter only ever holds
 * copies, so the config's list is the one to change.
 */
package com.pelnono.hugou.presenter.mail.pressenter;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.yh.app_core.log.Logger;
import com.pelnono.http.entity.FileEntity;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.CallbackListener;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.mail.entity.config.SendMailConfig;
import com.pelnono.hugou.presenter.mail.pressenter.delegate.HeadCommonListDelegate;
import com.pelnono.hugou.utils.FileEntityUtils;
import com.pelnono.base.extensions.FileExtensionKt;
import com.pelnono.hugou.widget.popup.AddAttachPopup;
import com.pelnono.thirdlib.pictureselector.PictureSelector;
import com.pelnono.thirdlib.pictureselector.entity.LocalMedia;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * dest: 邮件选择添加附件界面
 */
public class MailSelectAttachListActivity extends BaseActivity<HeadCommonListDelegate> {

    /**
     * Its attachment list is the store for this screen. Every addition goes there first, and the
     * adapter is refreshed from it.
     */
    SendMailConfig sendMailConfig;
    /**
     * Created once in initView and reused for every click on the bottom button.
     */
    private AddAttachPopup popMailAddAttachDialog = null;
    /**
     * Shows a snapshot of the attachment list, so it must be given a new copy after each change to
     * sendMailConfig.
     */
    private CommonRecyclerAdapter<SendMailConfig.MailAttachFileInfo> commonRecyclerAdapter = null;

    @Override
    protected Class<HeadCommonListDelegate> getDelegateClass() {
        return HeadCommonListDelegate.class;
    }

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.showLeftAndTitle(R.string.select_attach_title);
        // Makes the bottom button visible. Its label is set in bindEvenListener, and its click in
        // onClick opens the popup.
        viewDelegate.getLlBottomBtn().setVisibility(View.VISIBLE);
        popMailAddAttachDialog = new AddAttachPopup(this, new CallbackListener() {
            @Override
            public void callBack(int position) {
            }
        });
        // Passes a copy of the attachment list, so additions to sendMailConfig do not reach the
        // rows until setDatas is called.
        commonRecyclerAdapter = new CommonRecyclerAdapter<SendMailConfig.MailAttachFileInfo>(this, new ArrayList<SendMailConfig.MailAttachFileInfo>(sendMailConfig.getMailAttachFileInfos()), R.layout.item_mail_file) {
            @Override
            protected void convert(RecyclerViewHolder holder, SendMailConfig.MailAttachFileInfo item, int position) {
                holder.setText(R.id.file_name, item.getFileName());
                // The size is a decimal string of bytes, as written by onActivityResult through
                // String.valueOf. An empty size sets no size text, and a non-numeric one makes
                // Long.parseLong throw NumberFormatException.
                String sFileSize = item.getFileSize();
                if (!ObjectUtils.isEmpty(sFileSize)) {
                    Long fileSize = Long.parseLong(sFileSize);
                    if (fileSize < 1024L) {
                        holder.setText(R.id.file_size, (fileSize) + "B");
                    } else {
                        // Each step divides by 1024 with integer truncation. For example, 1536
                        // bytes gives 1KB, and 5,000,000 bytes gives 4882 KB and then 4MB.
                        // Anything of 1024 MB or more is shown in whole GB.
                        Long fileKB = fileSize / 1024L;
                        if (fileKB < 1024L) {

                            holder.setText(R.id.file_size, (fileKB) + "KB");
                        } else {
                            Long fileMB = fileKB / 1024L;
                            if (fileMB < 1024L) {

                                holder.setText(R.id.file_size, (fileMB) + "MB");
                            } else {
                                Long fileGB = fileMB / 1024L;
                                holder.setText(R.id.file_size, (fileGB) + "GB");
                            }
                        }
                    }
                }
            }
        };
        viewDelegate.getRecyclerView().setAdapter(commonRecyclerAdapter);

    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_bottom_btn);
        // Turns the shared bottom button into the add-attachment trigger by setting its label
        // here.
        viewDelegate.getTvBtnText().setText(getResources().getString(R.string.addattachfile));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; cancelled picks add nothing.
        if (resultCode == RESULT_OK) {
            // Request codes 7, 188 and 42 are the file, picture and video picks named in the
            // inline comments; other codes are ignored.
            switch (requestCode) {
                case 7: //文件
                    // 获取返回的文件
                    Uri fileUri = data.getData();
                    // A null FileEntity from the Uri skips this pick without touching the list.
                    FileEntity fileEntity = FileEntityUtils.getInstance().fromUri(fileUri);
                    if (fileEntity != null) {
                        SendMailConfig.MailAttachFileInfo mailAttachFileInfo = new SendMailConfig.MailAttachFileInfo();
                        mailAttachFileInfo.setFilePath(fileEntity.getFilePath());
                        mailAttachFileInfo.setFileName(fileEntity.getFileName());
                        mailAttachFileInfo.setFileSize(String.valueOf(fileEntity.getFileSize()));
                        // The type comes from the file name's extension. Both the MIME and
                        // type-name fields get the MIME string derived from the name.
                        mailAttachFileInfo.setFileType(FileExtensionKt.getFileType(FileExtensionKt.fileExtension(fileEntity.getFileName())));
                        mailAttachFileInfo.setFileMime(FileExtensionKt.getFileMime(fileEntity.getFileName()));
                        mailAttachFileInfo.setFileTypeName(FileExtensionKt.getFileMime(fileEntity.getFileName()));
                        sendMailConfig.getMailAttachFileInfos().add(mailAttachFileInfo);
                        // Replaces the adapter data with a new copy so the added row appears.
                        this.commonRecyclerAdapter.setDatas(new ArrayList<SendMailConfig.MailAttachFileInfo>(sendMailConfig.getMailAttachFileInfos()));
                    }
                    break;
                case 188: //图片
                    // Each selected picture path becomes a file Uri and goes through the same
                    // FileEntity conversion as a file pick. The list is refreshed once after the
                    // loop, even when nothing was selected.
                    List<LocalMedia> selectListPic = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia mediaEntity : selectListPic) {
                        SendMailConfig.MailAttachFileInfo mailAttachFileInfo = new SendMailConfig.MailAttachFileInfo();
                        File file = new File(mediaEntity.getPath());
                        Uri imgUri = Uri.fromFile(file);
                        FileEntity imgFileEntity = FileEntityUtils.getInstance().fromUri(imgUri);
                        mailAttachFileInfo.setFilePath(imgFileEntity.getFilePath());
                        mailAttachFileInfo.setFileName(imgFileEntity.getFileName());
                        mailAttachFileInfo.setFileSize(String.valueOf(imgFileEntity.getFileSize()));
                        mailAttachFileInfo.setFileType(FileExtensionKt.getFileType(FileExtensionKt.fileExtension(imgFileEntity.getFileName())));
                        mailAttachFileInfo.setFileMime(FileExtensionKt.getFileMime(imgFileEntity.getFileName()));
                        mailAttachFileInfo.setFileTypeName(FileExtensionKt.getFileMime(imgFileEntity.getFileName()));
                        sendMailConfig.getMailAttachFileInfos().add(mailAttachFileInfo);
                    }
                    this.commonRecyclerAdapter.setDatas(new ArrayList<SendMailConfig.MailAttachFileInfo>(sendMailConfig.getMailAttachFileInfos()));
                    break;
                case 42: //视频
                    List<String> videoFileList = new ArrayList<>();
                    // Video paths arrive as a serializable list under the "data" extra. A null or
                    // empty list adds nothing and skips the refresh.
                    List<String> videoList = (List<String>) data.getSerializableExtra("data");
                    if (videoList != null && videoList.size() > 0) {
                        for (String str : videoList) {
                            Logger.log("videoFile:" + str);
                            File file = new File(str);
                            Uri imgUri = Uri.fromFile(file);
                            FileEntity videoFileEntity = FileEntityUtils.getInstance().fromUri(imgUri);
                            SendMailConfig.MailAttachFileInfo mailAttachFileInfo = new SendMailConfig.MailAttachFileInfo();
                            mailAttachFileInfo.setFilePath(videoFileEntity.getFilePath());
                            mailAttachFileInfo.setFileName(videoFileEntity.getFileName());
                            mailAttachFileInfo.setFileSize(String.valueOf(videoFileEntity.getFileSize()));
                            mailAttachFileInfo.setFileType(FileExtensionKt.getFileType(FileExtensionKt.fileExtension(videoFileEntity.getFileName())));
                            mailAttachFileInfo.setFileMime(FileExtensionKt.getFileMime(videoFileEntity.getFileName()));
                            mailAttachFileInfo.setFileTypeName(FileExtensionKt.getFileMime(videoFileEntity.getFileName()));
                            sendMailConfig.getMailAttachFileInfos().add(mailAttachFileInfo);
                        }
                        this.commonRecyclerAdapter.setDatas(new ArrayList<SendMailConfig.MailAttachFileInfo>(sendMailConfig.getMailAttachFileInfos()));
                    }
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_bottom_btn:

                // Anchors the popup to the window's decor view.
                popMailAddAttachDialog.show(getWindow().getDecorView());
                break;
        }
    }
}
