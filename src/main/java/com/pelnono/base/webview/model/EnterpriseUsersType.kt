/*
 * Integer codes that tell a post, an internal person and an external person apart.
 */
package com.pelnono.base.webview.model

/**
 * 企业人员类型
 */
class EnterpriseUsersType {

    companion object {

        //0表示岗位,1.表示人员,2外部人员
        const val DEPUTY = 0
        const val PERSON = 1
        const val EXTERN_PERSON = 2
    }

}
