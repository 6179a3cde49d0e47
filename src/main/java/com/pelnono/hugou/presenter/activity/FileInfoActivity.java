/*
 * Shows a chat file attachment and drives one bottom button that downloads it, opens it or
 * installs it. getData passes the model to the delegate and runs checkIsDowned. checkIsDowned
 * picks the local path and the isDowned flag, and reattaches the progress listener to any download
 * the manager already holds for the same URL. setText and openFile both classify the file through
 * FileIconMapper into types 1–5, 6–7 and the rest, so the button label matches the click action.
 * The listener callbacks and the click handler share filePath, isDowned and downInfo, updating
 * them as a download advances, finishes or fails.
 */
package com.pelnono.hugou.presenter.activity;

import com.pelnono.base.extensions.FileExtensionKt;
import com.pelnono.base.util.FileIconMapper;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.yh.app_core.log.Logger;
import com.pelnono.http.retrofit.downlaod.DownLoadFileDao;
import com.pelnono.http.retrofit.downlaod.DownLoadFileManager;
import com.pelnono.http.retrofit.downlaod.DownLoadFileTable;
import com.pelnono.http.retrofit.downlaod.DownLoadState;
import com.pelnono.http.retrofit.listener.HttpDownOnNextListener;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.AppConfig;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.model.entity.MediaInfo;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.FileInfoActDelegate;
import com.pelnono.hugou.utils.ApkInstaller;
import com.pelnono.hugou.utils.FileHelper;
import com.pelnono.hugou.utils.NetworkUtils2;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.imbase.model.entity.MediaInfoBean;
import com.pelnono.thirdlib.bigimageviewpager.tool.utility.file.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class FileInfoActivity extends BaseActivity<FileInfoActDelegate> {

    /**
     * Message model read from the intent; an empty ImRemarkModel is used when the extra is absent.
     */
    private ImRemarkModel imRemarkModel;
    private boolean isMySend;
    /**
     * Local path the button opens. It starts as DOWNLOAD_DIR plus the file's base name, then is
     * replaced by the old path, a finished record's path or the path reported by onNext.
     */
    private String filePath = "";
    /**
     * Download URL, the upload host plus the file id; it is also matched against the manager's
     * in-flight downloads.
     */
    private String fileUrl = "";
    /**
     * Download record for fileUrl, either reused from the store or newly built; the click handler
     * and onError act on it.
     */
    private DownLoadFileTable downInfo;
    /**
     * True once a local copy is known; it selects the label in setText and the action in onClick.
     */
    private boolean isDowned;

    @Override
    protected Class<FileInfoActDelegate> getDelegateClass() {
        return FileInfoActDelegate.class;
    }

    /**
     * Only the model is put in the intent, so getIntentData reads isMySend as false for screens
     * opened this way.
     */
    public static void startActivity(Context context, ImRemarkModel model) {
        Intent intent = new Intent(context, FileInfoActivity.class);
        intent.putExtra("imRemarkModel", model);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        try {
            imRemarkModel = getIntent().getParcelableExtra("imRemarkModel");
            isMySend = getIntent().getBooleanExtra("isMySend", false);
            if (imRemarkModel == null) imRemarkModel = new ImRemarkModel();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }

    }

    @Override
    protected void initValue() {
        super.initValue();

    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.file);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void getData() {
        super.getData();
        viewDelegate.setFileInfo(imRemarkModel);
        checkIsDowned();
    }

    /**
     * Decides whether a usable local copy exists, checking in this order: a file at the model's
     * old URL, then a stored record that is FINISH with its file present. Otherwise it prepares
     * downInfo for a fresh download.
     */
    private void checkIsDowned() {
        // Directory parts are dropped, so a name "in/report.pdf" saves as DOWNLOAD_DIR +
        // "report.pdf".
        String fileName = toBaseName(imRemarkModel.getFileName());
        filePath = AppConfig.DOWNLOAD_DIR + fileName;
        fileUrl = AppConfig.getUploadFileDownIp() + imRemarkModel.getFileId();
        // Download records are keyed by the full URL's hash (the table's id), in the store where
        // DownLoadFileManager keeps a finished or paused download. A new record starts with the
        // base-name save path, and a stored record keeps its own path.
        DownLoadFileTable queryById = DownLoadFileDao.getInstance().getQueryById(DownLoadFileTable.class, (long) fileUrl.hashCode());
        if (queryById == null) {
            downInfo = new DownLoadFileTable(fileUrl, null);
            downInfo.setSavePath(filePath);
        }else{
            downInfo = queryById;
        }
        // The listener is set on both a new and a stored record, so a later startDown reports
        // progress to this screen.
        downInfo.setListener(httpDownOnNextListener);
        //先判断旧路径下是否已有该文件
        if (FileHelper.isFileExist(imRemarkModel.getFileOldUrl())) {
            // A copy at the old URL wins, and the download record is then not checked.
            filePath = imRemarkModel.getFileOldUrl();
            isDowned = true;
        } else if (downInfo.getState() != DownLoadState.FINISH || !FileUtil.isFileExists(downInfo.getSavePath())) {
            //去下载
            downInfo.setState(DownLoadState.START);
            // A record that is not FINISH, or whose saved file is gone, is reset to START with
            // nothing read, so the next download starts from byte zero.
            downInfo.setReadLength(0);
            isDowned = false;
        } else {
            //已经下载完成
            filePath = downInfo.getSavePath();
            isDowned = true;
        }
        //查询
        if (!isDowned) {
            // When there is no local copy, a download the manager already holds for this URL gets
            // this listener and is started, so its progress shows here; only the first match is
            // used.
            Iterator<DownLoadFileTable> iterator = DownLoadFileManager.getInstance().getDownInfos().iterator();
            while (iterator.hasNext()) {
                DownLoadFileTable info = iterator.next();
                if (fileUrl.equals(info.getDownLoadFilePath())) {
                    info.setListener(httpDownOnNextListener);
                    //如果有,去下载
                    DownLoadFileManager.getInstance().startDown(info);
                    break;
                }
            }
        }
        setText();
    }

    /**
     * Returns the text after the last '/' or '\'; with neither, lastIndexOf gives -1 and the whole
     * name is kept. A bare "." or ".." becomes "_" or "__", so the path never names the download
     * directory or its parent; for example "a/.." gives "__". Null gives null.
     */
    private static String toBaseName(String name) {
        if (name == null) return null;
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        if (".".equals(base) || "..".equals(base)) {
            base = base.replace('.', '_');
        }
        return base;
    }

    /**
     * The tip shows only when the file will be handed to another app, which is types 1–5 and
     * non-APK files outside 1–7.
     */
    private void setText() {
        if (isDowned) {
            int type = FileIconMapper.INSTANCE.getFileTypeByName(imRemarkModel.getFileMime(), imRemarkModel.getFileName());
            switch (type) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    viewDelegate.setBtnText(getString(R.string.file_info_open_to_other));
                    viewDelegate.setTipShow(true);
                    break;
                case 6:
                case 7:
                    viewDelegate.setBtnText(getString(R.string.file_info_open));
                    viewDelegate.setTipShow(false);
                    break;
                default:
                    if (FileExtensionKt.isApk(imRemarkModel.getFileName())) {
                        viewDelegate.setBtnText(getString(R.string.file_info_install));
                        viewDelegate.setTipShow(false);
                    } else {
                        viewDelegate.setBtnText(getString(R.string.file_info_open_to_other));
                        viewDelegate.setTipShow(true);
                    }
                    break;
            }
        } else {
            viewDelegate.setBtnText(getString(R.string.file_info_down));
            viewDelegate.setTipShow(false);
        }
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_bottom_btn);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // With a local copy the click opens it; without one it needs a network connection and then
        // restarts the download.
        if (v.getId() == R.id.ll_bottom_btn) {
            if (isDowned) {
                //根据类型打开文件
                openFile();
            } else {
                    //检查网络
                    if (!NetworkUtils2.isNetworkConnected(viewDelegate.getActivity())) {
                        ToastUtils.showToast(getString(R.string.error_net_hint));
                        return;
                    }
                    // Bytes read are reset and any file at the record's current path is deleted
                    // before the path switches to filePath, so a stale or partial file from a
                    // stored record is removed rather than left behind.
                    downInfo.setReadLength(0);
                    FileUtil.deleteFile(downInfo.getSavePath());
                    downInfo.setSavePath(filePath);
                    DownLoadFileManager.getInstance().startDown(downInfo);
            }
        }
    }

    //打开文件
    private void openFile() {
        int type = FileIconMapper.INSTANCE.getFileTypeByName(imRemarkModel.getFileMime(), imRemarkModel.getFileName());
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                String mine = imRemarkModel.getFileMime();
                if (TextUtils.isEmpty(mine)) {
                    // Without a stored MIME type the extension is used, so "/dl/report.pdf" gives
                    // "pdf"; a path with no '.' yields the whole path.
                    mine = filePath.substring(filePath.lastIndexOf(".") + 1);
                }
                FileExtensionKt.openFileIntent(viewDelegate.getActivity(), filePath, mine);
                break;
            // Images and videos open in the app's own media viewer.
            case 6:
            case 7:
                MediaInfoBean mediaInfoBean = new MediaInfoBean();
                // The local path serves as both origin and thumbnail of the single item.
                mediaInfoBean.setOriginUrl(filePath);
                mediaInfoBean.setThumbUrl(filePath);
                MediaInfo mediaInfo = new MediaInfo();
                mediaInfo.setMediaInfoBeans(new ArrayList<>(Collections.singletonList(mediaInfoBean)));
                ShowBigMediaActivity.startActivity(viewDelegate.getActivity(), mediaInfo, type == 7, 0L, false);
                break;
            // Every type outside 1 to 7 lands here. APK names go to the installer, and anything
            // else shows the unsupported toast.
            default:
                if (FileExtensionKt.isApk(imRemarkModel.getFileName())) {
                    File file = new File(filePath);
                    ApkInstaller.install(viewDelegate.getActivity(), file);
                } else {
                    ToastUtils.showToast(R.string.file_info_nonsupport);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 下载进度监听
     */
    private HttpDownOnNextListener<DownLoadFileTable> httpDownOnNextListener = new HttpDownOnNextListener<DownLoadFileTable>() {
        // onStart and onComplete do nothing; the screen reacts only in onNext, updateProgress and
        // onError.
        @Override
        public void onStart() {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onNext(DownLoadFileTable value) {
            // The saved path is stored before the delegate check; if the delegate is gone,
            // isDowned and the label stay unchanged.
            filePath = value.getSavePath();
            //下载完成
            if (viewDelegate == null) return;

            viewDelegate.setBottomBtnClickable(true);
            isDowned = true;
            setText();
        }

        @Override
        public void updateProgress(long readLength, long countLength) {
            if (viewDelegate == null) return;

            // The button is disabled while bytes arrive, so it can't restart the download midway.
            // Its label shows progress text built from the read and total lengths.
            viewDelegate.setBtnText(FileExtensionKt.getContentText(readLength, countLength));
            viewDelegate.setBottomBtnClickable(false);
        }

        @Override
        public void onError(Throwable e) {
            if (viewDelegate != null) {
                viewDelegate.setBtnText(getString(R.string.file_info_down_again));
                viewDelegate.setBottomBtnClickable(true);
            }
            // The partial file and the stored record are removed, so a later checkIsDowned finds
            // no record for this URL. isDowned stays false, so the re-enabled button restarts the
            // download.
            FileUtil.deleteFile(downInfo.getSavePath());
            DownLoadFileDao.getInstance().delete(downInfo);
        }
    };
}
