/*
 * Success callback for saveDiscuss: copies num from the sent comment onto the returned one, then
 * publishes it to saveResult.
 */
package com.pelnono.basemoments.viewmodel

import com.pelnono.basemoments.db.table.DiscussModel

/**
 * 保存评论相应处理
 */
internal class SaveDiscussHandler(val bean: DiscussModel, private val viewModel: ComementViewModel<*>) :
    (DiscussModel?) -> Unit {

    override fun invoke(p1: DiscussModel?) {
        onSaved(p1)
    }

    private fun onSaved(model: DiscussModel?) {
        model?.num = bean.num
        viewModel.saveResult.value = model
    }
}
