package com.pelnono.template

/**
 * 模板配置常量
 */
class TemplateConst {

    /**
     * ID标签集合
     */
    object ID {
        /**
         * 详细信息
         */
        const val DETAIL_VIEW: String = "DETAIL_VIEW"

        /**
         * 新增外来人员标签ID
         */
        const val ADD_USER: String = "ADD_USER"

        /**
         * 聊天页面-新增应用
         */
        const val CHAT_ADD_APPLICATION: String = "CHAT_ADD_APPLICATION"

        /**
         * 聊天页面-新增滑动应用
         */
        const val CHAT_ADD_SUB_APPLICATION: String = "CHAT_ADD_SUB_APPLICATION"

        /**
         * 工作页面-新增应用
         */
        const val WORK_ADD_APPLICATION: String = "WORK_ADD_APPLICATION"

        /**
         * 工作页面-新增滑动应用
         */
        const val WORK_ADD_SUB_APPLICATION: String = "WORK_ADD_SUB_APPLICATION"

        /**
         * 其他登录方式
         */
        const val OTHER_LOGIN_METHOD: String = "OTHER_LOGIN_TYPE"
    }

    /**
     * key的集合
     */
    object MAP {
        /**
         * 标题
         */
        const val TITLE: String = "title"

        /**
         * 标题颜色
         */
        const val TITLE_TEXT_COLOR: String = "titleTextColor"

        /**
         * 标题左侧图标
         */
        const val TITLE_DRAW_LEFT: String = "titleDrawLeft"

        /**
         * 描述
         */
        const val DESCRIBE: String = "describe"

        /**
         * 标识
         */
        const val ID: String = "id"

        /**
         * logo存放图片地址
         */
        const val LOGO_IMAGE_URL: String = "logoImageUrl"

        /**
         * 增加logo的地址
         */
        const val RIGHT_STYLE_LOGO_URL: String = "rightStyleLogoUrl"

        /**
         * 右边的标题
         */
        const val RIGHT_HINT_TEXT = "right_hint_text"

        /**
         * 右边文本颜色
         */
        const val RIGHT_HINT_TEXT_COLOR: String = "right_hint_text_color"

        /**
         * 是否展示右边Style
         */
        const val SHOW_RIGHT_STYLE_LOGO_URL = "show_right_style_logo_url"

        /**
         * 是否展示必填标识
         */
        const val SHOW_RED_STAR_REQUIRED_SIGN = "show_red_star_required_sign"

        /**
         * 可点击
         */
        const val CLICK_ABLE: String = "click_able"

        /**
         * 是否显示描述
         */
        const val SHOW_DESCRIP: String = "show_descrip"

        /**
         * 右边带开关的的Map开关状态 true为开 false为关
         */
        const val SWITCH_ON: String = "switch_on"

        /**
         * 右边是否显示提示
         */
        const val SHOW_RIGHT_HINT = "show_right_hint"

        /**
         * 额外的参数 HashMap:
         */
        const val EXTRA: String = "extra"
    }

}
