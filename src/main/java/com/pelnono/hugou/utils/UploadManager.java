package com.pelnono.hugou.utils;

import com.pelnono.base.model.UploadFileEntity;
import com.pelnono.componet_transfer.callback.ResultCallback;
import com.pelnono.componet_transfer.file.UriFileResolver;
import com.pelnono.http.entity.FileEntity;
import com.pelnono.http.impl.base.CommonCallback;

/**
 * The older version's file upload for messages: the file goes to the file server through the
 * transfer module's upload (a check by hash, then a resumable upload), one at a time.
 */
public class UploadManager {
    private static final UploadManager INSTANCE = new UploadManager();
    private long uploadId = -1;

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    /** Uploads the file and tells the callback the server's record of it, or the error. */
    public void upload(FileEntity fileEntity, CommonCallback<UploadFileEntity> callback) {
        com.pelnono.componet_transfer.model.FileEntity entity =
                UriFileResolver.Companion.getInstance().entityFromPath(fileEntity.getFilePath());
        uploadId = entity.getUploadId();
        com.pelnono.componet_transfer.upload.UploadManager.getInstance().upload(entity, new ResultCallback<UploadFileEntity>() {
            @Override
            public void onSuccess(UploadFileEntity data, String message) {
                callback.onSuccess(data, message);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /** The same upload; it shows no progress of its own, as the video message (false) asks. */
    public void upload(FileEntity fileEntity, CommonCallback<UploadFileEntity> callback, boolean showProgress) {
        upload(fileEntity, callback);
    }

    /** Stops the upload that runs now, if any. */
    public void cancelUpload() {
        com.pelnono.componet_transfer.upload.UploadManager.getInstance().cancelUpload(uploadId);
    }
}
