/*
 * One share menu entry: an icon value, a name value and a channel type code.
 */
package com.pelnono.base.model

class ShareChannelMenuModel(
        //图标
        var shareIcon: Int,
        //名称
        var shareName: Int,
        //分享渠道类型
        @property:ShareChannelMenuType
        var shareMenuType: Int
)
