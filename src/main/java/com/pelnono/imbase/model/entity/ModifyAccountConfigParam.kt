package com.pelnono.imbase.model.entity

import com.pelnono.imbase.model.param.AccountDelegateParam

import java.io.Serializable

/**
 * 类描述：修改副帐号入参基类
 */
open class ModifyAccountConfigParam : AccountDelegateParam(), Serializable {
    //副账号昵称
    var DelegateName: String? = null
    //副账号托管
    var Delegate: Boolean = false
}
