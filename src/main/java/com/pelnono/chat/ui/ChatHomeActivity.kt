package com.pelnono.chat.ui

// 依赖注入由生成的 Hilt 基类提供
open class ChatHomeActivity : Hilt_ChatHomeActivity() {

}
