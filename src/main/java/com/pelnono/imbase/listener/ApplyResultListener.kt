package com.pelnono.imbase.listener

/**
 * 处理申请的回调
 *
 */
interface ApplyResultListener {

    /**
     * 同意申请
     *
     * @param position 点击的下标
     */
    fun agreedFn(position:Int)

    /**
     * 拒绝申请
     *
     * @param position 点击的下标
     */
    fun rejectFn(position:Int)
}
