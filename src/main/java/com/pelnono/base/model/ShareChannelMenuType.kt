/*
 * Integer share channel codes 1 to 7, used as the value of ShareChannelMenuModel.shareMenuType.
 */
package com.pelnono.base.model

@Retention(AnnotationRetention.SOURCE)
annotation class ShareChannelMenuType {
    companion object {
        const val HG = 1
        const val WX = 2//微信
        const val DD = 3//钉钉
        const val QQ = 4//QQ
        const val WB = 5//微博
        const val COPY_LINK = 6//复制链接
        const val QR = 7//二维码
    }
}
