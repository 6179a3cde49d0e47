/*
 * Turns a paper type code into an ordered list of printer byte chunks.
 */
package com.pelnono.componet_doorban.boothprint.printutil

/**
 * 打印数据接口
 */
interface PrintDataMaker {
    fun getPrintData(type: Int): List<ByteArray>
}
