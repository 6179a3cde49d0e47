/*
 * Declares a source-only IntDef for the three kinds of business rich-text message: 0 for system
 * prompts such as accepted friend requests, 1 for service cards, and 2 for plain body text.
 */
package com.pelnono.imbase.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

/**
 * 业务系统富文本消息的类型(说明：0 系统提示消息，好友申请通过，进群通过等，1 卡片消息，服务卡片展示临时入住邀请，维修，紧急事件等服务消息卡片的展示，2 正文消息内容)
 */
@IntDef(YHChatRichMsgType.YHChatRichMsgTypeSystemPromp, YHChatRichMsgType.YHChatRichMsgTypeCard, YHChatRichMsgType.YHChatRichMsgTypeText)
@Retention(AnnotationRetention.SOURCE)
annotation class YHChatRichMsgType{
    companion object{
        const val YHChatRichMsgTypeSystemPromp=0
        const val YHChatRichMsgTypeCard=1
        const val YHChatRichMsgTypeText=2
    }
}
