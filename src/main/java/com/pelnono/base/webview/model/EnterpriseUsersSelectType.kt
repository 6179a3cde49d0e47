package com.pelnono.base.webview.model

/**
 * 人员选择类型
 * 单个人员，单个岗位，或者两种类型都能选择
 * 根据自己的需求自行选择
 */
class EnterpriseUsersSelectType {

    /**
     * Selection modes for the picker. The numbering differs from EnterpriseUsersType, where DEPUTY
     * is 0 and PERSON is 1.
     */
    companion object {

        //0.表示选单个人员
        const val PERSON = 0

        //1表示选单个岗位
        const val DEPUTY = 1

        //2人员、岗位都可以选
        const val MIX = 2
    }
}
