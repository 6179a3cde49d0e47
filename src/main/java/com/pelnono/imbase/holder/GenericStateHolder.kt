/*
 * Attaches a selected flag and an index to a nullable value of T.
 */
package com.pelnono.imbase.holder

/**
 * 用于统一多种数据的选择状态标识
 */
class GenericStateHolder<T> {

    var value: T? = null

    var selected = false

    var index = 0

}
