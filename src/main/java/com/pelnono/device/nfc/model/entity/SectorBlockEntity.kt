package com.pelnono.device.nfc.model.entity

/**
 * @property sector 扇区
 * @property block Block
 * @property blockLow 低位数据
 */
data class SectorBlockEntity(val sector: Int, val block: Int, val blockLow: Int)
