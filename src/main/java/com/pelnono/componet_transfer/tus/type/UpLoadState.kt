/*
 * Upload lifecycle states as Int constants 0 to 4, read through the companion object without
 * creating an instance.
 */
package com.pelnono.componet_transfer.tus.type

class UpLoadState {

    companion object {
        //开始上传
        const val START = 0

        //正在上传
        const val UPLOADING = 1

        //暂停上传
        const val PAUSE = 2

        //上传失败
        const val ERROR = 3

        //上传完成
        const val FINISH = 4
    }

}
