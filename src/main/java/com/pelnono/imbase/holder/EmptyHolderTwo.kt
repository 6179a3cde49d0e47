package com.pelnono.imbase.holder

/**
 * 一个标准的空的对象
 */
class EmptyHolderTwo
