/*
 * Int codes that track a face photo from queue to upload: -1 queued, 0 waiting to shoot, 1
 * shooting, 2 uploading, 3 uploaded and 4 upload failed.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

//人脸拍摄状态，-1排队中，0等待拍摄，1拍摄中，2上传中，3已上传，4上传失败
@IntDef(
    PicShootStatus.WAIT_QUEUE,
    PicShootStatus.WAIT_SHOOTING,
    PicShootStatus.SHOOTING,
    PicShootStatus.UPLOADING,
    PicShootStatus.UPLOAD_COMPLATE,
    PicShootStatus.UPLOAD_FAILURE
)
@Retention(AnnotationRetention.SOURCE)
annotation class PicShootStatus {
    companion object {
        /**
         * This is the only negative code, so a check such as status >= 0 leaves out queued items.
         */
        const val WAIT_QUEUE = -1

        const val WAIT_SHOOTING = 0
        /**
         * 正在拍照中
         */
        const val SHOOTING = 1


        const val UPLOADING = 2

        /**
         * 上传完成
         */
        const val UPLOAD_COMPLATE = 3

        /**
         * 上传失败
         */
        const val UPLOAD_FAILURE = 4
    }
}
