package com.pelnono.imbase.holder

class LongParamHolder(value: Long) {
}
