package com.pelnono.imbase.holder

class CountHolder(timestamp: Long,val count: Int) {


}
