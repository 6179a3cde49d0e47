/*
 * Marks one item with selected and enabled flags, both false until set.
 */
package com.pelnono.imbase.holder

/**
 * 标志一项数据，可选择，启用
 */
class FlagHolder {

    var selected = false

    var enabled = false

}
