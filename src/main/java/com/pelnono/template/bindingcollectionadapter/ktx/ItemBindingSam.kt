/*
 * Wraps a Kotlin lambda as an OnItemBind<Any>, so each onItemBind call from the binding library is
 * forwarded unchanged to that lambda.
 */
package com.pelnono.template.bindingcollectionadapter.ktx

import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

/**
 * 将函数包装为 OnItemBind 的 SAM 实现
 */
class ItemBindingSam(private val function: (ItemBinding<*>, Int, Any?) -> Unit) :
    OnItemBind<Any> {

    override fun onItemBind(
        itemBinding: ItemBinding<*>,
        position: Int,
        item: Any?
    ) {
        function.invoke(itemBinding, position, item)
    }
}
