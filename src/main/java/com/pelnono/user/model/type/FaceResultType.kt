/*
 * Source-only lint codes for the face upload and registration state: 0 not uploaded, 1 succeeded,
 * 2 failed; all three are in IntDef.
 */
package com.pelnono.user.model.type

import androidx.annotation.IntDef

@IntDef(FaceResultType.SUCCESS, FaceResultType.FAILED, FaceResultType.NONE)
@Retention(AnnotationRetention.SOURCE)
annotation class FaceResultType {
    companion object {
        /**
         * 上传注册成功
         */
        const val SUCCESS = 1

        /**
         * 上传注册失败
         */
        const val FAILED = 2

        /**
         * 未上传注册
         */
        const val NONE = 0
    }
}
