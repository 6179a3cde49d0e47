/*
 * Wraps a typed lambda as an OnItemBind<T>; each onItemBind call forwards binding, position and
 * item unchanged, keeping the element type.
 */
package com.pelnono.template.bindingcollectionadapter.ktx

import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

class OnItemBindingMap<T>(private val onItemBindFunction: (itemBinding: ItemBinding<in T>, position: Int, t: T) -> Unit) :
    OnItemBind<T> {

    override fun onItemBind(
        itemBinding: ItemBinding<in T>,
        position: Int,
        t: T
    ) {
        onItemBindFunction.invoke(itemBinding, position, t)
    }

}
